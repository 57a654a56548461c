/*
 * Shows the stored user's profile and lets the user change the avatar and sex or log out. The
 * values come from the user manager once in onCreate and are not reloaded here. An avatar change
 * takes three steps: the image picker, a square crop into the cache file avatar.jpg, and then an
 * upload with AvatarUploadCallback while the upload dialog shows. Logout and the sex update go
 * through registerCall and come back in onResult.
 */
package com.valvidex.travel.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soundcloud.android.crop.Crop;
import com.valvidex.travel.R;
import com.valvidex.travel.base.App;
import com.valvidex.travel.base.AppConstants;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.network.ImageLoader;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.User;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.tools.MsgToast;
import com.valvidex.travel.tools.handler.DialogFactory;
import com.valvidex.travel.view.SexDialog;

import java.io.File;
import java.io.IOException;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * The logged-in user's profile: avatar (picked, cropped square, uploaded), nickname, phone, sex,
 * and log out.
 */
@ContentView(R.layout.activity_user_info)
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.iv_user_avatar)
    ImageView avatarView;

    @InjectView(R.id.tv_user_nickname)
    private TextView nicknameView;

    @InjectView(R.id.tv_user_phone)
    private TextView phoneView;

    @InjectView(R.id.tv_user_sex)
    TextView sexView;

    @InjectView(R.id.ll_user_avatar)
    private View avatarRow;

    @InjectView(R.id.ll_user_sex)
    private View sexRow;

    @InjectView(R.id.btn_logout)
    private TextView logoutButton;

    /**
     * Read once in onCreate, where its getters run at once, so the user manager must hold a user
     * before this screen starts.
     */
    User user;

    Dialog uploadDialog;

    public static void start(Context context) {
        context.startActivity(new Intent(context, UserInfoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("个人资料");
        user = App.getInstance().getUserManager().getUserInfo();
        uploadDialog = DialogFactory.createVerticalDialog(this, "上传中...");
        ImageLoader.loadImage(avatarView, user.getAvatar(), R.drawable.head_default, 0);
        nicknameView.setText(user.getNickname());
        phoneView.setText(user.getMobile_phone());
        sexView.setText(AppConstants.GenderFormatter.format(user.getSex()));
        avatarRow.setOnClickListener(this);
        sexRow.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_user_avatar:
                // Crop.pickImage starts the picker for a result; the chosen image comes back in
                // onActivityResult as Crop.REQUEST_PICK.
                Crop.pickImage(this);
                break;
            case R.id.ll_user_sex:
                SexDialog dialog = new SexDialog(this);
                dialog.setListener(new SexPickListener(this));
                dialog.show();
                break;
            case R.id.btn_logout:
                // Only the request is sent here; the local logout waits for its answer in
                // onResult.
                registerCall(NetworkApi.logout());
                break;
        }
    }

    /**
     * The sex update sent by SexPickListener also arrives here and is ignored. The local logout
     * happens whatever the server answers; it finishes every screen but the main one.
     */
    @Override
    public void onResult(ApiResponse response) {
        super.onResult(response);
        if (response.isRequest("user/logout")) {
            App.getInstance().getUserManager().logout(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // The picked image is cropped square into avatar.jpg in the cache directory, and every
        // change reuses that one file.
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            Crop.of(result.getData(), Uri.fromFile(new File(getCacheDir(), "avatar.jpg"))).asSquare().start(this);
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == RESULT_OK) {
            // The dialog is shown before the upload starts; it is dismissed here on IOException,
            // and in every other case AvatarUploadCallback gets the outcome.
            uploadDialog.show();
            try {
                executeWithCallback(NetworkApi.uploadImages(Crop.getOutput(result).getPath(), "avatar"), new AvatarUploadCallback(this));
            } catch (IOException e) {
                uploadDialog.dismiss();
                MsgToast.getInstance().showToast("上传失败");
            }
        } else if (requestCode == Crop.REQUEST_CROP && resultCode == Crop.RESULT_ERROR) {
            // RESULT_ERROR carries the crop library's error, and its message is shown as it is. A
            // cancelled pick or crop matches no branch and does nothing.
            MsgToast.getInstance().showToast(Crop.getError(result).getMessage());
        }
    }
}
