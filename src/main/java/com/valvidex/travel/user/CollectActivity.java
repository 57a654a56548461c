package com.valvidex.travel.user;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.refreshlayoutview.RefreshLayoutView;
import com.valvidex.travel.R;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.tools.DensityUtil;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * My collected products. The toolbar item "管理" enters manage mode, where every row slides aside
 * to show its delete button; "完成" leaves it.
 */
@ContentView(R.layout.activity_collect)
public class CollectActivity extends BaseActivity {

    @InjectView(R.id.rlv_collect)
    RefreshLayoutView refreshLayout;

    boolean manageMode;

    boolean editable;

    ObjectAnimator translateAnimator;

    /**
     * Slide time of the rows; only the binds right after a toggle animate, CollectAnimatorListener
     * sets it back to 0.
     */
    int animDuration;

    private CollectAdapter adapter;

    private MenuItem manageItem;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CollectActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("我的收藏");
        adapter = new CollectAdapter(this, this, R.layout.collect_list_item, DensityUtil.dip2px(this, 60));
        refreshLayout.setAdatper(adapter);
        refreshLayout.postDelayed(new RefreshRunnable(this), 100);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_collect, menu);
        manageItem = menu.findItem(R.id.action_manage);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_manage) {
            toggleManage();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void toggleManage() {
        manageMode = !manageMode;
        editable = manageMode;
        animDuration = 300;
        if (manageItem != null) {
            manageItem.setTitle(manageMode ? "完成" : "管理");
        }
        adapter.notifyDataSetChanged();
    }

    void animateTranslation(float from, float to, View view) {
        translateAnimator = ObjectAnimator.ofFloat(view, "translationX", from, to);
        translateAnimator.setDuration(animDuration);
        translateAnimator.addListener(new CollectAnimatorListener(this));
    }
}
