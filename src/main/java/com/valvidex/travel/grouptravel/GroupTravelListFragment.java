/*
 * Fragment for the group-travel home list: a refreshable list whose header stacks a banner, a
 * recommended-route list, a two-column hot-city grid and an all-routes subtitle. initHeaderViews
 * builds that header once the view exists, gives it to GroupTravelListAdapter and starts an
 * automatic refresh. loadData fires three independent requests, for regions, recommended products
 * and banners, each with its own callback. The banner turns only between onStart and onStop, and
 * result code 998 from a launched screen refreshes the list.
 */
package com.valvidex.travel.grouptravel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.refreshlayoutview.BaseListAdapter;
import com.refreshlayoutview.RefreshLayoutView;
import com.valvidex.travel.R;
import com.valvidex.travel.base.BaseFragment;
import com.valvidex.travel.network.ImageLoader;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.ADItem;
import com.valvidex.travel.network.bean.ProductItemBean;
import com.valvidex.travel.tools.DensityUtil;
import com.valvidex.travel.view.NoSlideGridView;
import com.valvidex.travel.view.NoSlideListView;

import java.util.ArrayList;

import roboguice.inject.InjectView;

public class GroupTravelListFragment extends BaseFragment {

    /**
     * Argument keys read in onCreate into paramOne and paramTwo when arguments are present.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String paramOne;
    private String paramTwo;

    /**
     * Set in onViewCreated just before initHeaderViews, which uses it for every inflation.
     */
    private LayoutInflater inflater;
    @InjectView(R.id.rf_layout)
    RefreshLayoutView refreshLayout;
    ConvenientBanner banner;

    NoSlideGridView gridView;

    NoSlideListView listView;


    private BaseListAdapter<ProductItemBean> adapter;
    /**
     * Final, so the list instance handed to the banner in initBanner never changes.
     */
    final ArrayList<ADItem> adList = new ArrayList<ADItem>();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_group_travel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paramOne = getArguments().getString(ARG_PARAM1);
            paramTwo = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inflater = LayoutInflater.from(getActivity());
        initHeaderViews();
    }

    private void initHeaderViews() {
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.fragment_group_line_head, null);

        // The same subtitle layout is inflated three times so that each section gets its own view
        // and label.
        View recommentSubtitleView = inflater.inflate(R.layout.fragment_group_line_subtitle, null);
        View hotCitySubtitleView = inflater.inflate(R.layout.fragment_group_line_subtitle, null);
        View allRoutesSubtitleView = inflater.inflate(R.layout.fragment_group_line_subtitle, null);

        TextView recommentSubtitleText = recommentSubtitleView.findViewById(R.id.group_line_subtitle);
        TextView hotCitySubtitleText = hotCitySubtitleView.findViewById(R.id.group_line_subtitle);
        TextView allRoutesSubtitleText = allRoutesSubtitleView.findViewById(R.id.group_line_subtitle);

        recommentSubtitleText.setText("路线推荐");
        hotCitySubtitleText.setText("热门城市");
        allRoutesSubtitleText.setText("全部路线");

        AbsListView.LayoutParams listParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.MATCH_PARENT);
        listView = new NoSlideListView(getActivity());
        listView.setLayoutParams(listParams);
        listView.setDivider(null);
        listView.setSelector(android.R.color.transparent);
        listView.setCacheColorHint(getResources().getColor(android.R.color.transparent));

        gridView = new NoSlideGridView(getActivity());
        // Spacing of 5 dp and side padding of 11 dp are converted to pixels for the current screen
        // density.
        gridView.setHorizontalSpacing(DensityUtil.dip2px(getActivity(), 5.0F));
        gridView.setVerticalSpacing(DensityUtil.dip2px(getActivity(), 5.0F));
        gridView.setPadding(DensityUtil.dip2px(getActivity(), 11.0F), 0, DensityUtil.dip2px(getActivity(), 11.0F), 0);
        gridView.setNumColumns(2);

        // 添加到头部布局
        rootView.addView(recommentSubtitleView);
        // The add order is the on-screen order: recommendation subtitle and list, then hot-city
        // subtitle and grid, then the all-routes subtitle above the product rows.
        rootView.addView(listView);

        rootView.addView(hotCitySubtitleView);
        rootView.addView(gridView);

        rootView.addView(allRoutesSubtitleView);

        // The header layout is passed to the adapter so it is shown above the product rows.
        adapter = new GroupTravelListAdapter(this, getActivity(), R.layout.group_travel_item, rootView);
        adapter.setLoadMoreEnabled(false);
        // Load-more is off, and the adapter starts empty before it is attached.
        adapter.clear();
        refreshLayout.setAdatper(adapter);
        // Runs after the header is built, because initBanner finds the banner view inside it.
        initBanner(rootView);
        // No request is made directly here; the automatic refresh is what starts loading.
        refreshLayout.autoRefresh();
    }

    /**
     * The three requests are sent together with no ordering between them, and each callback
     * updates its own part of the screen.
     */
    final void loadData() {
        executeWithCallback(NetworkApi.getRecommendRegions("product"), new RegionListCallback(this));
        executeWithCallback(NetworkApi.getRecommendProducts(4), new ProductListCallback(this));
        executeWithCallback(NetworkApi.getBanners(), new BannerDataCallback(this));
    }

    private void initBanner(View headerView) {
        banner = headerView.findViewById(R.id.adCycleView);
        // The first indicator drawable marks unfocused pages and the second marks the focused
        // page.
        banner.setPages(new FragmentBannerHolderCreator(this), adList)
                .setPageIndicator(new int[]{R.drawable.cycleview_dian_unfocus, R.drawable.cycleview_dian_focus})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    @Override
    public void onStop() {
        super.onStop();
        // banner is assigned from onViewCreated, so these lifecycle calls rely on the view having
        // been created.
        banner.stopTurning();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pages advance every 5000 ms, that is every 5 seconds, while the fragment is started.
        banner.startTurning(5000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 998 reloads the list. If the request code is also 997, the listener gets a
        // bundle with RefreshHeader set to 1.
        if (resultCode == 998) {
            refreshLayout.autoRefresh();
            if (requestCode == 997) {
                Bundle extras = new Bundle();
                extras.putInt("RefreshHeader", 1);
                notifyListener(extras);
            }
        }
    }

    /**
     * Builds one banner page. createView makes a centre-cropped image, and UpdateUI loads the ad's
     * image into it and makes a tap go to AdItemClickListener.
     */
    public class BannerImageHolder implements Holder<ADItem> {

        final GroupTravelListFragment fragment = GroupTravelListFragment.this;

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, ADItem data) {
            ImageLoader.loadImage(imageView, data.getImg(), 3);
            // A new listener on each update ties the page to the ad it is now showing.
            imageView.setOnClickListener(new AdItemClickListener(this, data));
        }
    }

}
