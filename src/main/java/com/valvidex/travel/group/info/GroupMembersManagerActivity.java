/*
 * Lists a group's members in a grid for removal. onCreate attaches an empty adapter, reads the
 * group number and requests the member list. onResult then hands the members and the group number
 * to that adapter.
 */
package com.valvidex.travel.group.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.valvidex.travel.R;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.group.info.adapter.GroupMemberListAdapter;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.GroupMembersBean;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_group_members_manager)
public class GroupMembersManagerActivity extends BaseActivity {
	@InjectView(R.id.gv_members)
	private GridView				membersGrid;

	private GroupMemberListAdapter	membersAdapter;

	private String					groupNumber;

	public static void start(Context context,String groupNumber) {
		Intent starter = new Intent(context, GroupMembersManagerActivity.class);
		// The key "GroupNumber" must match what onCreate reads; its case differs from the key
		// GroupInfoActivity uses.
		starter.putExtra("GroupNumber", groupNumber);
		context.startActivity(starter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setToolbarTitle("移除成员");
		
		membersAdapter = new GroupMemberListAdapter(this);
		membersGrid.setAdapter(membersAdapter);

		groupNumber = getIntent().getStringExtra("GroupNumber");
		registerCall(NetworkApi.getGroupMemberList(groupNumber));
	}

	@Override
	public void onResult(ApiResponse apiResponse) {
		super.onResult(apiResponse);
		// Only a successful reply to the group/member request fills the grid; other replies and
		// failures leave it as it was.
		if (apiResponse.isSuccess() && apiResponse.isRequest("group/member")) {
			GroupMembersBean membersBean = (GroupMembersBean) apiResponse.getData();
			membersAdapter.setMembers(membersBean.getMembers(), groupNumber);
		}
	}
}
