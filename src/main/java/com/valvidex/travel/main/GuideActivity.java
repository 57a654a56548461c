/*
 * Shows a non-looping pager of five guide images with a page indicator, hides the toolbar, and
 * ignores the back key. Pressing tv_go rewrites the stored city through CityPrefs, finishes the
 * activity, and slides the screen out toward the top. Page changes are handled by
 * GuidePageListener.
 */
package com.valvidex.travel.main;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valvidex.travel.R;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.tools.CityPrefs;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;

/**
 * 引导页
 */
@ContentView(R.layout.activity_guide)
public class GuideActivity extends BaseActivity implements View.OnClickListener {

    ConvenientBanner banner;
    TextView goButton;
    final int[] guideImages = {
            R.drawable.ic_guide_0,
            R.drawable.ic_guide_1,
            R.drawable.ic_guide_2,
            R.drawable.ic_guide_3,
            R.drawable.ic_guide_4};

    /**
     * Must run before setupClickListener and setupBanner, which dereference banner and goButton.
     */
    private void bindViews() {
        banner = findViewById(R.id.vp_guide);
        goButton = findViewById(R.id.tv_go);
    }

    /**
     * 打开引导页
     *
     * @param context
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, GuideActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        // 添加监听器
        setupClickListener();
        // 添加Banner
        setupBanner();
    }

    private void setupBanner() {
        setToolbarEnabled(false);
        setStatusBarColor(R.color.white);
        goButton.setVisibility(View.GONE);
        List<String> imgList = new ArrayList<>();
        // The banner takes strings, so each drawable resource id is passed as its decimal text.
        for (int guideImage : guideImages) {
            imgList.add(String.valueOf(guideImage));
        }
        banner.setPages(new GuideBannerCreator(this), imgList)
                .setPageIndicator(new int[]{R.drawable.ic_guide_unf, R.drawable.ic_guide_f})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.setOnPageChangeListener(new GuidePageListener(this));
        // With looping off, paging stops at the first and last guide pages.
        banner.setCanLoop(false); // 不允许循环播放
        banner.setcurrentitem(0);
    }

    /**
     * 设置监听器
     */
    private void setupClickListener() {
        goButton.setOnClickListener(this);
    }

    private void animateView(float from, float to, View view) {
        ValueAnimator animator = ObjectAnimator.ofFloat(view, "translationY", from, to);
        animator.setDuration(500);
        animator.addListener(new GuideAnimationListener(this, to));
        animator.start();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go: {
                // Saves back whatever CityPrefs.load returns for this context before the guide
                // closes.
                CityPrefs.save(this, CityPrefs.load(this));
                finish();
                // Called after finish, so the closing uses the slide-out-to-top animation instead
                // of the default.
                overridePendingTransition(R.anim.activity_nothing, R.anim.activity_out_to_top);
                break;
            }
        }
    }

    /**
     * Omits the super call, so the back key neither finishes the guide nor navigates away from it.
     */
    @Override
    public void onBackPressed() {
        // Do nothing
    }
}
