/*
 * Shows a group's signed-up members in a grid for check-in management. The group number comes in
 * through the arguments bundle. The member request is sent once the view exists, and
 * CheckInMembersCallback builds and attaches the adapter when the response succeeds.
 */
package com.valvidex.travel.group.info.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.valvidex.travel.R;
import com.valvidex.travel.group.info.adapter.SignUpMemberAdapter;
import com.valvidex.travel.network.NetworkApi;

/**
 * 签到管理
 */
public class CheckInManagerFragment extends Fragment {
    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    private static final String ARG_GROUP_NUMBER = "groupNumber";

    String groupNumber;
    GridView membersGrid;
    SignUpMemberAdapter adapter;

    public CheckInManagerFragment() {
    }

    public static CheckInManagerFragment newInstance(String groupNumber) {
        CheckInManagerFragment fragment = new CheckInManagerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_GROUP_NUMBER, groupNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null if the fragment was created without newInstance, and is then passed
            // unchanged to the member request.
            groupNumber = getArguments().getString(ARG_GROUP_NUMBER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_check_in_manager, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        membersGrid = (GridView) view.findViewById(R.id.ng_check_in_members);
        // Sent here rather than in onCreate because the callback sets its adapter on membersGrid,
        // which is looked up just above.
        NetworkApi.subscribe(NetworkApi.getSignUpMembers(groupNumber), new CheckInMembersCallback(this));
    }

    public void refreshMembers() {
        // Only works after a successful member load, since adapter is assigned solely by
        // CheckInMembersCallback.
        adapter.toggleDeleteMode();
    }

}
