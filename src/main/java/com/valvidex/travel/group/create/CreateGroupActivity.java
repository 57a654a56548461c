/*
 * Screen for creating a group from a name, a description and an optional square cover image.
 * Tapping the cover picks an image, onActivityResult passes it to cropping, and a successful crop
 * stores the local path in avatarPath and shows it. Tapping create either creates the group
 * directly with no image URL or, when avatarPath is set, uploads the image first and lets
 * UploadCallback create the group with the returned URL. UploadCallback reads groupNameInput,
 * groupDescribeInput and progressDialog directly, so these stay package-visible.
 */
package com.valvidex.travel.group.create;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.soundcloud.android.crop.Crop;
import com.valvidex.travel.R;
import com.valvidex.travel.base.App;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.tools.Events;
import com.valvidex.travel.tools.MsgToast;
import com.valvidex.travel.tools.handler.DialogFactory;
import com.valvidex.travel.view.RoundedImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * 创建群组Activity
 */

@ContentView(R.layout.activity_create_group)
public class CreateGroupActivity extends BaseActivity implements View.OnClickListener {

   /*--------------------------------------------界面---------------------------------------------*/
    //圆角封面
    @InjectView(R.id.group_cover)
    private RoundedImageView groupCover;
    //群组名称输入框
    @InjectView(R.id.et_group_name)
    EditText groupNameInput;
    //群组描述输入框
    @InjectView(R.id.et_group_describe)
    EditText groupDescribeInput;
    //创建按钮
    @InjectView(R.id.btn_create_group)
    private TextView createButton;
    //对话框
    Dialog progressDialog;
    /*---------------------------------------------数据--------------------------------------------*/
    //群组封面本地路径
    private String avatarPath;

    /**
     * progressDialog may be null here, because it is created lazily and only on the upload path.
     */
    @Override
    public void onResult(ApiResponse result) {
        super.onResult(result);
        if (progressDialog!=null)
            progressDialog.dismiss();
        if (result.isSuccess()){
            //发送创建成功通知
            App.getInstance().getEventBus().post(new Events.ValueHolder(""));
            MsgToast.getInstance().showLongToast("创建成功");
            setResult(RESULT_OK);
            finish();
        }else {
            MsgToast.getInstance().showLongToast(result.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarColor(R.color.blue);
        setToolbarTitle("创建群组");
        //创建事件
        createButton.setOnClickListener(this);
        //选择群组图片
        groupCover.setOnClickListener(new CoverClickListener(this));
    }

    public static void start(Activity activity){
        Intent intent=new Intent(activity,CreateGroupActivity.class);
        activity.startActivity(intent);
    }
    @Override
    public void onClick(View view) {
        if (avatarPath!=null){ //需要先上传图片才能创建群组
            // The dialog is created once and reused on later taps.
            if (progressDialog==null)
                progressDialog= DialogFactory.createVerticalDialog(this,"上传中...");
            progressDialog.show();
            try {
                // The upload result goes to UploadCallback rather than to onResult, and the dialog
                // stays open until the group is created or the upload fails.
                executeWithCallback(NetworkApi.uploadImages(avatarPath,"avatar"),new UploadCallback(this));
            } catch (IOException e) {
                MsgToast.getInstance().showToast("上传失败");
                progressDialog.dismiss();
                e.printStackTrace();
            }
        }else { //无需上传图片，直接创建
            // A null cover URL is sent, and no progress dialog is shown on this path.
            registerCall(NetworkApi.createGroup(groupNameInput.getText().toString(),null,
                    groupDescribeInput.getText().toString()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        // A cancelled pick is ignored; on success, result.getData() is the picked image's Uri.
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK){//选择图片
            startCrop(result.getData()); //进入裁剪
        } else if (requestCode == Crop.REQUEST_CROP) { //处理裁剪
            try {
                handleCropResult(resultCode,result);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 开启裁剪Activity
     */
    private void startCrop(Uri source){
        // The output file name is fixed in the cache dir, so each crop overwrites the previous
        // one.
        Uri destination = Uri.fromFile(new File(getCacheDir(), "group.jpg"));
        // asSquare forces a 1:1 crop for the rounded cover.
        Crop.of(source, destination).asSquare().start(this);
    }

    /**
     * 处理裁剪结果
     */
    private void handleCropResult(int resultCode,Intent result) throws FileNotFoundException {
        // On a cancelled crop avatarPath keeps its previous value, so an earlier cover still gets
        // uploaded.
        if (resultCode == RESULT_OK) {
            avatarPath = Crop.getOutput(result).getPath();
            groupCover.setImageURI(Uri.parse(avatarPath));
        } else if (resultCode == Crop.RESULT_ERROR) {
            Toast.makeText(this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

}
