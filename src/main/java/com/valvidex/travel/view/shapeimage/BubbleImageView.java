/*
 * Image view that draws its bitmap inside a bubble outline. It supplies a BubbleShape as the path
 * helper, which ShaderImageView creates lazily and uses for measuring and drawing.
 */
package com.valvidex.travel.view.shapeimage;

import android.content.Context;
import android.util.AttributeSet;

public class BubbleImageView extends ShaderImageView {

	public BubbleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BubbleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BubbleImageView(Context context) {
		super(context);
	}

	@Override
	public ShapePathHelper createPathHelper() {
		return new BubbleShape();
	}
}
