// Stand-in for the pull-to-refresh list library's list adapter. Subclasses override one hook of
// each kind (refresh, next page, bind) under one of several names; the base declares every name as
// a no-op and calls them all. The hooks start loads; their callbacks hand the rows back through
// setData (page 1) or addData (next page), which also end the list view's loading state.
package com.refreshlayoutview;

import android.content.Context;
import android.view.View;

import com.refreshlayoutview.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BaseListAdapter<T> extends b_2<T> {

    public BaseListAdapter(Context context, int layoutId) {
        super(context, layoutId, null);
    }

    /** header is shown as the first row, above the data rows. */
    public BaseListAdapter(Context context, int layoutId, View header) {
        super(context, layoutId, header);
    }

    public void onRefresh() {
    }

    public void onReset() {
    }

    public void loadData() {
    }

    public void requestData() {
    }

    public void onLoadMore(int page) {
    }

    public void onAction(int page) {
    }

    public void onPositionChanged(int page) {
    }

    public void onPageLoaded(int page) {
    }

    public void onItemClick(int page) {
    }

    public void onBindItem(ViewHolder holder, T item, int position) {
    }

    public void onBindItem(com.refreshlayoutview.holder.ViewHolder holder, T item, int position) {
    }

    public void bindItem(ViewHolder holder, T item, int position) {
    }

    public void bindItem(com.refreshlayoutview.holder.ViewHolder holder, T item, int position) {
    }

    public void convert(ViewHolder holder, T item, int position) {
    }

    public void convert(com.refreshlayoutview.holder.ViewHolder holder, T item, int position) {
    }

    public void bindView(ViewHolder holder, T item, int position) {
    }

    @Override
    void refreshData() {
        onRefresh();
        onReset();
        loadData();
        requestData();
    }

    @Override
    void loadPage(int page) {
        onLoadMore(page);
        onAction(page);
        onPositionChanged(page);
        onPageLoaded(page);
        onItemClick(page);
    }

    @Override
    void bind(Row row, T item, int position) {
        onBindItem(row.adapterHolder, item, position);
        onBindItem(row.holder, item, position);
        bindItem(row.adapterHolder, item, position);
        bindItem(row.holder, item, position);
        convert(row.adapterHolder, item, position);
        convert(row.holder, item, position);
        bindView(row.adapterHolder, item, position);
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

    public void appendData(List<T> items) {
        addData(items);
    }

    public void onItemsLoaded(List<T> items) {
        addData(items);
    }

    @SuppressWarnings("unchecked")
    public void setItems(List items) {
        setData(items);
    }

    /** The live list of rows; call notifyDataChanged after changing it. */
    public List<T> getData() {
        return data;
    }

    public int getDataCount() {
        return data.size();
    }

    public void clear() {
        data.clear();
        c();
    }

    /** false: scrolling to the end asks for no further page. */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMore = enabled;
    }

    public void notifyChanged() {
        c();
    }

    public void notifyDataChanged() {
        c();
    }

    private void loaded() {
        c();
        if (view != null) {
            view.loaded(false);
        }
    }
}
