/*
 * Shows a group's routes in a pull-to-refresh list backed by RouteListAdapter. The fragment holds
 * the state that the adapter and the per-row listeners share: the group id, the last RouteItem
 * response, its route list, whether the group's order route is in that list, and one reusable
 * ExamineDialog. It also listens on the app event bus for approval messages, which update the host
 * activity's Group.
 */
package com.valvidex.travel.group.info.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.refreshlayoutview.RefreshLayoutView;
import com.valvidex.travel.R;
import com.valvidex.travel.base.App;
import com.valvidex.travel.base.BaseFragment;
import com.valvidex.travel.group.info.GroupInfoActivity;
import com.valvidex.travel.group.line.ExamineDialog;
import com.valvidex.travel.network.bean.line.RouteItem;

import java.util.List;

import roboguice.inject.InjectView;

public class LineFragment extends BaseFragment implements View.OnClickListener {

	@InjectView(R.id.rf_layout)
	RefreshLayoutView listView;

    String groupId;
    RouteItem routeItem;
	List<RouteItem.RouteEntity> routes;

    /**
     * Created lazily by ApplyRouteClickListener and reused for every route row.
     */
    ExamineDialog lineDialog;
    GroupInfoActivity groupInfoActivity;

	@Override
	public int getLayoutResId() {
		return R.layout.fragment_line;
	}

	public List<RouteItem.RouteEntity> getRoutes() {
		return routes;
	}

	/**
	 * Recomputed by every fillRoutes call; onBindItem reads it to decide whether order-specific
	 * buttons apply.
	 */
	boolean hasOrderRoute = false;

	public static LineFragment newInstance(String groupId) {
		LineFragment fragment = new LineFragment();
		Bundle args = new Bundle();
        args.putString("groupId", groupId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
            groupId = getArguments().getString("groupId");
			App.getInstance().getEventBus().register(this);
		}
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        App.getInstance().getEventBus().unregister(this);
    }

	/**
	 * The event text is "Approve" followed by a route uid. For example, "Approve12" sets the
	 * status to initial and the order route uid to 12. A non-numeric suffix makes Integer.valueOf
	 * throw.
	 */
	public void onEventMainThread(String status) {
		if (status.startsWith("Approve")) {
			groupInfoActivity.getGroup().setOrder_status("initial");
			groupInfoActivity.getGroup().setOrder_route_uid(Integer.valueOf(status.substring("Approve".length(), status.length())));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setupList();
	}

    @Override
    public void onResume() {
        super.onResume();
        listView.autoRefresh();
    }

    private void setupList() {
        // The host must be a GroupInfoActivity, because fillRoutes and row binding read its Group.
        groupInfoActivity = (GroupInfoActivity) getActivity();
        listView.setAdatper(new RouteListAdapter(this, getActivity(), R.layout.layout_group_line_item));
        listView.setEnabledUP(false);
        listView.setEmptyView(R.drawable.ic_line_no);
        listView.autoRefresh();
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}
}
