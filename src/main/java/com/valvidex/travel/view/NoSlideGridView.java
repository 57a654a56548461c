/*
 * Grid view whose height grows to fit all its items, so it has nothing left to scroll internally.
 */
package com.valvidex.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoSlideGridView extends GridView {
	    
	public NoSlideGridView(Context context) {
		super(context);
	}
	public NoSlideGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public NoSlideGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	// 以极大的高度上限测量，使网格展开显示全部条目
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    // Integer.MAX_VALUE >> 2 is the largest size that fits in the 30 size bits of a
	    // MeasureSpec; AT_MOST lets the grid take its full content height.
	    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
	            MeasureSpec.AT_MOST);
	    super.onMeasure(widthMeasureSpec, expandSpec);
	}

	 

}
