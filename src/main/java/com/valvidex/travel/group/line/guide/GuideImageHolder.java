package com.valvidex.travel.group.line.guide;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

/**
 * The view-building createView must run before the binding UpdateUI, because binding uses the
 * ImageView it stores.
 */
class GuideImageHolder implements Holder<String> {
    private ImageView imageView;
    final GuideBannerCreator creator;

    GuideImageHolder(GuideBannerCreator creator) {
        this.creator = creator;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /**
     * data must parse as an integer resource id, or Integer.valueOf throws.
     */
    @Override
    public void UpdateUI(Context context, int position, String data) {
        // data holds a drawable resource id as text
        imageView.setImageResource(Integer.valueOf(data));
    }
}
