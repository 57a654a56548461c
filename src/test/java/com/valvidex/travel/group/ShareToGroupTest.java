/*
 * Sends product 401 from its detail page to a group through ShareToGroupActivity and checks both
 * outcomes. adminGroup signs an admin in and gives them a single new group, optionally with routes
 * already added. sendProductToGroup then walks the UI from the product page to a tap on that group
 * and returns the share screen. With no routes, the product becomes the group's route and the
 * group page opens. With three routes, a limit dialog leads to sending the route card into the
 * group chat, which needs the IM connection set up first.
 */
package com.valvidex.travel.group;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valvidex.travel.R;
import com.valvidex.travel.TestSupport;
import com.valvidex.travel.base.App;
import com.valvidex.travel.group.chat.ConversationActivity;
import com.valvidex.travel.group.chat.message.TravelMessage;
import com.valvidex.travel.group.info.GroupInfoActivity;
import com.valvidex.travel.group.share.ShareToGroupActivity;
import com.valvidex.travel.grouptravel.GroupTravelInfoActivity;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.Group;
import com.valvidex.travel.network.bean.line.RouteItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import io.rong.imkit.RongContext;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import static com.valvidex.travel.group.GroupPageTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 12–13: a group-tour product sent to one of the admin's groups from its page ("发送至群"); at
 * the route limit, the route card goes to the group's chat instead.
 */
public class ShareToGroupTest extends TestSupport {

    /** The admin's new group, with the given products already added as routes. */
    @SuppressWarnings("unchecked")
    private static Group adminGroup(String phone, String name, String... productIds) {
        signIn(phone, "secret");
        assertTrue(NetworkApi.parseCall(NetworkApi.createGroup(name, null, "")).isSuccess());
        // get(0) is the group just created, since this freshly used admin account has no other
        // group.
        Group group = ((List<Group>) NetworkApi.parseCall(NetworkApi.getAdminGroups()).getData()).get(0);
        // Each product id becomes a route. Three of them fill the list, so
        // fullRouteListSendsRouteCardToChat hits the limit.
        for (String id : productIds) {
            assertTrue(NetworkApi.parseCall(NetworkApi.createRouteTemplate(group.getNumber(), id)).isSuccess());
        }
        return group;
    }

    /** From product 401's page, "发送至群" and a tap on the only group listed. */
    private static ShareToGroupActivity sendProductToGroup() {
        // A bare Activity is enough to launch from, because only the intent that start() records
        // is used.
        Activity launcher = Robolectric.buildActivity(Activity.class).setup().get();
        GroupTravelInfoActivity.start(launcher, 401);
        GroupTravelInfoActivity product = Robolectric.buildActivity(GroupTravelInfoActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // The product page loads asynchronously, and its title appearing means the send button's
        // data is ready.
        waitFor(() -> texts(product.findViewById(android.R.id.content)).contains("丽江大理5日跟团游"));
        product.findViewById(R.id.btn_send_group).performClick();
        ShareToGroupActivity share = Robolectric.buildActivity(ShareToGroupActivity.class, shadowOf(product).getNextStartedActivity()).setup().get();
        // The group list is a RecyclerView inside a RefreshLayoutView.
        RecyclerView list = ((com.refreshlayoutview.RefreshLayoutView) share.findViewById(R.id.lst_group)).getRecyclerView();
        // Exactly one row is expected: the admin's only group.
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        return share;
    }

    @Test
    public void productAddedAsGroupRoute() {
        Group group = adminGroup("13740000001", "雪山小队");
        ShareToGroupActivity share = sendProductToGroup();
        waitFor(share::isFinishing);
        Intent next = shadowOf(share).getNextStartedActivity();
        // After the route is added, the share screen finishes and opens that group's page, passing
        // the number under "groupNumber".
        assertEquals(GroupInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(group.getNumber(), next.getStringExtra("groupNumber"));
        // The first route on the server must be product 401, which confirms it was really added.
        RouteItem routes = (RouteItem) NetworkApi.parseCall(NetworkApi.getRoute(group.getNumber())).getData();
        assertEquals("丽江大理5日跟团游", routes.getRoute().get(0).getName());
    }

    @Test
    public void fullRouteListSendsRouteCardToChat() {
        Group group = adminGroup("13740000011", "海岛小队", "402", "403", "404");
        App.getInstance().onCreate();  // a restart with the session kept connects the IM
        ShareToGroupActivity share = sendProductToGroup();
        // The limit dialog appears only after the server rejects the fourth route.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog limit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(limit.getWindow().getDecorView()).contains("当前群组路线已达上限！"));
        // The dialog's negative button sends the route card to the group chat, and the share
        // screen then finishes and opens the conversation.
        limit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(share::isFinishing);

        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, shadowOf(share).getNextStartedActivity()).setup().get();
        View root = chat.findViewById(android.R.id.content);
        waitFor(() -> texts(root).contains("丽江大理5日跟团游"));
        // The card shows the route's counts next to its title.
        assertTrue(texts(root).containsAll(List.of("1个项目", "5个景点")));
        // The first stored message of the group's conversation is expected to be the TravelMessage
        // card.
        TravelMessage card = (TravelMessage) RongIMClient.getInstance().getMessages(Conversation.ConversationType.GROUP, group.getNumber()).get(0).getContent();
        // The message template gives the card its conversation-list summary.
        assertEquals("[线路]", RongContext.getInstance().getMessageTemplate(TravelMessage.class).getContentSummary(card).toString());

        ((View) root.findViewById(R.id.message_travel_title).getParent().getParent()).performClick();
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(GroupTravelInfoActivity.class.getName(), open.getComponent().getClassName());
        // The product is reopened by its id, passed under "ItineraryId".
        assertEquals(401, open.getIntExtra("ItineraryId", 0));
    }
}
