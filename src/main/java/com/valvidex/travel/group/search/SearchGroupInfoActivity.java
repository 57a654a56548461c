/*
 * Shows one group found by search. Cover, name, number and announcement come from the Group in the
 * "Group" extra, while a separate member-list request fills the member grid. The apply button's
 * listener keeps this activity and the group, so it can open the request form or apply directly
 * and then close this screen.
 */
package com.valvidex.travel.group.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.group.search.adapter.GroupMembersAdapter;
import com.valvidex.travel.network.ImageLoader;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.Group;
import com.valvidex.travel.network.bean.GroupMembersBean;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.view.NoSlideGridView;
import com.valvidex.travel.view.RoundedImageView;

import roboguice.inject.InjectView;

/**
 * @Description 搜索结果列表点击某个群
 */
public class SearchGroupInfoActivity extends BaseActivity
{
    @InjectView(R.id.iv_group_head)//群头像
    private RoundedImageView groupHead;

    @InjectView(R.id.tv_group_info_name)//群名字
    private TextView groupName;

    @InjectView(R.id.tv_group_number)//群号
    private TextView groupNumber;

    @InjectView(R.id.tv_group_announcement)//群公告
    private TextView groupAnnouncement;

    @InjectView(R.id.gv_group_member)//群成员列表
    private NoSlideGridView memberGrid;

    @InjectView(R.id.btn_group_apply)
    private TextView applyButton;

    private GroupMembersAdapter memberAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_group_info);
        // Needs the "Group" extra that start puts in; every field shown below is read from it.
        Group group = (Group) getIntent().getSerializableExtra("Group");
        memberAdapter = new GroupMembersAdapter(this);
        setToolbarTitle(group.getName());
        ImageLoader.loadImage(groupHead, group.getCover(), R.drawable.group_default, 0);
        groupName.setText(group.getName());
        groupNumber.setText(group.getNumber());
        groupAnnouncement.setText(group.getAnnouncement());
        //当要刷新的时候改变适配器的数据就行  1.请求数据 2.获取新的数据 3.更新适配器的数据
        memberGrid.setAdapter(memberAdapter);
        registerCall(NetworkApi.getGroupMemberList(group.getNumber()));
        applyButton.setOnClickListener(new ApplyJoinClickListener(this, group));
    }

    @Override
    public void onResult(ApiResponse apiResponse)
    {
        super.onResult(apiResponse);
        // Filtering by request path means only the member-list reply, whose data is a
        // GroupMembersBean, is cast and bound here.
        if (apiResponse.isSuccess() && apiResponse.isRequest("group/member"))
        {
            memberAdapter.bindData((GroupMembersBean) apiResponse.getData());
        }
    }

    public static void start(Context context, Group group)
    {
        Intent intent = new Intent(context, SearchGroupInfoActivity.class);
        // The group is read back in onCreate with getSerializableExtra.
        intent.putExtra("Group", group);
        context.startActivity(intent);
    }
}
