/*
 * Shows a two-choice dialog whose radio buttons report a code to an optional listener and then
 * close it. The constructor inflates the layout and wires both buttons to this class's onClick,
 * and show widens the window once it is showing. The context passed in must be an Activity,
 * because show casts it to reach the window manager.
 */
package com.valvidex.travel.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;

import com.valvidex.travel.R;

public class SexDialog extends Dialog implements View.OnClickListener {

	private Context context;

	private View rootView;

	private RadioButton menButton;
	private RadioButton womenButton;

	private OnSexSelectedListener listener;

	public SexDialog(Context context) {
		super(context, R.style.CalamaryDialog);
		this.initView(context);
	}

	private void initView(Context context) {
		this.context = context;

		rootView = LayoutInflater.from(this.context).inflate(
				R.layout.view_dialog_sex, null);
		bindViews();

		setContentView(rootView);

	}

	@Override
	public void show() {
		super.show();

		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		// The width is 70% of the display width, so a 1080 px display gives 756 px, while the
		// height keeps the existing window attributes.
		lp.width = (int) (display.getWidth() * 0.7); // 设置宽度

		getWindow().setAttributes(lp);
	}

	private void bindViews() {
		menButton = (RadioButton) rootView.findViewById(R.id.rdb_men);
		womenButton = (RadioButton) rootView.findViewById(R.id.rdb_women);

		menButton.setOnClickListener(this);
		womenButton.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Men report 1 and women report 2, and the dialog closes on either tap even when no
		// listener is set.
		case R.id.rdb_men:
			if (listener != null) {
				listener.onSexSelected(1);
			}
			dismiss();
			break;
		case R.id.rdb_women:
			if (listener != null) {
				listener.onSexSelected(2);
			}
			dismiss();
			break;
		default:
			break;
		}
	}

	public void setListener(OnSexSelectedListener listener) {
		this.listener = listener;
	}

	public interface OnSexSelectedListener {
		public void onSexSelected(int type);
	}

}
