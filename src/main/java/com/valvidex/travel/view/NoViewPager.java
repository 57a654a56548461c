/*
 * ViewPager whose swipe paging is off until setPagingEnabled(true). While off, it neither
 * intercepts nor consumes touches, so they reach its pages and parents. Pages can still change
 * through setCurrentItem.
 */
package com.valvidex.travel.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoViewPager extends ViewPager {
    
	/**
	 * Checked on every touch event, so changing it takes effect with the next gesture.
	 */
	private boolean pagerEnabled = false;
	public NoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	 
	public NoViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if(this.pagerEnabled){
	        return super.onInterceptTouchEvent(event);
	    }
	    return false;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(this.pagerEnabled){
			return super.onTouchEvent(event);
	    }
	    return false;
	}

	public void setPagingEnabled(boolean enabled) {  
		this.pagerEnabled = enabled; 
	} 
		
}
