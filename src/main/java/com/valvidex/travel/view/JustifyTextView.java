/*
 * Takes over TextView's text drawing: line breaks come from the view's Layout, but each line is
 * redrawn by hand. Spare width is spread between characters, so every line except the last, and
 * except those ending in a newline, reaches the view width. onDraw walks the lines and moves a
 * shared lineY baseline down. drawJustifiedLine draws one stretched line character by character at
 * that baseline. shouldJustify decides which lines are stretched.
 */
package com.valvidex.travel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class JustifyTextView extends TextView {

	private int lineY;
	private int viewWidth;

	public JustifyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 获取TextView画笔最后的结果
		TextPaint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		paint.drawableState = getDrawableState();
		// Every justified line is stretched to this width; it is kept in a field for
		// drawJustifiedLine.
		viewWidth = getMeasuredWidth();

		String text = getText().toString();
		// 初始Y坐标
		lineY = 0;
		// The first baseline sits one text size below the top.
		lineY += getTextSize();
		Layout layout = getLayout();
		if (layout == null) {
			return;
		}
		// 获取换行高度
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Example: an ascent-to-descent height of 40 px with a multiplier of 1.2 and no extra
		// spacing gives a 48 px step.
		int textHeight = (int) (Math.ceil(fm.descent - fm.ascent));
		textHeight = (int) (textHeight * layout.getSpacingMultiplier()
				+ layout.getSpacingAdd());
		// 逐行遍历
		for (int i = 0; i < layout.getLineCount(); i++) {
			int lineStart = layout.getLineStart(i);
			int lineEnd = layout.getLineEnd(i);
			float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd,
					getPaint());
			String line = text.substring(lineStart, lineEnd);
			// 判断是否需要绘制两端对齐
			if (i < layout.getLineCount() - 1) {
				if (shouldJustify(line)) {
					drawJustifiedLine(canvas, lineStart, line, width);
				} else {
					canvas.drawText(line, 0, lineY, paint);
				}
			}
			// 最后一行，直接输出
			else {
				canvas.drawText(line, 0, lineY, paint);
			}
			// 移至下一行
			lineY += textHeight;
		}
	}

	/**
	 * 绘制两端对齐文本
	 *
	 * @param canvas
	 *            画布
	 * @param lineStart
	 *            该行文字在整段文字内的起始位置
	 * @param line
	 *            该行文字
	 * @param width
	 *            该行文字所占宽度
	 */
	private void drawJustifiedLine(Canvas canvas, int lineStart, String line,
			float width) {
		float x = 0;
		// Two leading ASCII spaces on a line longer than three characters are drawn unstretched
		// and cut off before the gaps are counted.
		if (isIndented(lineStart, line)) {
			String blank = "  ";
			canvas.drawText(blank, 0, lineY, getPaint());
			x = StaticLayout.getDesiredWidth(blank, getPaint());
			line = line.substring(2);
		}

		// n is the number of gaps in the remaining line. For 10 characters measuring 270 px in a
		// 300 px view, each gap gets 30 / 9 ≈ 3.3 px, so the last character ends near 300.
		int n = line.length() - 1;
		int begin = 0;
		// Two leading full-width spaces are drawn at their natural width, and stretching starts
		// after them.
		if (line.length() > 2 && line.charAt(0) == '　'
				&& line.charAt(1) == '　') {
			String blank = line.substring(0, 2);
			float blankWidth = StaticLayout.getDesiredWidth(blank, getPaint());
			canvas.drawText(blank, x, lineY, getPaint());
			x += blankWidth;
			begin = 2;
		}
		// 计算每个字的间距
		float space = (viewWidth - width) / n;
		// 逐字绘制
		for (int i = begin; i < line.length(); i++) {
			// 截取单个字符
			String cStr = String.valueOf(line.charAt(i));
			// 获取字符宽度
			float cWidth = StaticLayout.getDesiredWidth(cStr, getPaint());
			// 绘制单个字符
			canvas.drawText(cStr, x, lineY, getPaint());
			x += cWidth + space;
		}
	}

	/**
	 * 判断是否是一段的开头
	 */
	private boolean isIndented(int start, String line) {
		return line.length() > 3 && line.charAt(0) == ' '
				&& line.charAt(1) == ' ';
	}

	/**
	 * 判断一段文字是否应该两端对齐
	 */
	private boolean shouldJustify(String line) {

		// Null or empty lines are drawn plainly.
		if (line == null || line.length() == 0) {
			return false;
		}

		// 结尾是否为换行符为新段落
		if (line.charAt(line.length() - 1) != '\n') {
			return true;
		}

		return false;
	}

}
