/*
 * Builds a title bar by inflating a header layout and adding it as this view's child; the layout
 * holds left, middle and right containers that the setters fill. setTitle and setTitleView replace
 * the middle content, setLeftButtonTextWithImg replaces the left content, addRightButton appends
 * to the right, and clearContainers empties all three. initViews runs in both constructors, so the
 * container fields are set before any setter is called.
 */
package com.valvidex.travel.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvidex.travel.R;

public class HeaderLayout extends LinearLayout {
	private Context context;
	private RelativeLayout headerView;
	private LinearLayout leftContainer;
	private LinearLayout rightContainer;
	private LinearLayout middleContainer;
	private LayoutInflater inflater;

	public HeaderLayout(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public HeaderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews(){
		inflater = LayoutInflater.from(getContext()); 
		// Inflated without a parent, so the root's layout_ attributes are dropped and addView
		// gives it this LinearLayout's default params.
		headerView = (RelativeLayout) inflater.inflate(
				R.layout.base_common_header, null, false);  
		leftContainer = (LinearLayout) headerView.findViewById(R.id.leftContainer);
		rightContainer =(LinearLayout) headerView.findViewById(R.id.rightContainer);
		middleContainer = (LinearLayout) headerView.findViewById(R.id.middleContainer);
		addView(headerView);
	}

	/**
	 * Any earlier title, text or custom view, is removed; the size is in scaled pixels.
	 */
	public void setTitle(String title) {
		TextView textView = new TextView(context);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(21f);
		textView.setText(title);
		middleContainer.removeAllViews();
		middleContainer.addView(textView);
	}

	public void setTitleView(View view) {
		middleContainer.removeAllViews();
		middleContainer.addView(view);
	}


	public void clearContainers() {
		leftContainer.removeAllViews();
		rightContainer.removeAllViews();
		middleContainer.removeAllViews();
	}

	/**
	 * 设置左边的文字
	 */
	public void setLeftButtonText(String text,String color) {
		// Expects a view with id txtButton already inside the left container, such as one added by
		// setLeftButtonTextWithImg. Color.parseColor throws on a string it cannot parse.
		TextView txtButton = (TextView) leftContainer.findViewById(R.id.txtButton);
		txtButton.setText(text);
		//颜色不为空时才设置文字颜色
		if (color != null) {
			txtButton.setTextColor(Color.parseColor(color));
		}
	}
	/**
	 * 设置文字和图片
	 */
	public void setLeftButtonTextWithImg(String text,int textColor,int drawableId,OnClickListener clickListener) {

		View view = inflater.inflate(R.layout.base_common_header_btn_with_text, null,
				false);
		leftContainer.removeAllViews();
		leftContainer.addView(view);
		TextView txtButton = (TextView) leftContainer.findViewById(R.id.txtButton);
		txtButton.setText(text);
		// textColor is a color resource id, since it is resolved through getColor. The bounds are
		// set to the drawable's minimum size because setCompoundDrawables uses the drawable's
		// existing bounds.
		Drawable drawable= getContext().getResources().getDrawable(drawableId); 
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight()); 
		txtButton.setCompoundDrawables(drawable, null, null, null);
		txtButton.setTextColor(getResources().getColor(textColor));
		txtButton.setOnClickListener(clickListener);
	}


	/**
	 * 在右边添加图片按钮
	 */
	public ImageButton addRightButton(int drawable, OnClickListener clickListener) {
		// Each call adds another button after the existing ones without clearing them.
		View view = inflater.inflate(R.layout.base_common_header_btn, null,
				false);
		ImageButton imgButton = (ImageButton) view.findViewById(R.id.imgButton);
		imgButton.setImageResource(drawable);
		imgButton.setOnClickListener(clickListener);
		rightContainer.addView(view);
		return imgButton;
	}

	public void setBackgroundAlph(int alph) {
		// alph ranges from 0 (transparent) to 255 (opaque) and affects only the header's
		// background drawable.
		headerView.getBackground().setAlpha(alph);

	}

}
