/*
 * Lets the user pick resources for one day of a route across tabbed category pages and hands the
 * picked list back to the caller. The caller passes region items and, optionally, a resource list
 * in the intent. setupViews joins the region codes into a comma list and gives it, with the
 * resource list, to PoiPagerAdapter. The save menu appears only when a resource list came in, and
 * saving returns that list under "bean" with RESULT_OK. Back asks for confirmation, and results
 * from screens a page started are forwarded to the fragment now on screen.
 */
package com.valvidex.travel.group.line;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.valvidex.travel.R;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.group.line.adapter.PoiPagerAdapter;
import com.valvidex.travel.network.bean.line.ResourceRegionItem;
import com.valvidex.travel.network.bean.resource.ResourceItem;

import java.io.Serializable;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_add_schedule_item)
public class AddScheduleItemActivity extends BaseActivity {

    @InjectView(R.id.vp_schedule_category)
    private ViewPager viewPager;
    @InjectView(R.id.pst_schedule_category)
    private PagerSlidingTabStrip tabStrip;
    /**
     * Container of the tab text views, taken as the strip's first child once the pager is
     * attached.
     */
    ViewGroup tabContainer;
    private List<ResourceRegionItem> regionItems;
    private List<ResourceItem> resourceItems;
    /**
     * Built on the first back press and reused on later ones.
     */
    private android.support.v7.app.AlertDialog.Builder dialogBuilder;

    /**
     * Opens the picker with a resource list, so the save action is offered. Request code 1. Both
     * lists are cast to Serializable for the intent, so list types that do not implement it throw
     * ClassCastException here.
     */
    public static void start(Activity activity, List<ResourceRegionItem> regionItems, List<ResourceItem>
            resourceItems) {
        Intent intent = new Intent();
        intent.putExtra("bean", (Serializable) regionItems);
        intent.putExtra("resourceItemsbean", (Serializable) resourceItems);
        intent.setClass(activity, AddScheduleItemActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Opens the picker without a resource list, so getResourceItems() stays null and no save menu
     * is inflated.
     */
    public static void start(Activity activity, List<ResourceRegionItem> regionItems) {
        Intent intent = new Intent();
        intent.putExtra("bean", (Serializable) regionItems);
        intent.setClass(activity, AddScheduleItemActivity.class);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The save menu is inflated only when a resource list was passed in; true is returned
        // either way so the menu is still created.
        if (getResourceItems() != null)
            getMenuInflater().inflate(R.menu.menu_select_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        // The list goes back under "bean", the same key the caller used for regions, so the caller
        // reads it by that key.
        if (item.getItemId() == R.id.action_save_destination) {
            result = true;
            Intent intent = new Intent();
            intent.putExtra("bean", (Serializable) getResourceItems());
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.blue);
        initToolbar();
        setupViews();
    }

    private void setupViews() {

        // Unchecked casts of the extras written by start(); a missing "resourceItemsbean" leaves
        // resourceItems null.
        regionItems = (List<ResourceRegionItem>) getIntent().getSerializableExtra("bean");
        resourceItems = (List<ResourceItem>) getIntent().getSerializableExtra("resourceItemsbean");

        // Joins the region codes with commas and no trailing comma: codes A, B and C give "A,B,C".
        // A null or empty region list gives an empty string.
        String codes = "";
        int length = regionItems == null ? 0 : regionItems.size();
        for (int i = 0; i < length; i++) {
            codes += regionItems.get(i).getCode();
            if (i != length - 1) {
                codes += ",";
            }
        }
        viewPager.setAdapter(new PoiPagerAdapter(getSupportFragmentManager(), resourceItems, codes));
        // Up to four pages on each side of the current one stay alive, so their fragments keep
        // their state while the user swipes.
        viewPager.setOffscreenPageLimit(4);
        tabStrip.setViewPager(viewPager);
        tabStrip.setTypeface(null, Typeface.NORMAL);
        tabStrip.setTabBackground(R.drawable.background_tab);
        // The first tab is tinted blue at setup because page 0 is the selected page then.
        tabContainer = (ViewGroup) tabStrip.getChildAt(0);
        ((TextView) tabContainer.getChildAt(0)).setTextColor(getResources().getColor(R.color.blue));
        // The listener is set on the strip, not on the pager, because the strip installs its own
        // listener on the pager and forwards page changes to this one.
        tabStrip.setOnPageChangeListener(new TabPageListener(this));
    }

    public List<ResourceItem> getResourceItems() {
        return resourceItems;
    }

    @Override
    public void onBackPressed() {
        // The negative button is wired to ConfirmDialogClickListener and the positive one to
        // EmptyDialogClickListener. The default back handling runs only through
        // superOnBackPressed.
        if (dialogBuilder == null) {
            dialogBuilder = new android.support.v7.app.AlertDialog.Builder(this).setMessage("确定放弃操作?").setNegativeButton("确定", new ConfirmDialogClickListener(this)).setPositiveButton("取消", new EmptyDialogClickListener(this));
        }
        dialogBuilder.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Example of the tag built below: page 2 gives "android:switcher:" plus the pager id plus
        // ":2".
        super.onActivityResult(requestCode, resultCode, data);
        // PoiInfoActivity is started from here for a row of the page shown: that page's fragment
        // (tagged by FragmentPagerAdapter) takes the result.
        getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_schedule_category + ":"
                + viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    // Lets the confirm listener leave the screen without showing the dialog again.
    void superOnBackPressed() {
        super.onBackPressed();
    }

}
