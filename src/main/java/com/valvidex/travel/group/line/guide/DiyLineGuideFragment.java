/*
 * Shows a three-page image guide that the user steps through with buttons rather than swipes. The
 * starting page comes from the fragment arguments. onActivityCreated finds the views, fills the
 * pager and then hooks up the buttons in that order, because each step uses fields set by the step
 * before. Finishing page 1 or page 2 records in CityPrefs which guide was seen and closes the
 * screen through the activity's back action.
 */
package com.valvidex.travel.group.line.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.base.BaseFragment;
import com.valvidex.travel.tools.CityPrefs;

import java.util.ArrayList;
import java.util.List;

public class DiyLineGuideFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The page to open on, from the arguments, or 0 when none is given.
     */
    private int point;

    private NoScrollViewPager viewPager;
    private TextView goButton;
    private TextView goButton3;
    private final int[] guideImageIds = new int[]{
            R.drawable.ic_guide_diy_route_1,
            R.drawable.ic_guide_diy_route_2,
            R.drawable.ic_guide_diy_route_3
    };

    public static DiyLineGuideFragment newInstance(int point) {
        DiyLineGuideFragment fragment = new DiyLineGuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("point", point);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            point = getArguments().getInt("point", 0);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_diy_line_guide;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(getView());
        setupViewPager();
        bindListeners();
    }

    private void initViews(View v) {
        viewPager = (NoScrollViewPager) v.findViewById(R.id.vp_guide);
        goButton = (TextView) v.findViewById(R.id.tv_go);
        goButton3 = (TextView) v.findViewById(R.id.tv_go3);
    }

    private void setupViewPager() {
        final List<String> data = new ArrayList<String>();
        for (final int id : guideImageIds) {
            // The pager's holders take string data, so each drawable id is stored as text and
            // parsed back when its page is bound.
            data.add(String.valueOf(id));
        }
        viewPager.setPages(new GuideBannerCreator(this), data);
        viewPager.setOnPageChangeListener(new GuidePageListener(this));
        // Looping is off, so page indexes 0 to 2 map directly to the three guide images with no
        // wrap-around.
        viewPager.setCanLoop(false);
        viewPager.setcurrentitem(this.point);

        // Opening on page 2 hides the first button and shows the second one. Pages 0 and 1 keep
        // the first button.
        switch (viewPager.getCurrentItem()) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                goButton.setVisibility(View.GONE);
                goButton3.setVisibility(View.VISIBLE);
                break;
            default:
        }
    }

    private void bindListeners() {
        goButton.setOnClickListener(this);
        goButton3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_go:
            case R.id.tv_go3:
                // Both buttons act on the page shown. Page 0 moves to page 1 without animation,
                // while pages 1 and 2 each end their own guide, so pages 0 and 1 form one guide
                // and page 2 forms another.
                switch (viewPager.getCurrentItem()) {
                    case 0:
                        viewPager.getViewPager().setCurrentItem(viewPager.getCurrentItem() + 1, false);

                        break;
                    case 1:
                        CityPrefs.markFirstGuideShown(getActivity());
                        getActivity().onBackPressed();
                        break;
                    case 2:
                        CityPrefs.markSecondGuideShown(getActivity());
                        getActivity().onBackPressed();
                        break;
                    default:
                }
                break;

            default:
        }
    }
}
