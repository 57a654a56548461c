/*
 * Used by the banner in two steps: createView builds the ImageView and keeps it, then UpdateUI
 * sets the page's image into that same view, so UpdateUI must always follow createView on a
 * holder.
 */
package com.valvidex.travel.main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * Shows one guide page. data is a drawable resource id as decimal text.
 */
class GuideImageHolder implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // Integer.valueOf throws NumberFormatException for text that is not a whole number, e.g.
        // "12ab".
        imageView.setImageResource(Integer.valueOf(data));
    }
}
