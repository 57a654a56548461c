package com.valvidex.travel.view.shapeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An {@link ImageView} that draws its image through a {@link ShapePathHelper}
 * and can be forced to a square aspect ratio.
 *
 */
public abstract class ShaderImageView extends ImageView {

	/** The path helper - internal class used to manage the path */
	private ShapePathHelper pathHelper;

	public ShaderImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPathHelper(context, attrs, defStyle);
	}

	public ShaderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPathHelper(context, attrs, 0);
	}

	public ShaderImageView(Context context) {
		super(context);
		initPathHelper(context, /* attrs */null, 0);
	}

	/**
	 * Runs from every constructor, so the helper exists and has its attributes before the first
	 * measure or draw.
	 */
	private void initPathHelper(Context context, AttributeSet attr, int style) {
		getPathHelper().loadAttributes(context, attr, style);
	}

	/**
	 * Returns a new instance of the path helper that will be used by this
	 * view
	 * 
	 * @return A new ShapePathHelper instance
	 */
	abstract protected ShapePathHelper createPathHelper();

	/**
	 * Returns the path helper used by this view
	 * 
	 * @return The path helper used by this view
	 */
	protected ShapePathHelper getPathHelper() {
		// Creation is lazy because the setImage* overrides can run inside ImageView's own
		// constructor, before pathHelper would otherwise be set.
		if (this.pathHelper == null) {
			this.pathHelper = createPathHelper();
		}

		return this.pathHelper;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Keeps the smaller side, e.g. 300 x 200 becomes 200 x 200.
		if (getPathHelper().isSquare()) {
			// Make sure we're always a square.
			final int w = getMeasuredWidth();
			final int h = getMeasuredHeight();
			final int d = w < h ? w : h;
			setMeasuredDimension(d, d);
		}
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		// Runs after super so getDrawable() returns the new image. The helper drops its shader and
		// rebuilds it on the next draw.
		getPathHelper().setDrawable(getDrawable());
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		getPathHelper().setDrawable(getDrawable());
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		getPathHelper().setDrawable(getDrawable());
	}

	@Override
	public void setImageURI(Uri uri) {
		super.setImageURI(uri);
		getPathHelper().setDrawable(getDrawable());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		getPathHelper().setSize(w, h);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Falls back to normal ImageView drawing when the helper drew nothing, such as for a
		// non-bitmap drawable or before a size is known.
		if (!getPathHelper().drawImage(canvas)) {
			super.onDraw(canvas);
		}
	}
}
