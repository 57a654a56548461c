/*
 * Builds and draws a rounded rectangle with a side tab, in bitmap coordinates, for a shader-backed
 * image view. loadAttributes reads the tab side, tab width and corner radius. The base class's
 * computeMatrix then calls buildPath with its scale and offsets, and drawShape fills the path
 * through the view-to-bitmap matrix using the bitmap-shader paint.
 */
package com.valvidex.travel.view.shapeimage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.valvidex.travel.R;

public class BubbleShape extends ShapePathHelper {

	/**
	 * 描述箭头的方向信息
	 * 
	 * 
	 */
	enum ArrowPosition {
		@SuppressLint("RtlHardcoded")
		LEFT, RIGHT
	}

	private final Path path = new Path();

	private ArrowPosition arrowPosition = ArrowPosition.LEFT;

	private int arrowWidth;

	private int radius = 0;

	private int scaledRadius = 0;

	@Override
	public void loadAttributes(final Context context, AttributeSet attrs,
			int style) {
		super.loadAttributes(context, attrs, style);

		// The border width read by the base class is overridden to zero.
		borderWidth = 0;

		if (attrs != null) {
			final TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.ShaderImageView, style, 0);

			arrowWidth = a.getDimensionPixelSize(10, 0);

			final int position = a.getInt(0,
					ArrowPosition.LEFT.ordinal());

			// The stored integer must be 0 (LEFT) or 1 (RIGHT); any other value fails the array
			// lookup.
			arrowPosition = ArrowPosition.values()[position];

			radius=a.getDimensionPixelSize(9, radius);
			
			a.recycle();
		}

		// With no width given, the arrow falls back to 10 dp, computed from xdpi, so a 320 xdpi
		// display gives 20 px.
		if (arrowWidth == 0) {
			final DisplayMetrics d = context.getResources().getDisplayMetrics();
			arrowWidth = dpToPx(d, 10);
		}
	}

	@Override
	public void drawShape(Canvas canvas, Paint shaderPaint, Paint borderPaint) {
		canvas.save();
		canvas.concat(matrix);
		shaderPaint.setColor(Color.RED);
		shaderPaint.setStrokeWidth(5.0f);
		
		canvas.drawPath(path, shaderPaint);
		canvas.restore();
	}

	@Override
	public void buildPath(int w, int h, float borderX, float borderY,
			float scale, float dx, float dy) {
		path.reset();

		// The offsets come from the base class's centre-crop. A 100x50 bitmap in a 200x200 area
		// gives scale 4 and dx -25, so the rectangle spans bitmap x from 25 to 75, which covers
		// the 200 visible px. Pixel sizes are divided by the scale so that they keep their size on
		// screen.
		final float left = -dx;
		final float top = -dy;
		final float arrowSize = arrowWidth / scale;
		final float right = (w + dx+dx);
		final float bottom = (h + dy+dy);
		final float halfheight = bottom / 2.0f+top;
		path.setFillType(Path.FillType.EVEN_ODD);
		
		scaledRadius = Math.round(radius / scale);
		switch (arrowPosition) {
		case LEFT:
			final float finalLeft = left + arrowSize;
			
			RectF rect =  new RectF(finalLeft, top, right + left, bottom+top);
			path.addRoundRect(rect, scaledRadius, scaledRadius, Path.Direction.CW);
			// The tab lies between y = r and 2r, where r is the scaled radius, so a radius of 0
			// collapses it. Even-odd fill makes the triangle and the quarter arc centred on the
			// left edge cancel where they overlap.
			path.moveTo(left, scaledRadius);
			path.lineTo(finalLeft, scaledRadius);
			path.lineTo(finalLeft,scaledRadius*2);
			RectF leftArrow = new RectF(left-(finalLeft-left), scaledRadius, finalLeft, scaledRadius*3);
			path.addArc(leftArrow, 0, -90);
			 
			break;
		case RIGHT:
			final float rightEdge = right + left;
			final float finalRight = rightEdge - arrowSize;
			
			
			RectF leftRec = new RectF(left, top, finalRight, bottom+top);
			path.addRoundRect(leftRec,  scaledRadius, scaledRadius, Path.Direction.CW);
			path.moveTo(rightEdge, scaledRadius);
			path.lineTo(finalRight, scaledRadius);
			path.lineTo(finalRight,scaledRadius*2);
			RectF rightArrow = new RectF(finalRight, scaledRadius, rightEdge * 2.0f - finalRight, scaledRadius*3);
			path.addArc(rightArrow,-90, -90  	);
			
			break;
		default:
			break;
		}
	}

	@Override
	public void resetPath() {
		scaledRadius=0;
		path.reset();
	}

}
