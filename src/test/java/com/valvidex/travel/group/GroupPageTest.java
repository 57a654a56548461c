/*
 * Runs the group detail page against the server reached through NetworkApi inside Robolectric, and
 * the helpers here are shared with the other group tests. groupWithMember builds the server-side
 * state: the admin creates a group and adds a route, and a second account applies to it. It ends
 * with the admin signed in, so every later call and screen acts as the admin. openGroupPage and
 * memberGrid must be called in that order, because each waits for its own asynchronous load before
 * a test taps anything. Each test uses its own accounts and group name, and groupWithMember finds
 * the group again by that name.
 */
package com.valvidex.travel.group;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valvidex.travel.R;
import com.valvidex.travel.TestSupport;
import com.valvidex.travel.group.info.GroupInfoActivity;
import com.valvidex.travel.group.info.GroupMembersManagerActivity;
import com.valvidex.travel.group.info.adapter.GroupMembersAdapter;
import com.valvidex.travel.main.MainActivity;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.Group;
import com.valvidex.travel.network.bean.GroupMembersBean;
import com.valvidex.travel.view.ShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 26–28: the group page with its routes, announcement and members; inviting; removing a member.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupPageTest extends TestSupport {

    /** A group of the admin with a route from product 401 and the member joined; the admin is signed in. */
    @SuppressWarnings("unchecked")
    static Group groupWithMember(String admin, String member, String name) {
        // The member is signed in before the admin, so the admin's session is the current one when
        // the group is created below.
        signIn(member, "secret");
        signIn(admin, "secret");
        // The third argument is the announcement that pageShowsRoutesAnnouncementAndMembers later
        // expects on the members tab.
        assertTrue(NetworkApi.parseCall(NetworkApi.createGroup(name, null, "周六八点南门集合")).isSuccess());
        Group group = null;
        // Keeps the last admin group whose name matches. If none matches, group stays null and the
        // next step throws NullPointerException.
        for (Group g : (List<Group>) NetworkApi.parseCall(NetworkApi.getAdminGroups()).getData()) {
            group = g.getName().equals(name) ? g : group;
        }
        // Adds product 401 as a route, and the page test waits for that product's title.
        assertTrue(NetworkApi.parseCall(NetworkApi.createRouteTemplate(group.getNumber(), "401")).isSuccess());
        signIn(member, "secret");
        // The tests then expect this account in the member list with no approval step, so this
        // application is all it takes to join here.
        assertTrue(NetworkApi.parseCall(NetworkApi.applyToGroup(group.getNumber(), "hi")).isSuccess());
        // The admin's session is restored last, which is why the member grid later shows the
        // admin-only kick entry.
        signIn(admin, "secret");
        return group;
    }

    /** The group page as the group list opens it, once its group has loaded. */
    public static GroupInfoActivity openGroupPage(String number) {
        // MainActivity serves only as the launcher. The intent that start() records on it is
        // replayed below, so the page gets exactly the extras that start() puts in.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GroupInfoActivity.start(main, number);
        GroupInfoActivity page = Robolectric.buildActivity(GroupInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The group arrives asynchronously, and getGroup stays null until it does.
        waitFor(() -> page.getGroup() != null);
        return page;
    }

    @Test
    public void pageShowsRoutesAnnouncementAndMembers() throws Exception {
        Group group = groupWithMember("13726000001", "13726000002", "丽江同行");
        GroupInfoActivity page = openGroupPage(group.getNumber());
        View root = page.findViewById(android.R.id.content);
        // Routes are on the pager's first page. The route title of product 401 appearing means the
        // route list has loaded.
        waitFor(() -> texts(root).contains("丽江大理5日跟团游"));
        assertTrue(texts(root).contains("丽江同行"));
        assertTrue(texts(root).contains(group.getNumber()));

        ((ViewPager) page.findViewById(R.id.vp_group_info)).setCurrentItem(1, false);
        // The members load on their own, so the test waits for the member's display name before
        // reading the page.
        waitFor(() -> texts(root).contains("用户0002"));
        List<String> shown = texts(root);
        // The shown texts are the failure message, so a failing run prints what was actually on
        // screen.
        assertTrue(shown.toString(), shown.containsAll(List.of("周六八点南门集合", "用户0001", "用户0002")));
        screenshot(page, "group_page");
    }

    /** A date picked in a route's review dialog comes back as RESULT_OK too; only the settings' result closes the page. */
    @Test
    public void dateFromExamineDialogKeepsPageOpen() {
        Group group = groupWithMember("13726000031", "13726000032", "三亚同行");
        GroupInfoActivity page = openGroupPage(group.getNumber());
        View root = page.findViewById(android.R.id.content);
        // The route list has to be loaded before its submit-for-review entry can be tapped.
        waitFor(() -> texts(root).contains("提交审核"));
        root.findViewById(R.id.tv_line_sub).performClick();
        ((View) ShadowDialog.getLatestDialog().findViewById(R.id.edt_examine_time)).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        // The result is fed back with RESULT_OK and a Date under "date", the same result code the
        // settings screen returns. The page must therefore tell the two apart by more than the
        // result code.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("date", new Date()));
        assertFalse(page.isFinishing());
    }

    /** The member grid of the page's 简介 tab: admin, members, then the invite and (admin) kick entries. */
    static GridView memberGrid(GroupInfoActivity page, int rows) {
        ((ViewPager) page.findViewById(R.id.vp_group_info)).setCurrentItem(1, false);
        // rows is the expected cell count. With one admin and one member it is 4: admin, member,
        // invite, kick.
        GridView grid = page.findViewById(R.id.gv_group_member);
        waitFor(() -> grid.getChildCount() == rows);
        return grid;
    }

    @Test
    public void inviteSharesGroupLink() {
        Group group = groupWithMember("13726000011", "13726000012", "大理同行");
        // Cell 2 is the invite entry that follows the admin and the single member.
        GridView grid = memberGrid(openGroupPage(group.getNumber()), 4);
        grid.getChildAt(2).findViewById(R.id.member_header).performClick();
        // The share dialog appears asynchronously, so the test waits for the latest dialog to be a
        // showing ShareDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(texts(share.getWindow().getDecorView()).contains("分享群组至"));
        share.findViewById(R.id.share_weixin).performClick();
        // OnekeyShare.last holds the last share that was set up. It is read to check the WeChat
        // platform, the URL and the title.
        waitFor(() -> OnekeyShare.last != null);
        assertEquals(Wechat.NAME, OnekeyShare.last.platform);
        // The link must start with http and carry a non-empty token query parameter.
        assertTrue(OnekeyShare.last.url, OnekeyShare.last.url.matches("http.+\\?token=.+"));
        // The title must carry the group's name.
        assertEquals("hi，快来加入“大理同行”吧！", OnekeyShare.last.title);

        // Rows are recycled: a member bound into the invite entry's view takes no taps, and the
        // entry bound into a member's view shows no name.
        GroupMembersAdapter adapter = (GroupMembersAdapter) grid.getAdapter();
        // Position 1 (the member) is rebound into the invite cell's view, and that view must lose
        // the invite tap listener.
        assertFalse(adapter.getView(1, grid.getChildAt(2), grid).findViewById(R.id.member_header).hasOnClickListeners());
        // Position 2 (the invite entry) is rebound into the member cell's view, and that view must
        // show no text at all.
        assertEquals(List.of(), texts(adapter.getView(2, grid.getChildAt(1), grid)));
    }

    /** A page whose group fails to load ignores its buttons and its share item. */
    @Test
    public void pageWithoutGroupIgnoresTaps() {
        signIn("13726000041", "secret");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The server has no group with this number, so the page's load fails and it shows the
        // toast checked next.
        GroupInfoActivity.start(main, "999999");
        GroupInfoActivity page = Robolectric.buildActivity(GroupInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> "群组不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Anything started while the page was opening is cleared, so the final check sees only
        // what the taps started.
        shadowOf(page).clearNextStartedActivities();
        for (int id : new int[]{R.id.btn_group_chat, R.id.btn_group_setting, R.id.btn_sign_up}) {
            page.findViewById(id).performClick();
        }
        shadowOf(page).clickMenuItem(R.id.action_share);
        // Neither the buttons nor the share menu item may start an activity.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void adminRemovesMember() {
        Group group = groupWithMember("13726000021", "13726000022", "桂林同行");
        GroupInfoActivity page = openGroupPage(group.getNumber());
        // Cell 3 is the admin-only kick entry, which starts GroupMembersManagerActivity.
        memberGrid(page, 4).getChildAt(3).findViewById(R.id.member_header).performClick();
        GroupMembersManagerActivity manager = Robolectric.buildActivity(GroupMembersManagerActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        GridView grid = manager.findViewById(R.id.gv_members);
        // The manager lists only the members other than the admin, so exactly one row is expected.
        waitFor(() -> grid.getChildCount() == 1);
        assertEquals(List.of("用户0022"), texts(grid));
        grid.getChildAt(0).findViewById(R.id.btn_delete_member).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> grid.getChildCount() == 0);
        // The server's member list is checked too, so the removal is known to have been sent and
        // not only dropped from the grid.
        GroupMembersBean members = (GroupMembersBean) NetworkApi.parseCall(NetworkApi.getGroupMemberList(group.getNumber())).getData();
        assertTrue(members.getMembers().isEmpty());
    }
}
