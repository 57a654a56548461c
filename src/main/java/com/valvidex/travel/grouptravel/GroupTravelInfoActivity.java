/*
 * Detail screen for one group-travel product. It loads the product by id, then fills a parallax
 * header and a route list, and offers sharing, collecting, a fee-explanation page and sending the
 * route to a group. The product field stays null until onResult receives a non-empty list. The
 * menu handler and the button handler check for null, and the long-press listener is attached only
 * once the product is set. Scrolling fades the toolbar in, lifts the poster at half speed, and
 * hides or shows the bottom bar with short animations.
 */
package com.valvidex.travel.grouptravel;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.valvidex.travel.R;
import com.valvidex.travel.base.App;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.grouptravel.adapter.RouteAdapter;
import com.valvidex.travel.group.share.ShareToGroupActivity;
import com.valvidex.travel.network.ImageLoader;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.network.bean.produt.ProdutDetailBean;
import com.valvidex.travel.tools.MsgToast;
import com.valvidex.travel.user.LoginActivity;
import com.valvidex.travel.view.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;

/**
 * 团队游产品详情
 */
@ContentView(R.layout.activity_group_travel_info)
public class GroupTravelInfoActivity extends BaseActivity implements View.OnClickListener, ObservableScrollViewCallbacks {
    private ImageView routePoster;  //路线封面
    private int itineraryId;    //路线id
    /**
     * Index 0 is the normal icon and index 1 the selected one; updateCollectState picks one by the
     * checked state.
     */
    private int[] collectIcons = new int[]{R.drawable.action_bar_collect_normal, R.drawable.action_bar_collect_select};  //收藏图标 普通 选中
    private View headerView;
    private ObservableListView listView; //列表控件
    private TextView titleView;     //行程标题
    private TextView playView;
    private TextView placeView;     //出发地
    private TextView summaryView;   //行程简介

    private TextView addCollectButton;
    private TextView sendGroupButton;   //发送至群

    /**
     * Null until onCreateOptionsMenu runs, and updateCollectState does nothing while it is null.
     */
    private MenuItem collectMenuItem;

    /**
     * Cover height in pixels. It sizes the spacer header and is the scroll distance over which the
     * toolbar becomes fully opaque.
     */
    private int coverHeight;
    /**
     * Each show or hide cancels the other set if it is running, so the two animations do not fight
     * over the bar.
     */
    AnimatorSet showAnimator;
    AnimatorSet hideAnimator;

    private LinearLayout bottomBar; //底部工具栏
    /**
     * The first item of the detail response, package-visible so ProductNumberLongClickListener can
     * read it.
     */
    ProdutDetailBean product;
    private ShareDialog shareDialog;

    /**
     * The extra key must match the one read in loadData.
     */
    public static void start(Context context, int itineraryId) {
        Intent intent = new Intent(context, GroupTravelInfoActivity.class);
        intent.putExtra("ItineraryId", itineraryId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置系统状态栏和 Toolbar
        setStatusBarColor(android.R.color.transparent);
        setToolbarBackground(android.R.color.transparent);

        // initHeaderView must run before loadData, which attaches click listeners to the buttons
        // found there.
        initHeaderView();

        loadData();
    }

    private void initHeaderView() {
        headerView = getLayoutInflater().inflate(R.layout.router_line_item_info, null);
        routePoster = findViewById(R.id.routePoster);
        bottomBar = findViewById(R.id.bottom_bar);
        listView = findViewById(android.R.id.list);
        listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        titleView = headerView.findViewById(R.id.router_line_info_title);
        playView = headerView.findViewById(R.id.router_line_info_play);
        placeView = headerView.findViewById(R.id.router_line_info_place);
        summaryView = headerView.findViewById(R.id.router_line_info_summary);
        addCollectButton = findViewById(R.id.btn_add_collect);
        sendGroupButton = findViewById(R.id.btn_send_group);
        coverHeight = getResources().getDimensionPixelSize(R.dimen.cover_height);
        // A clickable spacer as the first header leaves the poster behind the list visible. It is
        // 28 pixels shorter than the cover, so a 600-pixel cover gives a 572-pixel spacer and the
        // info header overlaps the poster's bottom edge.
        View placeholderView = new View(this);
        placeholderView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, coverHeight - 28));
        placeholderView.setClickable(true);
        // The spacer is added before the info header so that it sits above it in the list.
        listView.addHeaderView(placeholderView);
        listView.addHeaderView(headerView);
        listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        // Scroll events reach onScrollChanged and onUpOrCancelMotionEvent through this
        // registration.
        listView.setScrollViewCallbacks(this);
        placeholderView.setOnClickListener(new CoverImageClickListener(this));
    }

    private void loadData() {
        // A missing id falls back to 0, which is still sent in the detail request.
        itineraryId = getIntent().getIntExtra("ItineraryId", 0);
        addCollectButton.setOnClickListener(this);
        sendGroupButton.setOnClickListener(this);
        registerCall(NetworkApi.getProductDetail(itineraryId));
    }

    @Override
    public void onResult(ApiResponse response) {
        super.onResult(response);
        if (response.isSuccess()) {
            // Only the first element is used; a null or empty list leaves the screen unfilled and
            // product null.
            List<ProdutDetailBean> list = (List<ProdutDetailBean>) response.getData();
            if (list != null && !list.isEmpty()) {
                product = list.get(0);
                ImageLoader.loadImage(routePoster, product.getCover_image(), R.drawable.poster_default, 2);
                titleView.setText(product.getName());
                // Attached only after product is set, so the listener never sees it null.
                titleView.setOnLongClickListener(new ProductNumberLongClickListener(this));
                playView.setText(product.getSummary());
                placeView.setText(product.getDeparture_place().getName());
                updateCollectState(product.isLiked());
                listView.setAdapter(new RouteAdapter(this, product.getTour()));
            }
        } else {
            MsgToast.getInstance().showToast(response.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_package_tour_info, menu);
        collectMenuItem = menu.findItem(R.id.action_collect);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (product == null) {
            return super.onOptionsItemSelected(item);
        }
        int id = item.getItemId();
        if (id == R.id.action_share) {
            shareDialog = new ShareDialog(this);
            shareDialog.setShareData(product.getName(), product.getSummary(), App.getInstance().getConfig().getGoodsShareUrl() + itineraryId, product.getCover_image());
            shareDialog.setProduct(product.getId(), product.getName(), product.getSummary(), product.getCover_image(), 1, 1);
            shareDialog.show();
            return true;
        } else if (id == R.id.action_collect) {
            if (App.getInstance().getUserManager().isLoggedIn()) {
                // The menu item's checked state stands for "collected". The matching request
                // toggles it, and the icon flips at once without waiting for the reply.
                boolean isChecked = collectMenuItem.isChecked();
                executeWithCallback(isChecked ? NetworkApi.removeCollection(itineraryId) : NetworkApi.addCollection(itineraryId), new IgnoreResultCallback(this));
                updateCollectState(!isChecked);
                return true;
            } else {
                // A logged-out user is sent to login, and the collected state is left unchanged.
                LoginActivity.launchForResult(this);
                return true;
            }

        }
        return super.onOptionsItemSelected(item);
    }

    private void updateCollectState(boolean isSelected) {
        if (collectMenuItem != null) {
            collectMenuItem.setChecked(isSelected);
            collectMenuItem.setIcon(getResources().getDrawable(collectIcons[isSelected ? 1 : 0]));
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Alpha grows linearly with scroll and is capped at 1. With a 600-pixel cover, scrollY 150
        // gives 0.25, and 900 gives 1.
        int baseColor = getResources().getColor(R.color.blue);
        float alpha = Math.min(1, (float) scrollY / coverHeight);
        final ColorDrawable toolbarDrawable = new ColorDrawable(ScrollUtils.getColorWithAlpha(alpha, baseColor));
        getSupportActionBar().setBackgroundDrawable(toolbarDrawable);
        // Moving the poster by half the scroll gives the parallax effect. Integer division
        // truncates, so scrollY 301 lifts it by 150 pixels.
        com.nineoldandroids.view.ViewHelper.setTranslationY(routePoster, -scrollY / 2);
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
        // A running hide is cancelled so the bar can come back from wherever it stopped.
        if (hideAnimator != null && hideAnimator.isRunning()) {
            // 如果正在隐藏底部工具栏则取消
            // 因为要显示它
            hideAnimator.cancel();
        }
        // A show that is already running is left to finish rather than restarted.
        if (showAnimator == null || !showAnimator.isRunning()) {
            // 没有执行显示动画，则执行
            showAnimator = new AnimatorSet();
            // Starting from the current offset lets an interrupted hide reverse without a jump.
            ObjectAnimator bottomBarAnimator = ObjectAnimator.ofFloat(bottomBar, "translationY", bottomBar.getTranslationY(), 0);
            ArrayList<Animator> animators = new ArrayList<>();
            animators.add(bottomBarAnimator);
            showAnimator.setDuration(100);
            showAnimator.playTogether(animators);
            showAnimator.start();
        }
    }

    private void hideBottomBar() {
        if (showAnimator != null && showAnimator.isRunning()) {
            // 如果正在显示底部工具栏则取消
            // 因为要隐藏它
            showAnimator.cancel();
        }
        if (hideAnimator == null || !hideAnimator.isRunning()) {
            // 没有执行隐藏动画，则执行
            hideAnimator = new AnimatorSet();
            // Moves the bar down by its own height, which puts it fully below its laid-out
            // position.
            ObjectAnimator bottomBarAnimator = ObjectAnimator.ofFloat(bottomBar, "translationY", bottomBar.getTranslationY(), (bottomBar.getHeight()));
            ArrayList<Animator> animators = new ArrayList<>();
            animators.add(bottomBarAnimator);
            hideAnimator.setDuration(100);
            hideAnimator.playTogether(animators);
            hideAnimator.start();
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons need the loaded product; before it arrives they only show a toast.
        if (product == null) {
            MsgToast.getInstance().showToast("信息获取失败");
            return;
        }
        switch (v.getId()) {
            case R.id.btn_add_collect:
                // This button opens the fee-explanation screen and passes it the whole product.
                RatesDeatilActivity.start(this, product);
                break;
            case R.id.btn_send_group:
                if (App.getInstance().getUserManager().isLoggedIn()) {
                    // Counts items across every route day: type 1 counts as a sight, type 2 as a
                    // play item, and other types are ignored. For example, types 1, 2, 1 and 3
                    // give 2 sights and 1 play item.
                    int touristSightCount = 0;
                    int playCount = 0;
                    for (ProdutDetailBean.TourEntity.RouteEntity route : product.getTour().getRoute()) {
                        for (ProdutDetailBean.TourEntity.RouteEntity.ItemsEntity item : route.getItems()) {
                            switch (item.getType()) {
                                case 1:
                                    touristSightCount++;
                                    break;
                                case 2:
                                    playCount++;
                                    break;
                            }
                        }
                    }
                    // playCount comes before touristSightCount here, which matches the parameter
                    // order of ShareToGroupActivity.start.
                    ShareToGroupActivity.start(this, product.getId(), product.getName(), product.getSummary(), product.getCover_image(), playCount, touristSightCount);
                } else {
                    LoginActivity.launchForResult(this);
                }
                break;

        }
    }
}
