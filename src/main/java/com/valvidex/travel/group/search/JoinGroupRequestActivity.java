/*
 * Dialog-width form where the user writes a join message for a group that needs verification. It
 * prefills the message with the user's nickname and hands sending to JoinGroupClickListener. It
 * closes itself when the reply is a success or code 40016, with a different toast for each.
 */
package com.valvidex.travel.group.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.base.App;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.tools.DensityUtil;
import com.valvidex.travel.tools.MsgToast;

import roboguice.inject.InjectView;

/**
 * @Description 搜索群组点击进群按钮
 */
public class JoinGroupRequestActivity extends BaseActivity//点击进群按钮
{
    @InjectView(R.id.btn_ok)
    private TextView okButton;

    @InjectView(R.id.tv_request_content)
    EditText requestContent;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_group_request);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window is 90% of the screen width, e.g. a 1080 px screen gives a 972 px window; the
        // height is not changed.
        params.width = (int) (DensityUtil.getScreenWidth(this) * 0.9);
        getWindow().setAttributes(params);
        requestContent.setText("我是" + App.getInstance().getUserManager().getUserInfo().getNickname());
        okButton.setOnClickListener(new JoinGroupClickListener(this));

    }

    /**
     * The base class sees every reply first; any other failure code leaves the form open so the
     * user can edit and send again.
     */
    @Override
    public void onResult(ApiResponse apiResponse)
    {
        super.onResult(apiResponse);
        if (apiResponse.isSuccess())
        {
            finish();
            MsgToast.getInstance().showLongToast("申请成功");
        } else if (apiResponse.getCode() == 40016)
        {
            finish();
            MsgToast.getInstance().showLongToast("已经是群成员");
        }
    }

    public static void start(Context context, String groupNumber)
    {
        Intent intent = new Intent(context, JoinGroupRequestActivity.class);
        // The key "GroupNumber" must match the one JoinGroupClickListener reads.
        intent.putExtra("GroupNumber", groupNumber);
        context.startActivity(intent);
    }
}
