// Stand-in for the pull-to-refresh list library's row holder (com.refreshlayoutview.adapter):
// finds and caches the views of one row.
package com.refreshlayoutview.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {
    private final View itemView;
    private final SparseArray<View> views = new SparseArray<View>();

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public View getItemView() {
        return itemView;
    }
}
