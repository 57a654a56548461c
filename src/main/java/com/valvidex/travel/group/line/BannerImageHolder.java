package com.valvidex.travel.group.line;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

class BannerImageHolder implements com.bigkoo.convenientbanner.holder.Holder<String> {

    ImageView imageView;
    final BannerHolderFactory factory;

    BannerImageHolder(BannerHolderFactory factory) {
        this.factory = factory;
    }

    @Override
    public View createView(Context context) {
        // Kept in a field because the posted load task reads it later. This method must run before
        // UpdateUI.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, final int position, final String data) {
        // Posting runs the load later, on the view's message queue, after this method returns.
        imageView.post(new BannerImageLoadTask(this, data));
    }
}
