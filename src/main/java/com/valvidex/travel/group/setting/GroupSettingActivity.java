/*
 * Shows and edits a chat group's settings. onCreate requests the group by the number passed
 * through start, and onResult fills the form, makes it read-only for non-admins and wires the pin,
 * mute, cover and exit controls to small helper classes that read this activity's package-visible
 * fields. Name, announcement and the verify flag are sent back in one update when the activity is
 * destroyed. A new cover goes through its own chain: pick, square crop, image upload, then a
 * separate group update. group, groupNumber and progressDialog are shared with those helpers,
 * which read them when they run.
 */
package com.valvidex.travel.group.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valvidex.travel.R;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.network.ImageLoader;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.network.bean.Group;
import com.valvidex.travel.tools.MsgToast;
import com.valvidex.travel.tools.handler.DialogFactory;
import com.valvidex.travel.view.RoundedImageView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_group_setting)
public class GroupSettingActivity extends BaseActivity {


    @InjectView(R.id.ri_group_cover)
    RoundedImageView coverView;

    @InjectView(R.id.tv_group_name)
    private EditText groupNameEdit;

    @InjectView(R.id.tv_group_announcement)
    private EditText announcementEdit;

    @InjectView(R.id.sw_need_verfiy)
    private SwitchCompat needVerifySwitch;

    @InjectView(R.id.sc_is_top)
    SwitchCompat topSwitch;

    @InjectView(R.id.sc_is_quite)
    SwitchCompat quietSwitch;

    @InjectView(R.id.btn_exit_group)
    private TextView exitButton;

    /**
     * Stays null until a successful response carries a group. The onDestroy save and the exit and
     * cover helpers all read it.
     */
    Group group;

    /**
     * Read from the intent in onCreate and used as the Rong conversation target id for the pin and
     * mute calls.
     */
    String groupNumber;


    /**
     * Created on the first successful crop and reused after that. The upload callbacks dismiss it
     * when their chain ends.
     */
    Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle("设置");
        // If the extra is missing, groupNumber stays null and is passed as-is to the request and
        // to the Rong calls.
        groupNumber = getIntent().getStringExtra("group_number");
        registerCall(NetworkApi.getGroup(groupNumber));

    }

    @Override
    public void onResult(ApiResponse apiResponse) {
        super.onResult(apiResponse);
        if (apiResponse.isSuccess()) {

            // The cover listener is attached before the null check. For non-admins the cover is
            // then disabled below.
            coverView.setOnClickListener(new CoverClickListener(this));
            group = (Group) apiResponse.getData();
            if (group == null) {
                return;
            }
            // Admins keep everything editable and see a delete-and-exit label. Every other member
            // gets the cover, name, announcement and verify switch disabled and a plain exit
            // label.
            if (group.isIs_admin()) {
                exitButton.setText("删除并退出");
            } else {
                coverView.setEnabled(false);
                groupNameEdit.setEnabled(false);
                announcementEdit.setEnabled(false);
                needVerifySwitch.setEnabled(false);
                exitButton.setText("退出");
            }

            groupNameEdit.setText(group.getName());
            ImageLoader.loadImage(coverView, group.getCover(), 0);
            // This only turns the switch on. A false flag leaves the switch in whatever state it
            // already has.
            if (group.isNeed_verify()) {
                needVerifySwitch.setChecked(true);
            }
            // Pin state is read from Rong asynchronously, and TopStatusCallback sets topSwitch
            // when the reply arrives.
            RongIM.getInstance().getRongIMClient().getConversation(Conversation.ConversationType.GROUP, groupNumber, new TopStatusCallback(this));
            // If TopStatusCallback changes the switch after this line, setChecked fires this
            // listener and the same pin value is written back to Rong.
            topSwitch.setOnCheckedChangeListener(new TopCheckedListener(this));
            // Mute uses a click listener, which NotifyStatusCallback attaches only after setting
            // the switch, so loading the status triggers no write.
            RongIMClient.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, groupNumber, new NotifyStatusCallback(this)
            );
            announcementEdit.setText(group.getAnnouncement());
            exitButton.setOnClickListener(new ExitClickListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The form is saved on the way out only if a group has loaded. The cover is passed as null
        // and the response is ignored.
        if (group != null) {
            executeWithCallback(NetworkApi.updateGroupAdmin(group.getNumber(),
                            groupNameEdit.getText().toString(),
                            null,
                            announcementEdit.getText().toString(),
                            needVerifySwitch.isChecked()), null
            );
        }
    }


    /**
     * Opens settings for a result using request code 111. The caller gets RESULT_OK after a
     * dissolve or leave succeeds.
     */
    public static void start(Activity activity, String groupNumber) {
        Intent intent = new Intent(activity, GroupSettingActivity.class);
        intent.putExtra("group_number", groupNumber);
        activity.startActivityForResult(intent, 111);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // A picked image goes on to cropping. A crop result is handled whatever its result code,
        // so a cancel or an error also reaches handleCropResult.
        if (requestCode == com.soundcloud.android.crop.Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            startCrop(result.getData());
        } else if (requestCode == com.soundcloud.android.crop.Crop.REQUEST_CROP) {
            try {
                handleCropResult(resultCode, result);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开始裁剪选中的图片
     */
    private void startCrop(Uri uri) {
        // Every crop writes to the same cache file, group.jpg, so each new crop replaces the
        // previous one. asSquare forces a 1:1 output.
        com.soundcloud.android.crop.Crop.of(uri
                ,
                Uri.fromFile(new File(getCacheDir(),
                        "group.jpg"))).asSquare().start(this);
    }


    private void handleCropResult(int resultCode, Intent result) throws FileNotFoundException {
        // A cancelled crop matches neither branch and does nothing.
        if (resultCode == RESULT_OK) {
            if (progressDialog == null) {
                progressDialog = DialogFactory.createVerticalDialog(this, "上传中...");
            }
            progressDialog.show();
            // getOutput returns the file URI set in startCrop, so getPath gives the cache file's
            // path.
            Uri uri = com.soundcloud.android.crop.Crop.getOutput(result);
            String croppedFilePath = uri.getPath();
            try
            {
                // The dialog stays up while UploadAvatarCallback and then UpdateCoverCallback run.
                // One of them dismisses it.
                executeWithCallback(NetworkApi.uploadImages(croppedFilePath, "avatar"),
                        new UploadAvatarCallback(this)
                );
            } catch (IOException e) {
                MsgToast.getInstance().showToast("上传失败");
                progressDialog.dismiss();
                e.printStackTrace();
            }
        } else if (resultCode == com.soundcloud.android.crop.Crop.RESULT_ERROR) {
            Toast.makeText(this, com.soundcloud.android.crop.Crop.getError(result).getMessage(),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }


}
