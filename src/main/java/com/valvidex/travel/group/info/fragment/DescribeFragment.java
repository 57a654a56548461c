/*
 * Shows a group's description tab: a grid of members and the group announcement. The Group arrives
 * serialized in the arguments, and onViewCreated builds the member adapter from it. It also
 * registers a member-list request, and onResult loads that response into the same adapter.
 */
package com.valvidex.travel.group.info.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.base.BaseFragment;
import com.valvidex.travel.group.info.adapter.GroupMembersAdapter;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.response.ApiResponse;
import com.valvidex.travel.network.bean.Group;
import com.valvidex.travel.network.bean.GroupMembersBean;
import com.valvidex.travel.view.NoSlideGridView;

import roboguice.inject.InjectView;

public class DescribeFragment extends BaseFragment {

	@InjectView(R.id.gv_group_member)
	private NoSlideGridView membersGrid;
	@InjectView(R.id.tv_group_announcement)
	private TextView announcementView;
	private Group group;
	private GroupMembersAdapter membersAdapter;

	@Override
	public int getLayoutResId() {
		return R.layout.fragment_describe;
	}

	public static DescribeFragment newInstance(Group group) {
		DescribeFragment fragment = new DescribeFragment();
		Bundle args = new Bundle();
		args.putSerializable("groupBean", group);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// onViewCreated dereferences group, so the fragment must be created through
			// newInstance.
			group = (Group) getArguments().getSerializable("groupBean");
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		membersAdapter = new GroupMembersAdapter(getActivity(), group);
		membersGrid.setAdapter(membersAdapter);
		registerCall(NetworkApi.getGroupMemberList(group.getNumber()));
		// A null or empty announcement shows placeholder text saying there is no group
		// announcement yet.
		if (group.getAnnouncement() != null
				&& !group.getAnnouncement().isEmpty()) {
			announcementView.setText(group.getAnnouncement());
		} else {
			announcementView.setText("暂无群公告！");
		}
	}

	@Override
	public void onResult(ApiResponse response) {
		super.onResult(response);
		// Other responses can reach this method too, so only a successful group/member reply is
		// loaded into the adapter.
		if (response.isSuccess() && response.isRequest("group/member")) {
			membersAdapter.loadMembers((GroupMembersBean)response.getData());
		}
	}

	

}
