/*
 * A detail screen for one resource, with a rotating image banner, name, summary, description,
 * notice and facilities. When an id is given, initData requests getResourceInfo and onResult fills
 * the views. When the id is 0, the title, summary and images passed in the Intent are shown as
 * they are. When started for a result with a ResourceItem, a menu action returns that item with
 * RESULT_OK. The banner rotates between onStart and onStop.
 */
package com.valvidex.travel.group.line;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valvidex.travel.R;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.network.bean.resource.ResourceInfo;
import com.valvidex.travel.network.bean.resource.ResourceItem;
import com.valvidex.travel.tools.MsgToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;

@ContentView(R.layout.activity_poi_info)
public class PoiInfoActivity extends BaseActivity {

    private ConvenientBanner banner;
    private TextView nameText;
    private TextView summaryText;
    private LinearLayout descriptionLayout;
    private TextView descriptionText;
    private LinearLayout noticeLayout;
    private TextView noticeText;
    private LinearLayout facilitiesLayout;
    private TextView facilitiesText;
    /**
     * The Intent key for the category id, used by all four start methods and by initData.
     */
    private static String categoryKey = "categry";
    private int categoryId;
    private int infoId;
    private String title;
    private String summary;
    /**
     * The one list handed to the banner in both initData and onResult; its contents are changed in
     * place.
     */
    private List<String> images = new ArrayList<>();
    /**
     * True only when the screen was started through startInfoForResult, which sets the MENU extra.
     */
    private boolean showMenu;
    /**
     * The item passed by startInfoForResult, returned unchanged when the menu action is chosen.
     */
    private ResourceItem resourceItem;


    @Override
    public void onResult(ApiResponse result) {
        super.onResult(result);
        // The response data is a list, and only its first entry is shown.
        if (result.isSuccess()) {
            List<ResourceInfo> infos = (List<ResourceInfo>) result.getData();
            ResourceInfo info = infos.get(0);
            nameText.setText(info.getName());
            summaryText.setText(info.getSummary());
            // Summary, notice and facilities are hidden when empty, while the description block
            // stays visible even when blank.
            summaryText.setVisibility(TextUtils.isEmpty(info.getSummary()) ? View.GONE : View.VISIBLE);
            descriptionText.setText(info.getDescription());
            noticeText.setText(info.getNotice());
            noticeLayout.setVisibility(TextUtils.isEmpty(info.getNotice()) ? View.GONE : View.VISIBLE);
            facilitiesText.setText(info.getFacilities());
            facilitiesLayout.setVisibility(TextUtils.isEmpty(info.getFacilities()) ? View.GONE : View.VISIBLE);
            // Clearing first stops images from the Intent or an earlier response from piling up.
            images.clear();
            images.addAll(info.getImages());
            banner.setPages(new BannerHolderFactory(this), images);
            banner.notifyDataSetChanged();
        } else {
            MsgToast.getInstance().showToast(result.getMessage());
        }
    }

    private void bindViews() {
        banner = (ConvenientBanner) findViewById(R.id.adCycleView);
        nameText = (TextView) findViewById(R.id.tv_info_name);
        summaryText = (TextView) findViewById(R.id.tv_info_summary);
        descriptionLayout = (LinearLayout) findViewById(R.id.ll_info_description);
        descriptionText = (TextView) findViewById(R.id.tv_info_description);
        noticeLayout = (LinearLayout) findViewById(R.id.ll_info_notice);
        noticeText = (TextView) findViewById(R.id.tv_info_notice);
        facilitiesLayout = (LinearLayout) findViewById(R.id.ll_info_facilities);
        facilitiesText = (TextView) findViewById(R.id.tv_info_facilities);
    }

    public static void startInfo(Activity act, int cid, int id) {
        Intent intent = new Intent(act, PoiInfoActivity.class);
        intent.putExtra(categoryKey, cid);
        intent.putExtra("id", id);
        act.startActivity(intent);
    }

    /**
     * Uses request code 1. MENU turns on the menu action, and bean is the item that action hands
     * back.
     */
    public static void startInfoForResult(Activity act, ResourceItem bean, int cid, int id) {
        Intent intent = new Intent(act, PoiInfoActivity.class);
        intent.putExtra(categoryKey, cid);
        intent.putExtra("id", id);
        intent.putExtra("MENU", true);
        intent.putExtra("bean", bean);
        act.startActivityForResult(intent, 1);
    }

    public static void startInfoFromContext(Context context, int cid, int id) {
        Intent intent = new Intent(context, PoiInfoActivity.class);
        intent.putExtra(categoryKey, cid);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * With id 0 these extras are what the screen shows, because no request is made.
     */
    public static void startInfoWithImages(Activity act, int cid, int id, String title, String summary, List<String> images) {
        Intent intent = new Intent(act, PoiInfoActivity.class);
        intent.putExtra(categoryKey, cid);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("summary", summary);
        intent.putExtra("images", (Serializable) images);
        act.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu appears only when showMenu is true, and resourceItem must then be non-null,
        // which startInfoForResult provides.
        if (showMenu) {
            getMenuInflater().inflate(R.menu.menu_select_add, menu);
            // When is_hint is set, only the action's title changes to the remove label; the action
            // still returns the same item.
            if (resourceItem.is_hint()) {
                menu.findItem(R.id.action_save_add).setTitle("移除");
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save_add) {
            Intent intent = new Intent();
            // The item goes back exactly as it was received.
            intent.putExtra("bean", resourceItem);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.blue);
        bindViews();
        initReserved();
        initData();
    }

    private void initData() {
        categoryId = getIntent().getIntExtra(categoryKey, 0);
        infoId = getIntent().getIntExtra("id", 0);
        title = getIntent().getStringExtra("title");
        summary = getIntent().getStringExtra("summary");
        resourceItem = (ResourceItem) getIntent().getSerializableExtra("bean");
        showMenu = getIntent().getBooleanExtra("MENU", false);

        nameText.setText(title);
        descriptionText.setText(summary);
        setToolbarTitle("详情");
        // The banner is set up with the still-empty images list, two indicator dots and centered
        // alignment. Pages added later appear after notifyDataSetChanged.
        banner.setPages(new BannerHolderFactory(this), images).setPageIndicator(new int[]{
                R.drawable.cycleview_dian_unfocus, R.drawable.cycleview_dian_focus})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        // A non-zero id means the data comes from the server. 0, the default when the extra is
        // absent, means the Intent carries the images.
        if (infoId != 0) {
            registerCall(NetworkApi.getResourceInfo(infoId));
        } else {
            // Only startInfoWithImages puts the images extra.
            images.addAll((List<String>) getIntent().getSerializableExtra("images"));
        }

        // Redraws the banner with the Intent's images. When a request is pending, the banner stays
        // empty until onResult.
        banner.notifyDataSetChanged();
    }

    private void initReserved() {

    }


    @Override
    public void onStop() {
        super.onStop();
        //停止翻页
        banner.stopTurning();
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startTurning(5000L);
    }
}
