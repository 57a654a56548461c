// Stand-in for the pull-to-refresh list view (com.refreshlayoutview): a support SwipeRefreshLayout
// around a RecyclerView with a LinearLayoutManager. Pulling down or a refresh call runs the
// adapter's refresh hook; scrolling to the end runs its next-page hook. An image (and text) is
// shown over the list while the adapter has no rows: the error image after a failed load, else
// the empty one.
package com.refreshlayoutview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RefreshLayoutView extends FrameLayout {
    private final SwipeRefreshLayout swipeLayout;
    private final RecyclerView recyclerView;
    private final LinearLayout emptyLayout;
    private final ImageView emptyImage;
    private final TextView emptyText;
    private final Listener listener = new Listener();
    private final RecyclerView.AdapterDataObserver observer = new EmptyObserver();
    private BaseListAdapter adapter;
    private boolean enabledUp = true;
    /** A refresh or a next page is on its way. */
    private boolean loading;
    private boolean failed;
    private int emptyRes;
    private int emptyTextRes;
    private int errorRes;

    public RefreshLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addOnScrollListener(listener);
        swipeLayout = new SwipeRefreshLayout(context);
        swipeLayout.setOnRefreshListener(listener);
        swipeLayout.addView(recyclerView);
        addView(swipeLayout);

        emptyImage = new ImageView(context);
        emptyText = new TextView(context);
        emptyText.setGravity(Gravity.CENTER);
        emptyLayout = new LinearLayout(context);
        emptyLayout.setOrientation(LinearLayout.VERTICAL);
        emptyLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        emptyLayout.addView(emptyImage);
        emptyLayout.addView(emptyText);
        emptyLayout.setVisibility(GONE);
        addView(emptyLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
    }

    public void setAdatper(BaseListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
        }
        this.adapter = adapter;
        adapter.view = this;
        adapter.registerAdapterDataObserver(observer);
        recyclerView.setAdapter(adapter);
        showEmpty();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Turns the pull-down gesture on or off; refresh calls still load. */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        swipeLayout.setEnabled(enabled);
    }

    public void setEnabledDown(boolean enabled) {
        swipeLayout.setEnabled(enabled);
    }

    /** Turns loading the next page at the end of the list on or off. */
    public void setEnabledUP(boolean enabled) {
        enabledUp = enabled;
    }

    public void setDividerItemDecoration(DividerItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setEmptyView(int drawableRes) {
        setEmptyView(drawableRes, 0);
    }

    public void setEmptyView(int drawableRes, int stringRes) {
        emptyRes = drawableRes;
        emptyTextRes = stringRes;
        if (stringRes != 0) {
            emptyText.setText(stringRes);
        }
        showEmpty();
    }

    public void setErrorView(int drawableRes) {
        errorRes = drawableRes;
        showEmpty();
    }

    /** Shows the refreshing indicator and runs the adapter's refresh hook (page 1). */
    public void autoRefresh() {
        if (adapter == null) {
            return;
        }
        loading = true;
        swipeLayout.setRefreshing(true);
        adapter.onRefresh();
    }

    /** Ends the refreshing or loading state. */
    public void loadComplete() {
        loaded(failed);
    }

    /** Ends the refreshing or loading state and shows the error image while there are no rows. */
    public void loadFailed() {
        loaded(true);
    }

    void loaded(boolean failed) {
        this.failed = failed;
        loading = false;
        swipeLayout.setRefreshing(false);
        showEmpty();
    }

    private void showEmpty() {
        boolean error = failed && errorRes != 0;
        int image = error ? errorRes : emptyRes;
        boolean show = image != 0 && (adapter == null || adapter.data.isEmpty());
        emptyLayout.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            emptyImage.setImageResource(image);
            emptyText.setVisibility(!error && emptyTextRes != 0 ? VISIBLE : GONE);
        }
    }

    private class Listener extends RecyclerView.OnScrollListener
            implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            autoRefresh();
        }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            LinearLayoutManager manager = (LinearLayoutManager) view.getLayoutManager();
            if ((dx > 0 || dy > 0) && enabledUp && adapter != null && adapter.loadMore && !loading
                    && manager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                loading = true;
                adapter.onLoadMore(adapter.page + 1);
            }
        }
    }

    private class EmptyObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            showEmpty();
        }
    }
}
