// Stand-in for the pull-to-refresh list library's list adapter: a support RecyclerView adapter over
// a list of T, one row layout each, with an optional header as the first row. Subclasses override
// the hooks onRefresh, onLoadMore and onBindItem. RefreshLayoutView runs the load hooks; their
// callbacks hand the rows back through setData (page 1) or addData (next page), which also end the
// list view's loading state.
package com.refreshlayoutview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.refreshlayoutview.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BaseListAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private static final int TYPE_HEADER = 1;

    final Context context;
    final int layoutId;
    final View header;
    List<T> data = new ArrayList<T>();
    /** The list view showing this adapter, set by RefreshLayoutView.setAdatper. */
    RefreshLayoutView view;
    /** The last page loaded: 1 after a refresh, one more after each appended page. */
    int page = 1;
    boolean loadMore = true;

    public BaseListAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    /** header is shown as the first row, above the data rows. */
    public BaseListAdapter(Context context, int layoutId, View header) {
        this.context = context;
        this.layoutId = layoutId;
        this.header = header;
    }

    /** The refresh hook: loads page 1 and hands it to setData. */
    public void onRefresh() {
    }

    /** The next-page hook: loads the given page (2 or more) and hands it to addData. */
    public void onLoadMore(int page) {
    }

    /** The bind hook; position is the index into the data, the header not counted. */
    public void onBindItem(ViewHolder holder, T item, int position) {
    }

    /** Replaces the rows with a copy of items (page 1). */
    public void setData(List<T> items) {
        data = items == null ? new ArrayList<T>() : new ArrayList<T>(items);
        page = 1;
        loaded();
    }

    /** Appends the rows of the next page. */
    public void addData(List<T> items) {
        if (items != null && !items.isEmpty()) {
            data.addAll(items);
            page++;
        }
        loaded();
    }

    /** The live list of rows; call notifyDataSetChanged after changing it. */
    public List<T> getData() {
        return data;
    }

    public int getDataCount() {
        return data.size();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /** false: scrolling to the end asks for no further page. */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMore = enabled;
    }

    private void loaded() {
        notifyDataSetChanged();
        if (view != null) {
            view.loaded(false);
        }
    }

    @Override
    public int getItemCount() {
        return data.size() + (header == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        return header != null && position == 0 ? TYPE_HEADER : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new ViewHolder(header);
        }
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (header != null) {
            if (position == 0) {
                return;
            }
            position--;
        }
        onBindItem(holder, data.get(position), position);
    }
}
