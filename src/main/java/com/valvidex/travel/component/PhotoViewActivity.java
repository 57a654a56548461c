/*
 * Takes the image URLs as a string-list extra and gives them to PhotoPagerAdapter, which builds
 * one ImageView per page as it is needed and removes it when the pager lets it go. The activity is
 * the click listener for every image, so a tap on any page finishes the screen. The action bar is
 * hidden, and the pager fills the content with a black background.
 */
package com.valvidex.travel.component;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.network.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Full-screen viewer: one page per image URL, swiped sideways; a tap closes it.
 */
public class PhotoViewActivity extends BaseActivity implements View.OnClickListener {

    public static void start(Context context, String url) {
        // A single URL becomes a one-item list, so both start methods share one path.
        start(context, Collections.singletonList(url));
    }

    public static void start(Context context, List<String> urls) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        // Copied into an ArrayList because putStringArrayListExtra accepts only that type.
        intent.putStringArrayListExtra("urls", new ArrayList<>(urls));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarEnabled(false);
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PhotoPagerAdapter(getIntent().getStringArrayListExtra("urls"), this));
        setContentView(pager);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * Pages are never reused: each instantiateItem makes a new ImageView and destroyItem removes
     * it, so only the pages the pager keeps near the current one exist at any time.
     */
    static class PhotoPagerAdapter extends PagerAdapter {
        final List<String> urls;
        final View.OnClickListener clickListener;

        PhotoPagerAdapter(List<String> urls, View.OnClickListener clickListener) {
            this.urls = urls;
            this.clickListener = clickListener;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(clickListener);
            ImageLoader.loadImage(image, urls.get(position), 2);
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The view itself is returned as the page key, which isViewFromObject then compares by
            // identity.
            return image;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
