/*
 * Presents an app-update prompt built from a VersionBean, letting the user download the new
 * package or dismiss the prompt and optionally skip that version. Construction inflates the layout
 * and looks up the views before binding listeners, since the listeners need those views to exist.
 * It also starts with outside taps disabled. showUpdate then fills in the texts, sets
 * cancelability from the force flag and shows the dialog. The context must be an Activity for both
 * show and the download call.
 */
package com.valvidex.travel.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.network.bean.VersionBean;
import com.valvidex.travel.tools.AppActions;
import com.valvidex.travel.tools.SpUtils;

public class UpdateDialog extends Dialog implements View.OnClickListener {

	private Context context;

	private View rootView;

	private TextView versionView;
	private TextView sizeView;
	private TextView msgView;

	private CheckBox ignoreCheckBox;

	private Button updateButton;
	private Button cancelButton;

	private String downloadUrl;

	public UpdateDialog(Context context) {
		super(context, R.style.CalamaryDialog);
		initDialog(context);
	}

	private void initDialog(Context context) {
		this.context = context;

		rootView = LayoutInflater.from(this.context).inflate(
				R.layout.view_dialog_update, null);
		findViews();
		bindListeners();
		this.setContentView(rootView);
		setCanceledOnTouchOutside(false);

		onLayoutReady();

	}

	private void bindListeners() {
		updateButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	private void onLayoutReady() {

	}

	@Override
	public void show() {
		super.show();

		Display display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		// The width is 80% of the display width, so a 1080 px display gives 864 px.
		lp.width = (int) (display.getWidth() * 0.8); // 设置宽度

		getWindow().setAttributes(lp);
	}

	private void findViews() {
		versionView = (TextView) rootView.findViewById(R.id.tv_up_version);
		sizeView = (TextView) rootView.findViewById(R.id.tv_up_size);
		msgView = (TextView) rootView.findViewById(R.id.tv_up_msg);

		ignoreCheckBox = (CheckBox) rootView.findViewById(R.id.chb_up_igone);

		updateButton = (Button) rootView.findViewById(R.id.btn_up);
		cancelButton = (Button) rootView.findViewById(R.id.btn_up_cancel);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_up_cancel:
			// When the ignore box is ticked, the skip flag and the version label are saved under
			// the VERSION preferences. The label includes the prefix set in showUpdate, so version
			// 2.1 is stored as 最新版本:2.1.
			if (ignoreCheckBox.isChecked()) {
				SpUtils.putBoolean(context, "VERSION", "isIgone", true);
				SpUtils.putString(context, "VERSION", "VERSION",
						versionView.getText().toString());
			}
			dismiss();
			break;
		case R.id.btn_up:
			// Starts the download with the URL from the last showUpdate call, then closes the
			// dialog.
			AppActions.downloadApk((Activity) context, downloadUrl);
			dismiss();
			break;
		default:
			break;
		}
	}

	public void showUpdate(VersionBean bean) {
		// A null bean leaves the dialog unshown, and the size row is always hidden.
		if (bean != null) {
			// A forced update can't be dismissed by tapping outside.
			this.setCanceledOnTouchOutside(!bean.isForce_update());
			downloadUrl = bean.getDownload_url();
			msgView.setText(bean.getVersion_info());
			versionView.setText("最新版本:" + bean.getVersion());
			sizeView.setVisibility(View.GONE);
			this.show();
		}
	}

}
