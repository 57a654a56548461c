/*
 * Screen that lists the groups the user administers so that one can be picked as the target for
 * sharing a route. start packs the route details into intent extras, and setupList reads them back
 * into the adapter. The admin-group request then fills the list through onResult. The screen also
 * listens on the app event bus for a Conversation event, which closes it and opens that
 * conversation.
 */
package com.valvidex.travel.group.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.refreshlayoutview.DividerItemDecoration;
import com.refreshlayoutview.RefreshLayoutView;
import com.valvidex.travel.R;
import com.valvidex.travel.base.App;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.group.chat.ConversationActivity;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.Group;
import com.valvidex.travel.network.response.ApiResponse;

import io.rong.imlib.model.Conversation;

import java.util.List;

import roboguice.inject.InjectView;

/**
 * 分享至群聊
 */
public class ShareToGroupActivity extends BaseActivity {

    @InjectView(R.id.lst_group)
    private RefreshLayoutView groupList;

    private ShareGroupAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_to_group);
        // Registered here and unregistered in onDestroy, so a destroyed screen no longer receives
        // Conversation events.
        App.getInstance().getEventBus().register(this);
        setToolbarTitle("发送至群组");
        setupList();
        // setupList runs before the request is registered because onResult writes into the adapter
        // that setupList creates.
        registerCall(NetworkApi.getAdminGroups());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getInstance().getEventBus().unregister(this);
    }

    @Override
    public void onResult(ApiResponse response) {
        // The base class handles the response first; on failure no data is set and the list stays
        // empty.
        super.onResult(response);
        if (response.isSuccess()) {
            // The cast relies on this screen's only registered call being getAdminGroups, whose
            // data is a list of groups.
            adapter.setData((List<Group>) response.getData());
        }
    }

    public void setupList() {
        // Missing extras fall back to 0 for the counts and the id, and to null for the strings.
        int routeId = getIntent().getIntExtra("routeId", 0);
        String title = getIntent().getStringExtra("title");
        String summary = getIntent().getStringExtra("summary");
        String iconUrl = getIntent().getStringExtra("iconUrl");
        int playCount = getIntent().getIntExtra("playCount", 0);
        int touristSightCount = getIntent().getIntExtra("touristSightCount", 0);
        // Refresh and load-more are both turned off because the list is filled once by the
        // admin-group request.
        groupList.setEnabled(false);
        groupList.setDividerItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 1));
        groupList.setEnabledDown(false);
        groupList.setEnabledUP(false);
        adapter = new ShareGroupAdapter(this, R.layout.group_list_item, routeId, title, summary, iconUrl, playCount, touristSightCount);
        groupList.setAdatper(adapter);
        groupList.setEmptyView(R.drawable.ic_error_no_team);
    }

    /**
     * The extra keys must match the ones read in setupList.
     */
    public static void start(Context context, int routeId, String title, String summary, String iconUrl, int playCount, int touristSightCount) {
        Intent intent = new Intent(context, ShareToGroupActivity.class);
        intent.putExtra("routeId", routeId);
        intent.putExtra("title", title);
        intent.putExtra("summary", summary);
        intent.putExtra("iconUrl", iconUrl);
        intent.putExtra("playCount", playCount);
        intent.putExtra("touristSightCount", touristSightCount);
        context.startActivity(intent);
    }

    /**
     * The event bus calls this on the main thread when a Conversation is posted; the target id is
     * passed as both arguments to ConversationActivity.start.
     */
    public void onEventMainThread(Conversation event) {
        finish();
        ConversationActivity.start(this, event.getTargetId(), event.getTargetId());
    }

}
