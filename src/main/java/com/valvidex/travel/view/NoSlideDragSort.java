/*
 * Drag-sort list that measures itself tall enough to show every item instead of scrolling.
 */
package com.valvidex.travel.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mobeta.android.dslv.DragSortListView;

public class NoSlideDragSort extends DragSortListView {
	
	public NoSlideDragSort(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 以极大的高度上限测量，使列表展开显示全部条目
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    // Shifted right by two so the size fits below the two mode bits a MeasureSpec packs into
	    // an int.
	    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
	            MeasureSpec.AT_MOST);
	    super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
