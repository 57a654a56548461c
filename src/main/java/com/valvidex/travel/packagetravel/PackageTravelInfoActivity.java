/*
 * Shows the detail of one travel product, whose id comes from the launching intent and is
 * requested on create. The product response fills the cover, header texts, price range and tags,
 * plus a list of route items flattened from the tour days. The list carries a cover-sized spacer
 * and the info header above those items. Scrolling fades the action bar in, shifts the cover by
 * half the scroll, and slides the bottom bar out or back. Create-order fetches booking dates first
 * and opens CreateOrderActivity only when some exist.
 */
package com.valvidex.travel.packagetravel;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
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
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.valvidex.travel.R;
import com.valvidex.travel.base.App;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.network.ImageLoader;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.network.bean.produt.ProdutDetailBean;
import com.valvidex.travel.order.CreateOrderActivity;
import com.valvidex.travel.packagetravel.adapter.PackageTravelAdapter;
import com.valvidex.travel.setting.CallMeDialog;
import com.valvidex.travel.tools.MsgToast;
import com.valvidex.travel.user.LoginActivity;
import com.valvidex.travel.view.FlowLayout;
import com.valvidex.travel.view.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;

/**
 * 自由行产品详情界面
 */
@ContentView(R.layout.activity_package_travel_info)
public class PackageTravelInfoActivity extends BaseActivity implements
        View.OnClickListener, ObservableScrollViewCallbacks {


    /**
     * Replies to requests sent with registerCall arrive here after BaseActivity's own handling and
     * are told apart by their request path; the collect request goes to its own callback instead.
     */
    @Override
    public void onResult(ApiResponse response) {
        super.onResult(response);
        if (response.isSuccess()) {
            //获取详情
            if (response.isRequest("product/date")) {
                // A missing or empty date list stops the order flow with a toast instead of
                // opening the order screen.
                List bookingList = (List) response.getData();
                if (bookingList == null || bookingList.isEmpty()) {
                    MsgToast.getInstance().showToast("暂无预定信息~");
                } else {
                    CreateOrderActivity.launch(this, tourId, product, bookingList);
                }
            } else if (response.isRequest("product")) {
                // Only the first product in the returned list is used; a null or empty list leaves
                // the screen unfilled.
                if ((response.getData() != null) && (((List) response.getData()).size() >= 1)) {
                    product = (ProdutDetailBean) ((List) response.getData()).get(0);
                    ImageLoader.loadImage(coverImage, product.getCover_image(),
                            R.drawable.poster_default, 2);

                    departureText.setText((product.getDeparture_place() != null ? product.getDeparture_place().getName() : "") + "出发");
                    codeText.setText("产品编号：" + product.getProduct_number());
                    collectCountText.setText(String.valueOf(product.getLike_count()));
                    enrollText.setText("0");//假数据
                    // Index 0 is read as the minimum and index 1 as the maximum. A range of [199,
                    // 199] hides the maximum, keeping its space, while [199, 299] shows both.
                    String min = String.valueOf(product.getPrice_range().get(0));
                    String max = String.valueOf(product.getPrice_range().get(1));
                    minPriceText.setText(min);
                    maxPriceText.setText(max);

                    maxPriceLayout.setVisibility(min.equals(max) ? View.INVISIBLE : View.VISIBLE);

                    // If the menu is not created yet this does nothing, and the collect icon keeps
                    // its default.
                    updateCollectIcon(product.isLiked());

                    List<ProdutDetailBean.TourEntity.RouteEntity.ItemsEntity> items = new ArrayList<>();
                    // Tags and route items are both built only when the product has a tour;
                    // otherwise the list gets no route rows.
                    if (product.getTour() != null) {
                        for (String tag : product.getTags()) {
                            TextView textView = new TextView(this);
                            textView.setText(tag);
                            textView.setBackgroundResource(R.drawable.tag_bg);
                            textView.setTextSize(13F);
                            textView.setTextColor(getResources().getColor(R.color.defaults));
                            textView.setPadding(10, 4, 10, 4);
                            tagsLayout.addView(textView);
                        }

                        // Flattens every route day into one list: each item is stamped with its
                        // day, and only the first item of a day gets that day's subject. Days
                        // holding [A, B] and [C] give A with the first day and its subject, B with
                        // the first day only, and C with the second day and its subject.
                        int count = product.getTour().getRoute().size();
                        for (int i = 0; i < count; i++) {
                            ProdutDetailBean.TourEntity.RouteEntity parent = product.getTour().getRoute().get(i);
                            //获取子项列表
                            List<ProdutDetailBean.TourEntity.RouteEntity.ItemsEntity> details = product.getTour().getRoute().get(i).getItems();

                            if (details != null) {
                                // j starts equal to i and is bumped after the first item, so the
                                // subject test passes once per day.
                                for (int n = 0, j = i; n < details.size(); n++) {
                                    ProdutDetailBean.TourEntity.RouteEntity.ItemsEntity item = details.get(n);

                                    item.setDay(parent.getDay());

                                    if (j == i) {
                                        item.setSubject(parent.getSubject());
                                        j++;
                                    }

                                    items.add(item);
                                }
                            }
                        }
                    }

                    nameText.setText(product.getName());
                    // A long press on the name shows the product number and id in a toast.
                    nameText.setOnLongClickListener(new PackageTravelLongClickListener(this));
                    summaryText.setText(product.getSummary());

                    // The adapter gets the product plus the flattened route items; the two headers
                    // added in initViews stay above them.
                    listView.setAdapter(new PackageTravelAdapter(this, product, items));

                    View footerView = getLayoutInflater().inflate(R.layout.layout_payment_process, null);
                    listView.addFooterView(footerView);
                }
            }
        } else {
            // Any failed reply, for dates or for the product, is shown as a toast with the
            // response message.
            MsgToast.getInstance().showToast(response.getMessage());
        }
    }

    /**
     * Launches this screen for one product; loadProduct reads the same "tourId" extra, falling
     * back to 0.
     */
    public static void start(Activity activity, int id) {
        Intent intent = new Intent(activity, PackageTravelInfoActivity.class);
        intent.putExtra("tourId", id);
        activity.startActivity(intent);
    }


    private TextView enrollText;
    private TextView collectCountText;
    private LinearLayout maxPriceLayout;
    private TextView maxPriceText;
    private TextView minPriceText;

    private TextView nameText;
    private TextView summaryText;
    private FlowLayout tagsLayout;
    private TextView callButton;
    private LinearLayout bottomBar;
    private ObservableListView listView;
    /**
     * Kept across calls so showBottomBar and hideBottomBar can cancel each other's running
     * animation.
     */
    AnimatorSet showAnimator;
    AnimatorSet hideAnimator;

    private TextView createOrderButton;
    private View headerView;

    private View coverSpacer;
    /**
     * Cover height in pixels, used both as the spacer's height and as the scroll distance at which
     * the action bar reaches full opacity.
     */
    private int coverHeight;


    private ImageView coverImage;
    /**
     * Null until the product response arrives; the menu actions check for this, and the long-click
     * and cover listeners read it.
     */
    ProdutDetailBean product;
    private TextView departureText;
    private TextView codeText;
    private ShareDialog shareDialog;

    private MenuItem collectMenuItem;
    private int tourId;
    /**
     * Index 0 is the unchecked icon and index 1 the checked one, as chosen in updateCollectIcon.
     */
    private int[] collectIcons = new int[]{R.drawable.action_bar_collect_normal, R.drawable.action_bar_collect_select};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar and toolbar start transparent so onScrollChanged can fade the action bar
        // in over the cover.
        this.setStatusBarColor(android.R.color.transparent);
        setToolbarBackground(android.R.color.transparent);
        // Views are found and headers added before the request goes out, because onResult writes
        // into those views.
        initViews();
        loadProduct();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_package_tour_info, menu);
        // Kept for updateCollectIcon and for the collect action, which reads its checked state.
        collectMenuItem = menu.findItem(R.id.action_collect);
        return true;
    }

    /**
     * 加载产品信息
     */
    private void loadProduct() {
        tourId = getIntent().getIntExtra("tourId",0);
        registerCall(NetworkApi.getProductDetail(tourId));
    }

    private void initViews() {
        coverImage = findViewById(R.id.image);
        departureText = findViewById(R.id.tv_package_tour_departure);
        codeText = findViewById(R.id.tv_package_tour_code);
        // The info header is inflated separately from the activity layout, so its children are
        // looked up on headerView rather than on the activity.
        headerView = getLayoutInflater().inflate(R.layout.square_info_header, null);
        nameText = headerView.findViewById(R.id.square_info_name);
        summaryText = headerView.findViewById(R.id.square_info_summary);
        tagsLayout = headerView.findViewById(R.id.square_info_tags_layout);
        bottomBar = findViewById(R.id.bottom_bar);
        listView = findViewById(android.R.id.list);

        createOrderButton = findViewById(R.id.creatOrderButton);
        callButton = findViewById(R.id.btn_call_me);
        enrollText = headerView.findViewById(R.id.tv_package_enroll);
        collectCountText = headerView.findViewById(R.id.tv_package_collect);
        maxPriceText = headerView.findViewById(R.id.tv_package_max_price);
        minPriceText = headerView.findViewById(R.id.tv_package_min_price);
        maxPriceLayout = headerView.findViewById(R.id.ll_max_price);

        createOrderButton.setOnClickListener(this);
        callButton.setOnClickListener(this);

        // A clickable spacer as tall as the cover becomes the first list header. It keeps the info
        // header below the cover area and receives the taps that open the cover photo.
        coverHeight = getResources().getDimensionPixelSize(R.dimen.cover_height);
        coverSpacer = new View(this);
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, coverHeight);
        coverSpacer.setLayoutParams(lp);
        coverSpacer.setClickable(true);

        // The spacer is added before the info header so the list starts with the empty cover area.
        listView.addHeaderView(coverSpacer);
        listView.addHeaderView(headerView);

        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setScrollViewCallbacks(this);

        coverSpacer.setOnClickListener(new PackageCoverClickListener(this));
    }

    private void showBottomBar() {
        // A running hide is cancelled so the two animations never drive translationY at once; a
        // show that is already running is left alone.
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }

        if (showAnimator == null || !showAnimator.isRunning()) {
            showAnimator = new AnimatorSet();
            // Starting from the current translationY lets the bar reverse smoothly from wherever a
            // cancelled hide left it, reaching 0 in 100 ms.
            ObjectAnimator bottomBarAnimator = ObjectAnimator.ofFloat(bottomBar, "translationY",
                    bottomBar.getTranslationY(), 0);
            ArrayList<Animator> animators = new ArrayList<>();
            animators.add(bottomBarAnimator);
            showAnimator.setDuration(100);
            showAnimator.playTogether(animators);
            showAnimator.start();
        }
    }

    private void hideBottomBar() {
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }

        if (hideAnimator == null || !hideAnimator.isRunning()) {
            hideAnimator = new AnimatorSet();
            // The bar slides down by its own height from its current position.
            ObjectAnimator bottomBarAnimator = ObjectAnimator.ofFloat(bottomBar, "translationY",
                    bottomBar.getTranslationY(), bottomBar.getHeight());
            ArrayList<Animator> animators = new ArrayList<>();
            animators.add(bottomBarAnimator);
            hideAnimator.setDuration(100);
            hideAnimator.playTogether(animators);
            hideAnimator.start();
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_call_me:
                CallMeDialog.open(this);
                break;
            case R.id.creatOrderButton:
                if (App.getInstance().getUserManager().isLoggedIn()) {
                    // Booking dates are fetched first; onResult opens CreateOrderActivity only if
                    // the returned list is non-empty.
                    registerCall(NetworkApi.getProductDates(tourId));
                } else {
                    // Without a login the user is sent to LoginActivity and no dates are
                    // requested.
                    LoginActivity.launchForResult(this);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        //头部区图片的视差特效
        int baseColor = getResources().getColor(R.color.blue);
        //获取一个系数控制透明变化速率
        float alpha = Math.min(1, (float) scrollY / coverHeight);

        // alpha is scrollY divided by coverHeight, capped at 1. With a 600 px cover, 300 px of
        // scroll gives half opacity and 600 px or more gives full opacity. The cover then moves up
        // by half the scroll using integer division, so scrolling 301 px moves it 150 px.
        ColorDrawable colorDrawable = new ColorDrawable(ScrollUtils.getColorWithAlpha(alpha, baseColor));
        //设置标题栏背景渐变
        getSupportActionBar().setBackgroundDrawable(colorDrawable);
        //将图片进行视差滚动变换
        com.nineoldandroids.view.ViewHelper.setTranslationY(coverImage, -scrollY / 2);
    }

    /**
     * Nothing happens on touch down; only the end of a gesture toggles the bottom bar.
     */
    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // Scrolling up hides the bottom bar and scrolling down shows it; any other state leaves it
        // as it is.
        if (scrollState == ScrollState.UP) {
            hideBottomBar();
        } else if (scrollState == ScrollState.DOWN) {
            showBottomBar();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean isHandled;

        int id = item.getItemId();

        // Before the product loads, share and collect are not handled here and are passed to the
        // base class.
        if (product == null) {
            isHandled = super.onOptionsItemSelected(item);
        } else {
            if (id == R.id.action_share) {
                shareDialog = new ShareDialog(this);
                // The share URL is the configured goods share prefix with tourId appended; the
                // title and text are copied from the header views.
                String shareUrl = App.getInstance().getConfig().getGoodsShareUrl() + tourId;
                shareDialog.setShareData(nameText.getText().toString(), summaryText.getText().toString(), shareUrl, product.getCover_image());
                shareDialog.show();
                isHandled = true;
            } else if (id == R.id.action_collect) {
                if (App.getInstance().getUserManager().isLoggedIn()) {
                    // The current checked state picks the request: checked sends removeCollection
                    // and unchecked sends addCollection. The icon flips at once without waiting
                    // for PackageTravelCallback.
                    boolean selected = collectMenuItem.isChecked();
                    executeWithCallback(selected ? NetworkApi.removeCollection(tourId) : NetworkApi.addCollection(tourId), new PackageTravelCallback(this));
                    updateCollectIcon(!selected);
                } else {
                    LoginActivity.launchForResult(this);
                }
                // The item counts as handled even when only the login screen was opened.
                isHandled = true;
            } else {
                isHandled = super.onOptionsItemSelected(item);
            }
        }
        return isHandled;
    }

    private void updateCollectIcon(boolean selected) {
        // Skipped while the menu is not yet created. The checked flag and icon are set together,
        // so the next collect tap reads the state that is shown.
        if (collectMenuItem != null) {
            collectMenuItem.setChecked(selected);
            collectMenuItem.setIcon(getResources().getDrawable(collectIcons[selected ? 1 : 0]));
        }
    }
}
