package com.valvidex.travel.view.shapeimage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.valvidex.travel.R;

/**
 * Internal class used to manage the Path (desired shape) of the BubbleImageView
 * 
 */
public abstract class ShapePathHelper {

	protected int borderColor = Color.BLACK;

	protected int borderWidth = 0;

	protected float alpha = 1f;

	protected int width;

	protected int height;

	protected boolean square = false;

	protected final Matrix matrix = new Matrix();

	protected final Paint borderPaint;

	protected final Paint shaderPaint;

	protected BitmapShader shader;

	protected Drawable drawable;

	/**
	 * The border paint only strokes, and the shader paint gets its shader in updateShader.
	 */
	public ShapePathHelper() {
		borderPaint = new Paint();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);

		shaderPaint = new Paint();
		shaderPaint.setAntiAlias(true);
	}

	/**
	 * Converts density independent pixels to platform pixels
	 * 
	 * @param dm The current display metrics being used
	 * @param dipValue The DIP value to be converted
	 * @return The equivalent pixel size
	 */
	protected final int dpToPx(final DisplayMetrics dm, final int dipValue) {
		// Scales by xdpi over 160, e.g. 10 dp at xdpi 320 gives 20 px.
		return Math.round(dipValue * (dm.xdpi / DisplayMetrics.DENSITY_DEFAULT));
	}

	/**
	 * Returns whether this image must alaways be a square
	 * 
	 * @return True if always must be a square
	 */
	public boolean isSquare() {
		return square;
	}

	/**
	 * Loads the attributes from the style or from xml
	 * 
	 * @param context The context being used
	 * @param attrs The attributes being used
	 * @param style The style being used
	 */
	public void loadAttributes(final Context context, AttributeSet attrs,
			int style) {
		if (attrs != null) {
			final TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.ShaderImageView, style, 0);

			borderColor = a.getColor(5, borderColor);
			borderWidth = a.getDimensionPixelSize(6, borderWidth);
			alpha = a.getFloat(7, alpha);
			square = a.getBoolean(4, square);

			a.recycle();
		}

		borderPaint.setColor(borderColor);
		// alpha runs from 0 to 1 and is truncated into 0..255, e.g. 0.5 gives 127.
		borderPaint.setAlpha(Float.valueOf(alpha * 255.0f).intValue());
		borderPaint.setStrokeWidth(borderWidth);
	}

	/**
	 * Draws the Drawable to the canvas of the view using the matrix and path
	 * built by {@link #computeMatrix()}, with the shader paint.
	 * 
	 * @param canvas The canvas where the drawable will be drawn
	 * @return True if the drawable was drawn, false otherwise
	 */
	public boolean drawImage(final Canvas canvas) {
		// The shader is built lazily here. It stays null for non-bitmap or empty images, and then
		// the false result sends the view to its default drawing.
		if (shader == null) {
			updateShader();
		}

		boolean isDrawed = false;

		// width and height are 0 until setSize runs, so nothing is drawn here before the first
		// layout.
		if (shader != null && width > 0 && height > 0) {
			drawShape(canvas, shaderPaint, borderPaint);
			isDrawed = true;
		}

		return isDrawed;
	}

	/**
	 * Draws the desired path {@link android.graphics.Path} into the canvas
	 * {@link Canvas}, using the Paint {@link Paint} provided
	 * 
	 * @param canvas The canvas where the path will be drawn
	 * @param bitmapPaint The paint used to draw the bitmap shader
	 * @param borderPaint the paint used to draw the border
	 */
	public abstract void drawShape(Canvas canvas, Paint bitmapPaint,
			Paint borderPaint);

	/**
	 * Builds the path for the given bitmap size, available area, scale and
	 * offsets.
	 */
	public abstract void buildPath(int w, int h, float borderX, float borderY,
			float scale, float dx, float dy);

	public abstract void resetPath();

	/**
	 * Sets the view size so the clip can be updated
	 * 
	 * @param w The new width of the view
	 * @param h The new height of the view
	 */
	public void setSize(int w, int h) {
		// Use square dimensions when required
		width = w;
		height = h;

		if (isSquare()) {
			// In square mode both sides take the smaller value.
			width = height = Math.min(width, height);
		}

		// Without a shader the matrix waits for drawImage, which builds both.
		if (shader != null) {
			computeMatrix();
		}
	}

	/**
	 * Create the Matrix that will be used by the BitmapShader, using the scale,
	 * translation and size provided. Build Path at the same time.
	 * 
	 * @return the bitmap used to create the Shader, or null if there is none
	 */

	public Bitmap computeMatrix() {
		float scale;
		float dx = 0;
		float dy = 0;

		final Bitmap bitmap = getBitmap();

		if (bitmap != null) {
			final int bitmapWidth = bitmap.getWidth();
			final int bitmapHeight = bitmap.getHeight();

			if (bitmapWidth > 0 && bitmapHeight > 0) {
				final float borderX = Math.round(width - 2.0f * borderWidth);
				final float borderY = Math.round(height - 2.0f * borderWidth);

				// Center-crop: the scale fills the tighter side and the other side is centered.
				// For a 200 x 100 view with no border and a 400 x 100 bitmap, 40000 > 20000, so
				// scale is 1 and dx = round((200 - 400) / 2) = -100.
				if ((bitmapWidth * borderY) > bitmapHeight * borderX) {
					scale = borderY / bitmapHeight;
					dx = Math.round((borderX / scale - bitmapWidth) / 2);
				} else {
					scale = borderX / bitmapWidth;
					dy = Math.round((borderY / scale - bitmapHeight) / 2);
				}

				// Order matters. dx and dy shift in bitmap units before scaling, and the border
				// offset applies in view pixels after.
				matrix.setScale(scale, scale);
				matrix.preTranslate(dx, dy);
				matrix.postTranslate(borderWidth, borderWidth);

				buildPath(bitmapWidth, bitmapHeight, borderX, borderY, scale,
						dx, dy);

				return bitmap;
			}
		}

		// Without a usable bitmap the path is cleared, so an old shape is not drawn.
		resetPath();

		return null;
	}

	public final void setDrawable(Drawable d) {
		this.drawable = d;

		// Clearing the shader makes the next draw call updateShader and pick up the new bitmap.
		shader = null;
		shaderPaint.setShader(null);
	}

	protected void updateShader() {
		Bitmap bitmap = this.computeMatrix();

		if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
			// CLAMP repeats the edge pixels outside the bitmap.
			shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			shaderPaint.setShader(shader);
		}
	}

	/**
	 * Retrieves the bitmap from the Drawable
	 * 
	 * @return The Bitmap representing the Drawable
	 */
	protected Bitmap getBitmap() {
		if (drawable != null) {
			// Only a BitmapDrawable yields a bitmap, and any other drawable returns null.
			if (drawable instanceof BitmapDrawable)
				return ((BitmapDrawable) drawable).getBitmap();
		}

		return null;
	}
}
