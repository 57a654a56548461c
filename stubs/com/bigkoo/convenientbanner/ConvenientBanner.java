// Stand-in for the banner library's ConvenientBanner: a support ViewPager with one page per item of
// a list that is kept by reference (notifyDataSetChanged() rebuilds the pages after the list
// changes), page holders made by a CBViewHolderCreator, indicator dots from two drawable ids,
// wrap-around paging unless turned off, and timed auto-advance (startTurning, stopped by
// stopTurning()).
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {
    /** While looping, the pager offers this many rounds of the items, starting in the middle one. */
    private static final int LOOP_ROUNDS = 1000;

    private final ViewPager viewPager;
    private final LinearLayout dots;
    private final PagerAdapter pagerAdapter = new PageAdapter();
    private final Runnable turnTask = new TurnTask();
    private CBViewHolderCreator creator;
    private List<T> items = new ArrayList<T>();
    /** Item count when the pages were last built. */
    private int size;
    private int[] indicator;
    private boolean canLoop = true;
    private long interval;
    private ViewPager.OnPageChangeListener listener;

    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL(Gravity.CENTER_HORIZONTAL);

        final int gravity;

        PageIndicatorAlign(int gravity) {
            this.gravity = gravity;
        }
    }

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageListener());
        addView(viewPager);
        dots = new LinearLayout(context);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    /** Shows one page per item; the list is kept, so call notifyDataSetChanged() after changing it. */
    public ConvenientBanner<T> setPages(CBViewHolderCreator creator, List<T> items) {
        this.creator = creator;
        this.items = items;
        notifyDataSetChanged();
        return this;
    }

    /** Rebuilds the pages and dots from the list and shows the first item. */
    public void notifyDataSetChanged() {
        size = items.size();
        pagerAdapter.notifyDataSetChanged();
        buildDots();
        setcurrentitem(0);
    }

    /** ids: the drawable of an unselected dot, then of the selected one. */
    public ConvenientBanner<T> setPageIndicator(int[] ids) {
        indicator = ids;
        buildDots();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        ((LayoutParams) dots.getLayoutParams()).gravity = Gravity.BOTTOM | align.gravity;
        dots.requestLayout();
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /** false: the first and last items are ends, and pager positions are item indices. */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        notifyDataSetChanged();
    }

    public void setcurrentitem(int index) {
        viewPager.setCurrentItem(firstPage() + index, false);
        showDots(getCurrentItem());
    }

    /** The index of the item shown. */
    public int getCurrentItem() {
        return index(viewPager.getCurrentItem());
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /** Moves to the next page every ms milliseconds until stopTurning(). */
    public void startTurning(long ms) {
        stopTurning();
        interval = ms;
        postDelayed(turnTask, ms);
    }

    public void stopTurning() {
        removeCallbacks(turnTask);
    }

    private int firstPage() {
        return canLoop && size > 1 ? size * (LOOP_ROUNDS / 2) : 0;
    }

    /** The item index of a pager position. */
    private int index(int position) {
        return size == 0 ? 0 : position % size;
    }

    private void buildDots() {
        dots.removeAllViews();
        if (indicator == null) {
            return;
        }
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < size; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(gap, gap, gap, gap);
            dots.addView(dot);
        }
        showDots(getCurrentItem());
    }

    private void showDots(int current) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            ((ImageView) dots.getChildAt(i)).setImageResource(indicator[i == current ? 1 : 0]);
        }
    }

    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return canLoop && size > 1 ? size * LOOP_ROUNDS : size;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            int index = index(position);
            Holder<T> holder = (Holder<T>) creator.createHolder();
            View page = holder.createView(getContext());
            holder.UpdateUI(getContext(), index, items.get(index));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
            if (listener != null) {
                listener.onPageScrolled(index(position), offset, offsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            showDots(index(position));
            if (listener != null) {
                listener.onPageSelected(index(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (listener != null) {
                listener.onPageScrollStateChanged(state);
            }
        }
    }

    private class TurnTask implements Runnable {
        @Override
        public void run() {
            int count = pagerAdapter.getCount();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, interval);
        }
    }
}
