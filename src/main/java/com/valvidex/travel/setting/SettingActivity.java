/*
 * Settings screen whose rows open the about page, the contact dialog and a share dialog, and run
 * an update check, CityPrefs.sustain, the feedback page and an image-cache clear. onCreate sets up
 * the status bar and toolbar, looks up the views, attaches this activity as their click listener
 * and then fills in the version, cache size and update marker. The listeners and the version
 * display use the views found in initViews, so that lookup must come first. The new-version
 * marker's visibility, set in showVersionInfo, decides on a later click whether an update check
 * runs.
 */
package com.valvidex.travel.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.base.App;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.base.HTMLActivity;
import com.valvidex.travel.network.ImageLoader;
import com.valvidex.travel.tools.CityPrefs;
import com.valvidex.travel.tools.MsgToast;
import com.valvidex.travel.view.ShareDialog;

import java.io.File;

import roboguice.inject.ContentView;

/**
 * The layout comes from this annotation rather than a setContentView call, so the view lookups in
 * initViews run only after super.onCreate.
 */
@ContentView(R.layout.activity_setting)
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private TextView versionText, aboutText, queryText, shareText, newVersionText, newImgText, sustainText, feedbackText, cacheText, cacheSizeText;
    private RelativeLayout announcementLayout;
    private EditText announcementEdit;
    private TextView cancelButton, okButton;

    /**
     * Replaced with a new ShareDialog on every share tap.
     */
    private ShareDialog shareDialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_about:
                AboutActivity.start(this);
                break;
            case R.id.tv_query:
                CallMeDialog.open(this);
                break;
            case R.id.tv_share_app:
                shareDialog = new ShareDialog(this);
                // The share data is a title, a text, a link and no image.
                shareDialog.setShareData("示例旅行-选择示例，不再犹豫", "专注于学生团体出游的APP   http://www.travel-app.example", "http://m.travel-app.example/download/", null);
                shareDialog.show();
                break;
            case R.id.tv_new_version:
                // The marker set in showVersionInfo picks the branch. Hidden means only a toast;
                // visible runs checkUpdate with the version bean the update manager already holds.
                if (newImgText.getVisibility() == View.GONE) {
                    MsgToast.getInstance().showToast("当前是最新版本~");
                } else {
                    App.getInstance().getUpdateManager().checkUpdate(this, App.getInstance().getUpdateManager().getVersionBean());
                }
                break;
            case R.id.tv_sustain:
                CityPrefs.sustain(this);
                break;
            case R.id.tv_feedback:
                HTMLActivity.launch(this, 1);
                break;
            case R.id.tv_cache:
                ImageLoader.clearCache();
                // The displayed size is reset to 0M directly rather than measured again.
                cacheSizeText.setText("0M");
                MsgToast.getInstance().showToast("缓存已清除~");
                break;
            case R.id.btn_ok:
                // Confirming clears the typed text, hides the overlay and thanks the user.
                // Cancelling or tapping the overlay layout only hides it and keeps the text.
                announcementEdit.getText()
                        .clear();
                announcementLayout.setVisibility(View.GONE);
                MsgToast.getInstance().showToast("谢谢反馈~");
                break;
            case R.id.layout_edit_announcement:
            case R.id.btn_cancel:
                announcementLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void initViews() {
        versionText = findViewById(R.id.tv_version);
        aboutText = findViewById(R.id.tv_about);
        queryText = findViewById(R.id.tv_query);
        shareText = findViewById(R.id.tv_share_app);
        newVersionText = findViewById(R.id.tv_new_version);
        newImgText = findViewById(R.id.tv_new_img);
        sustainText = findViewById(R.id.tv_sustain);
        feedbackText = findViewById(R.id.tv_feedback);
        cacheText = findViewById(R.id.tv_cache);
        cacheSizeText = findViewById(R.id.tv_cache_size);

        announcementLayout = findViewById(R.id.layout_edit_announcement);
        announcementEdit = findViewById(R.id.edit_announcement);
        cancelButton = findViewById(R.id.btn_cancel);
        okButton = findViewById(R.id.btn_ok);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.blue);
        initToolbar();
        initViews();
        bindListeners();
        showVersionInfo();
    }

    private void showVersionInfo() {
        versionText.setText("版本:".concat(CityPrefs.getVersionName(this)));
        // Size is measured on the Universal Image Loader disk cache directory, while clearing goes
        // through the app's ImageLoader wrapper.
        long cacheSize = getDirSize(com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().getDirectory());
        // Integer division by 1024 twice truncates to whole megabytes. For example, 5,500,000
        // bytes shows 5M, and anything under 1,048,576 bytes shows 0M.
        cacheSizeText.setText(cacheSize / 1024 / 1024 + "M");
        newImgText.setVisibility(App.getInstance().getUpdateManager().isUpdateAvailable() ? View.VISIBLE : View.GONE);
    }

    /**
     * Sums file lengths recursively through subdirectories. A path that is not a readable
     * directory contributes 0, because listFiles returns null for it.
     */
    public static long getDirSize(File dir) {
        long dirSize = 0;
        File[] files = dir.listFiles();
        if (files == null) { // 目录不存在或无法读取
            return dirSize;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                dirSize += getDirSize(files[i]);
            } else { // 大小直接叠加上当前文件
                dirSize += files[i].length();
            }
        }
        return dirSize;
    }

    private void bindListeners() {
        // Only the version text gets a long-click handler; it shows diagnostic details in a toast.
        versionText.setOnLongClickListener(new SettingLongClickListener(this));
        aboutText.setOnClickListener(this);
        queryText.setOnClickListener(this);
        sustainText.setOnClickListener(this);
        feedbackText.setOnClickListener(this);
        cacheText.setOnClickListener(this);
        shareText.setOnClickListener(this);
        newVersionText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // The overlay layout is clickable too, so a tap on it reaches onClick and closes the
        // overlay.
        announcementLayout.setOnClickListener(this);
    }

    /**
     * Used by SettingLongClickListener to print boolean flags as ON or OFF.
     */
    final String toOnOff(boolean open) {
        return open ? "ON" : "OFF";
    }
}
