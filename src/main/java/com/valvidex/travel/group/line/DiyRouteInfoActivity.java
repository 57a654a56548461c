/*
 * Shows one custom route of a group: a cover image, a header with the name, destinations and
 * items, and a day-by-day list, with share, edit and submit actions. loadData reads the route id,
 * the group and the admin flag. It then requests the route detail, which onResult handles, and the
 * share link, which ShareRouteCallback handles. Sharing needs both the loaded route and shareUrl;
 * if the link is not ready yet, pendingShare records the tap. Editing rebuilds the route into the
 * region and per-day item shapes DiyLineEditActivity takes, and a 998 result reloads the detail.
 * Scrolling fades in the toolbar, moves the cover up at half speed and slides the bottom bar.
 */
package com.valvidex.travel.group.line;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.valvidex.travel.R;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.group.line.adapter.RouteLineAdapter;
import com.valvidex.travel.network.ImageLoader;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.Group;
import com.valvidex.travel.network.bean.line.DiyLineDetail;
import com.valvidex.travel.network.bean.line.ResourceRegionItem;
import com.valvidex.travel.network.bean.resource.ResourceItem;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.tools.MsgToast;
import com.valvidex.travel.view.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;

@ContentView(R.layout.activity_diy_route_info)
public class DiyRouteInfoActivity extends BaseActivity implements View.OnClickListener, ObservableScrollViewCallbacks {

    private ImageView poster;
    private ObservableListView listView;
    private TextView titleText;
    private TextView playText;
    private TextView placeText;
    private TextView summaryText;
    private TextView submitButton;
    private TextView changeButton;
    private ShareDialog shareDialog;

    /**
     * Null until the first successful detail reply; while it is null, menu taps get the default
     * handling.
     */
    DiyLineDetail.RouteEntity route;
    LinearLayout bottomBar;
    /**
     * Created on the first submit tap and reused after that.
     */
    ExamineDialog submitHelper;

    int routeId;
    private Group group;
    private boolean isAdmin;
    private int coverHeight;
    /**
     * Set by the share-link request. While it is empty, share only shows a wait toast.
     */
    String shareUrl;
    /**
     * Set when share is tapped before shareUrl arrives; share() clears it.
     */
    boolean pendingShare;
    /**
     * Each of these two animator sets cancels the other when it starts, so the bar is never pulled
     * both ways at once.
     */
    AnimatorSet hideAnimator;
    AnimatorSet showAnimator;
    private TextView emptyMessage;
    private LinearLayout adminLayout;
    private View headerView;

    /**
     * Also runs again after an edit returns 998, and then rebuilds the adapter from the fresh
     * route.
     */
    @Override
    public void onResult(ApiResponse response) {
        super.onResult(response);
        if (response.isSuccess()) {
            DiyLineDetail detail = (DiyLineDetail) response.getData();
            if (detail != null) {
                route = detail.getRoute();
                ImageLoader.loadImage(poster, route.getCover(), R.drawable.poster_default, 2);
                titleText.setText(route.getName());
                playText.setText(route.getDestination());
                placeText.setText(route.getItems());

                RouteLineAdapter adapter = new RouteLineAdapter(this, route);
                // A route with no days shows the empty message and switches the change button's
                // label.
                boolean isRouteEmpty = route.getDetail().size() == 0;
                emptyMessage.setVisibility(isRouteEmpty ? View.VISIBLE : View.GONE);
                emptyMessage.setText("您还未有任何行程!");
                changeButton.setText(isRouteEmpty ? "添加行程" : "调整行程");
                adminLayout.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
                listView.setAdapter(adapter);
            }
        } else {
            MsgToast.getInstance().showToast(response.getMessage());
        }
    }

    /**
     * The Group object is stored under the "groupId" key, and loadData reads it back from that
     * key.
     */
    public static void start(Activity activity, int routeId, Group group, boolean isAdmin) {
        Intent intent = new Intent(activity, DiyRouteInfoActivity.class);
        intent.putExtra("id", routeId);
        intent.putExtra("groupId", group);
        intent.putExtra("is_admin", isAdmin);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(android.R.color.transparent);
        setToolbarBackground(android.R.color.transparent);
        initViews();
        loadData();
    }

    private void initViews() {
        // Inflated without a parent so it can be added as a list header; its text views are found
        // on it, not on the activity.
        headerView = getLayoutInflater().inflate(R.layout.router_diy_line_item_info, null);
        poster = (ImageView) findViewById(R.id.routePoster);
        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
        adminLayout = (LinearLayout) findViewById(R.id.ll_admin_opare);
        listView = (ObservableListView) findViewById(android.R.id.list);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        titleText = (TextView) headerView.findViewById(R.id.router_line_info_title);
        playText = (TextView) headerView.findViewById(R.id.router_line_info_play);
        placeText = (TextView) headerView.findViewById(R.id.router_line_info_place);
        summaryText = (TextView) headerView.findViewById(R.id.router_line_info_summary);
        emptyMessage = (TextView) headerView.findViewById(R.id.tv_line_msg);
        submitButton = (TextView) findViewById(R.id.btn_submit_line);
        changeButton = (TextView) findViewById(R.id.btn_change_line);


        // The spacer header is coverHeight minus 28 px tall, which leaves room for the cover above
        // the list content. With a 300 px cover the spacer is 272 px. Taps on it go to
        // CoverClickListener.
        coverHeight = getResources().getDimensionPixelSize(R.dimen.cover_height);
        View underView = new View(this);
        underView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, coverHeight - 28));
        underView.setClickable(true);
        listView.addHeaderView(underView);
        listView.addHeaderView(headerView);

        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setScrollViewCallbacks(this);
        underView.setOnClickListener(new CoverClickListener(this));
    }

    private void loadData() {
        routeId = getIntent().getIntExtra("id", 0);
        isAdmin = getIntent().getBooleanExtra("is_admin", false);
        group = (Group) getIntent().getSerializableExtra("groupId");

        submitButton.setOnClickListener(this);
        changeButton.setOnClickListener(this);

        // Hidden until onResult shows it for admins.
        adminLayout.setVisibility(View.GONE);

        // Both requests use the group number. The detail reply arrives in onResult and the share
        // link in ShareRouteCallback.
        registerCall(NetworkApi.getDiyRoute(group.getNumber(), routeId));
        executeWithCallback(NetworkApi.getShareRoute(group.getNumber(), routeId), new ShareRouteCallback(this));

        // The bottom bar is hidden when this route is the group's ordered route uid.
        bottomBar.setVisibility(group.getOrder_route_uid() == routeId ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_diy_route_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // Before the route loads, every item, share included, gets the default handling.
        if (route == null) result = super.onOptionsItemSelected(item);
        else if (item.getItemId() == R.id.action_share) {
            // Tapping share before the link arrives shows a toast and sets pendingShare instead of
            // opening the dialog.
            if (TextUtils.isEmpty(shareUrl)) {
                MsgToast.getInstance().showToast("分享准备中~");
                pendingShare = true;
            } else
                share();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Clears pendingShare and builds a new dialog on every call from route and shareUrl, so both
     * must be set beforehand.
     */
    final void share() {
        pendingShare = false;
        shareDialog = new ShareDialog(this);
        shareDialog.setShareData(route.getName(), "刚刚发现了一个不错的出游路线 " + route.getName(), shareUrl, route
                .getCover());
        shareDialog.show();
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        int baseColor = getResources().getColor(R.color.blue);
        // Alpha rises linearly and is capped at 1. With coverHeight 400, scrollY 200 gives 0.5 and
        // scrollY 600 gives 1. The cover moves up by half the scroll, using integer division, so
        // scrollY 5 moves it 2 px.
        float alpha = Math.min(1, (float) scrollY / coverHeight);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ScrollUtils.getColorWithAlpha(alpha, baseColor)));
        com.nineoldandroids.view.ViewHelper.setTranslationY(poster, -scrollY / 2);
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // Scrolling UP hides the bar and DOWN shows it; any other state leaves it where it is.
        if (scrollState == ScrollState.UP) {
            hideBottomBar();
        } else if (scrollState == ScrollState.DOWN) {
            showBottomBar();
        }
    }

    private void showBottomBar() {

        // A running hide is cancelled so the show starts from wherever the bar stopped; a show
        // that is already running is left alone.
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        if (showAnimator != null && showAnimator.isRunning()) {
            return;
        }


        showAnimator = new AnimatorSet();
        // Starts from the bar's current offset, not from its height, so an interrupted hide turns
        // around without a jump.
        ObjectAnimator slide = ObjectAnimator.ofFloat(bottomBar, "translationY", bottomBar.getTranslationY(), 0);

        ArrayList<Animator> anims = new ArrayList<>();

        anims.add(slide);

        showAnimator.setDuration(100);
        showAnimator.playTogether(anims);
        showAnimator.start();
    }

    private void hideBottomBar() {

        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        if (hideAnimator != null && hideAnimator.isRunning()) {
            return;
        }


        hideAnimator = new AnimatorSet();
        // Slides the bar down by its own height from its current offset.
        ObjectAnimator slide = ObjectAnimator.ofFloat(bottomBar, "translationY", bottomBar.getTranslationY(), bottomBar.getHeight());

        ArrayList<Animator> anims = new ArrayList<>();

        anims.add(slide);

        hideAnimator.setDuration(100);
        hideAnimator.playTogether(anims);
        hideAnimator.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_change_line:
                List<ResourceRegionItem> regionItems = new ArrayList<>();
                // The destination string is split on commas into region items that carry only a
                // code. For example, "A,B" gives two items with codes A and B.
                String[] destinations = route.getDestination().split(",");
                for (String destination : destinations) {
                    ResourceRegionItem regionItem = new ResourceRegionItem();
                    regionItem.setCode(destination);
                    regionItems.add(regionItem);
                }

                // One inner list per route day, in the order the detail gives them, matching the
                // per-day itemLists of DiyLineEditActivity.
                List<List<ResourceItem>> oldData = new ArrayList<>();
                for (DiyLineDetail.RouteEntity.DetailEntity detailEntity : route.getDetail()) {
                    List<ResourceItem> entityList = new ArrayList<>();
                    for (DiyLineDetail.RouteEntity.DetailEntity.ItemsEntity itemsEntity : detailEntity.getItems()) {
                        ResourceItem item = new ResourceItem();
                        item.setId(itemsEntity.getResource_id());
                        item.setName(itemsEntity.getName());
                        item.setSummary(itemsEntity.getDescription());
                        item.setCategory_id(itemsEntity.getCategory_id());
                        DiyLineDetail.RouteEntity.DetailEntity.ItemsEntity.OptionsEntity optionsEntity = itemsEntity.getOptions();
                        // Only the one chosen option is kept, as a one-element list with index 0
                        // marked current.
                        if (optionsEntity != null) {

                            item.setOptionsCurr(0);
                            List<ResourceItem.OptionsEntity> options = new ArrayList<>();
                            ResourceItem.OptionsEntity option = new ResourceItem.OptionsEntity();
                            option.setId(optionsEntity.getId());
                            option.setName(optionsEntity.getName());
                            option.setResource_id(optionsEntity.getResource_id());
                            options.add(option);
                            item.setOptions(options);
                        }
                        entityList.add(item);
                    }
                    oldData.add(entityList);
                }
                // Started for result with request code 998; onActivityResult checks only the
                // result code.
                DiyLineEditActivity.startForResult(this, group.getNumber(), routeId, route.getDay_count(), regionItems,
                        oldData);
                break;
            case R.id.btn_submit_line:
                if (submitHelper == null) {
                    submitHelper = new ExamineDialog(this);
                    submitHelper.setExamineCallback(new ApproveCallback(this));
                }
                submitHelper.showExamine(group.getNumber(), routeId);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // DiyLineEditActivity returns 998 after a successful submit. The route is then fetched
        // again and onResult redraws the screen.
        if (resultCode == 998) {
            registerCall(NetworkApi.getDiyRoute(group.getNumber(), routeId));
        }
    }
}
