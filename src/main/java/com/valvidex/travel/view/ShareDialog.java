/*
 * Offers several social platforms and an in-app group share. A tap closes the dialog and hands the
 * current share data to ShareHelper, with this dialog as the result listener. Callers set the text
 * through setShareData and may call setProduct to reveal the group-share row, both before the user
 * taps. Completion and error callbacks arrive through PlatformActionListener and are posted to the
 * Activity's UI thread as ShareCompleteTask and ShareErrorTask, which call onShareEnd; cancel
 * calls onShareEnd directly. The context must be an Activity, because both the inflater and the
 * UI-thread posting cast it.
 */
package com.valvidex.travel.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.valvidex.travel.R;
import com.valvidex.travel.group.share.ShareToGroupActivity;
import com.valvidex.travel.network.bean.produt.ProdutDetailBean;
import com.valvidex.travel.tools.CityPrefs;
import com.valvidex.travel.tools.share.ShareHelper;

import java.util.HashMap;

public class ShareDialog extends Dialog implements View.OnClickListener,
		PlatformActionListener {

	private Context context;
	private View rootView;

	private TextView titleView;

	private ImageView qqButton = null;

	private ImageView qzoneButton = null;

	private ImageView sinaWeiboButton = null;

	private ImageView shortMessageButton = null;

	private ImageView weixinButton = null;

	private ImageView weixinFriendsButton = null;

	private ImageView shareYouyuView;

	private Button cancelButton = null;

	private String shareTitle = " ";

	private String shareContent = " ";

	private String shareUrl = " ";

	private String shareImageUrl = " ";

	private LinearLayout shareYouyuLayout;

	private ProdutDetailBean product;

	/**
	 * This is set only by setShareData, and without it platform shares other than SMS send an
	 * empty title.
	 */
	private boolean hasTitle;

	public ShareDialog(Context context) {
		super(context, R.style.CalamaryDialog);
		this.context = context;
		initViews();
	}

	public void setShareData(String title, String content, String url,
			String imageUrl) {
		this.shareTitle = title;
		this.shareUrl = url;
		this.shareImageUrl = imageUrl;
		this.shareContent = content;
		hasTitle = true;
	}

	private void initViews() {
		rootView = ((Activity) context).getLayoutInflater().inflate(
				R.layout.layout_share_popup_window, null);
		setContentView(rootView);

		titleView = (TextView) rootView.findViewById(R.id.tv_title);
		qqButton = (ImageView) rootView.findViewById(R.id.share_qq);
		qzoneButton = (ImageView) rootView.findViewById(R.id.share_qzone);

		sinaWeiboButton = (ImageView) rootView
				.findViewById(R.id.share_sina_weibo);
		shortMessageButton = (ImageView) rootView
				.findViewById(R.id.share_short_message);
		weixinButton = (ImageView) rootView.findViewById(R.id.share_weixin);
		weixinFriendsButton = (ImageView) rootView
				.findViewById(R.id.share_weixin_friends);
		shareYouyuView = (ImageView) rootView.findViewById(R.id.share_youyu);

		shareYouyuLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_share_youyu);

		cancelButton = (Button) rootView.findViewById(R.id.btn_cancle_share);

		// Tapping the content area outside the buttons is handled the same way as cancel in
		// onClick.
		rootView.findViewById(R.id.ll_popu_contnet).setOnClickListener(this);

		qqButton.setOnClickListener(this);
		qzoneButton.setOnClickListener(this);
		sinaWeiboButton.setOnClickListener(this);
		shortMessageButton.setOnClickListener(this);
		weixinButton.setOnClickListener(this);
		weixinFriendsButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		shareYouyuView.setOnClickListener(this);

	}

	/**
	 * This changes only the heading shown in the dialog; the title that gets shared comes from
	 * setShareData.
	 */
	public void setTitle(String title) {
		titleView.setText(title);
	}

	/**
	 * Builds a product bean from the given values for the in-app group share and makes that
	 * option's row visible. Without this call the group-share button does nothing.
	 */
	public void setProduct(int producetId, String title, String des, String img,
			int views, int attractions) {
		product = new ProdutDetailBean();
		product.setId(producetId);
		product.setName(title);
		product.setSummary(des);
		product.setCover_image(img);
		product.setPlayCount(views);
		product.setTouristSightCount(attractions);

		shareYouyuLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		// This stays null for any id the switch does not match, so the empty check below skips
		// sharing.
		String platform = null;
		switch (v.getId()) {
		case R.id.btn_cancle_share:
		case R.id.ll_popu_contnet:
			dismiss();
			return;
		case R.id.share_youyu:
			// Unless setProduct has been called, this tap does nothing beyond closing the dialog.
			if (product != null) {
				ShareToGroupActivity.start(context, product.getId(),
						product.getName(), product.getSummary(),
						product.getCover_image(), product.getPlayCount(),
						product.getTouristSightCount());
			}
			return;
		case R.id.share_weixin:
			platform = Wechat.NAME;
			break;
		case R.id.share_weixin_friends:
			platform = WechatMoments.NAME;
			break;
		case R.id.share_sina_weibo:
			platform = SinaWeibo.NAME;
			break;
		case R.id.share_qq:
			platform = QQ.NAME;
			break;
		case R.id.share_qzone:
			platform = QZone.NAME;
			break;
		case R.id.share_short_message:
			// SMS puts the title on its own line above the content and always uses shareTitle. It
			// is also sent without the network check that the other platforms need.
			ShareHelper.getInstance(context).share(shareTitle,
					shareTitle + "\n" + shareContent,
					shareUrl, shareImageUrl, true, ShortMessage.NAME, false,
					this);
			return;
		}
		// Platform shares run only when CityPrefs reports a network connection and a platform was
		// chosen; otherwise the tap only closes the dialog.
		if (CityPrefs.isNetworkConnected(context)
				&& !TextUtils.isEmpty(platform)) {
			this.prepareShare();

			String title;

			if (hasTitle) {
				title = shareTitle;
			} else {
				title = "";
			}

			ShareHelper.getInstance(context).share(title,
					shareContent, shareUrl,
					shareImageUrl, true, platform, false, this);
		}

	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	private void prepareShare() {

	}

	final void onShareEnd() {

	}

	/**
	 * The result is posted onto the Activity's UI thread through runOnUiThread, and onShareEnd
	 * runs there.
	 */
	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> hashMap) {

		((Activity) context).runOnUiThread(new ShareCompleteTask(this));
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		throwable.printStackTrace();

		((Activity) context).runOnUiThread(new ShareErrorTask(this));
	}

	@Override
	public void onCancel(Platform platform, int action) {
		onShareEnd();
	}

}
