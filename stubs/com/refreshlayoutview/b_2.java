// Stand-in for the pull-to-refresh list library's generic adapter base (obfuscated name b_2): a
// support RecyclerView adapter over a list of T, one row layout each, with an optional header as
// the first row. RefreshLayoutView runs its load hooks; c() rebinds every row.
package com.refreshlayoutview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.refreshlayoutview.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class b_2<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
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

    b_2(Context context, int layoutId, View header) {
        this.context = context;
        this.layoutId = layoutId;
        this.header = header;
    }

    /** Runs the refresh hook, which loads page 1. */
    abstract void refreshData();

    /** Runs the next-page hook with the page to load. */
    abstract void loadPage(int page);

    /** Runs the bind hook; position is the index into the data, the header not counted. */
    abstract void bind(Row row, T item, int position);

    public void c() {
        notifyDataSetChanged();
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new Row(header);
        }
        return new Row(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (header != null) {
            if (position == 0) {
                return;
            }
            position--;
        }
        bind((Row) holder, data.get(position), position);
    }

    /** One row, offered to the bind hooks through both kinds of ViewHolder. */
    static class Row extends RecyclerView.ViewHolder {
        final ViewHolder holder;
        final com.refreshlayoutview.adapter.ViewHolder adapterHolder;

        Row(View itemView) {
            super(itemView);
            holder = new ViewHolder(itemView);
            adapterHolder = new com.refreshlayoutview.adapter.ViewHolder(itemView);
        }
    }
}
