/*
 * Scenario tests for group sign-up and payment. They switch accounts with signIn and set up server
 * state directly through NetworkApi.parseCall and the test server, then drive CheckInActivity, the
 * manager screen and the order screens by clicks. verifiedTrip leaves a verified group order for a
 * fresh admin. checkIn starts the check-in screen and builds it through next, and signUp switches
 * to a member who joins and submits the form. Since signIn changes the current user, the admin
 * must sign in again before admin screens are reopened. menu inflates an options menu into a
 * detached PopupMenu's Menu, so onOptionsItemSelected can be called with real items.
 */
package com.valvidex.travel.orders;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupMenu;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.valvidex.travel.R;
import com.valvidex.travel.TestSupport;
import com.valvidex.travel.group.info.CheckInActivity;
import com.valvidex.travel.main.MainActivity;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.Group;
import com.valvidex.travel.network.bean.line.RouteItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import static com.valvidex.travel.orders.PackageOrderTest.next;
import static com.valvidex.travel.orders.PackageOrderTest.payResult;
import static com.valvidex.travel.orders.PackageOrderTest.text;
import static com.valvidex.travel.orders.PackageOrderTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 38–41, 18, 19: in a group whose trip was verified the admin opens sign-up, members sign up,
 * the admin removes one and ends sign-up; the trip shows among the admin's group orders. The admin
 * pays the earnest and the balance.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupSignUpTest extends TestSupport {

    @Test
    public void adminOpensSignUpMembersSignUpAdminRemovesOneAndEnds() throws Exception {
        // verifiedTrip returns with the admin still signed in, so the first check-in screen opens
        // in admin mode.
        String number = verifiedTrip("13916100001");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity admin = checkIn(main, number, true);
        waitFor(() -> texts(admin).contains("报名尚未开始"));
        // In admin mode, check_in_member starts sign-up, and the screen then shows the sign-up
        // countdown.
        admin.findViewById(R.id.check_in_member).performClick();
        waitFor(() -> texts(admin).contains("离报名结束剩余"));

        // Each signUp signs in as that member, which is why the admin signs in again below.
        signUp(main, "13916100002", number, "王五");
        signUp(main, "13916100003", number, "赵六");

        signIn("13916100001", "secret");
        // A new admin screen is opened because the current user changed; it reloads with both
        // sign-ups.
        Activity adminAgain = checkIn(main, number, true);
        waitFor(() -> texts(adminAgain).contains("离报名结束剩余"));
        screenshot(adminAgain, "CheckInActivity");
        adminAgain.onOptionsItemSelected(menu(adminAgain, R.menu.menu_check_in).findItem(R.id.action_check_member));
        // The Intent is peeked rather than consumed, so it can be handed back with the manager's
        // result once next has taken it.
        Intent managerIntent = shadowOf(adminAgain).peekNextStartedActivity();
        Activity manager = next(adminAgain);
        GridView grid = (GridView) manager.findViewById(R.id.ng_check_in_members);
        // Waits until the adapter exists and both members have a cell before the grid is read.
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 2);
        assertTrue(texts(manager).containsAll(List.of("王五", "赵六")));
        // Edit mode reveals a delete button on each member cell.
        manager.onOptionsItemSelected(menu(manager, R.menu.menu_check_in_manager).findItem(R.id.check_in_edit));
        waitFor(() -> grid.getChildAt(1).findViewById(R.id.btn_delete_member).isShown());
        // Deletes the second member. The removal follows the dialog's negative button, as the wait
        // after it shows.
        grid.getChildAt(1).findViewById(R.id.btn_delete_member).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !texts(manager).contains("赵六"));
        // Ending sign-up goes through the same kind of dialog, and the manager then finishes.
        manager.findViewById(R.id.btn_stop_sign_up).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(manager::isFinishing);
        // Robolectric does not return results by itself. Handing the manager's result code back
        // makes the admin screen reload, and it then shows sign-up as ended.
        shadowOf(adminAgain).receiveResult(managerIntent, shadowOf(manager).getResultCode(), null);
        waitFor(() -> texts(adminAgain).contains("报名已经结束"));

        // The trip among the admin's group orders, from the main screen's "订单" entry.
        findText(main.findViewById(R.id.layout_entries), "订单").performClick();
        Activity orders = next(main);
        waitFor(() -> texts(orders).contains("三亚海岛4日跟团游"));
        // The order entry carries the verified status set by verifiedTrip.
        assertTrue(texts(orders).contains("已审核"));
        orders.findViewById(R.id.ll_route_details).performClick();
        Activity tour = next(orders);
        // The route page renders its HTML through loadData, so the test waits for data and checks
        // that it holds the first day.
        waitFor(() -> shadowOf((WebView) tour.findViewById(R.id.view)).getLastLoadData() != null);
        assertTrue(shadowOf((WebView) tour.findViewById(R.id.view)).getLastLoadData().data.contains("第1天"));
    }

    @Test
    public void adminPaysEarnestAndBalance() {
        String number = verifiedTrip("13916100011");
        // The admin signs up too, through the API and the group's order code, so the admin screen
        // opens at the earnest payment step.
        String code = ((Group) NetworkApi.parseCall(NetworkApi.getGroup(number)).getData()).getOrder_code();
        assertTrue(NetworkApi.parseCall(NetworkApi.signUpGroup(number, code)).isSuccess());
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity admin = checkIn(main, number, true);
        waitFor(() -> texts(admin).contains("支付定金"));
        // btn_next moves to the payment step and starts its countdown.
        admin.findViewById(R.id.btn_next).performClick();
        assertTrue(texts(admin).contains("离定金支付结束剩余"));
        // Paying is refused until the terms box is ticked. Once it is ticked, the attempt reaches
        // WeChat, which is not installed here.
        admin.findViewById(R.id.btn_pay).performClick();
        assertEquals("您尚未同意服务条款。", ShadowToast.getTextOfLatestToast());
        ((CheckBox) admin.findViewById(R.id.chb_reg_msg)).setChecked(true);
        admin.findViewById(R.id.btn_pay).performClick();
        assertEquals("尚未安装微信", ShadowToast.getTextOfLatestToast());

        // The earnest paid elsewhere: on WeChat's result the screen reloads; sign-up stays open.
        server.markPaid(code);
        // An errCode of 0 reports success to WXPayEntryActivity, and the check-in screen reloads
        // from the server, which now holds the payment.
        payResult(0);
        waitFor(() -> texts(admin).contains("结束报名"));
        // The reload replaced the earlier countdowns: ten minutes count down as ten (give or take
        // the minute under way).
        long left = minutesLeft(admin);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        long passed = left - minutesLeft(admin);
        assertTrue("passed " + passed, passed == 9 || passed == 10);

        // Sign-up ended: the balance is due, from my group orders. A cancelled payment says so; a
        // paid one closes the trip.
        assertTrue(NetworkApi.parseCall(NetworkApi.cancelSignUp(number, code)).isSuccess());
        findText(main.findViewById(R.id.layout_entries), "订单").performClick();
        Activity orders = next(main);
        waitFor(() -> texts(orders).contains("支付尾款"));
        findText(orders.findViewById(android.R.id.content), "支付尾款").performClick();
        Activity again = next(orders);
        waitFor(() -> texts(again).contains("尾款支付"));
        again.findViewById(R.id.btn_next).performClick();
        assertTrue(texts(again).contains("离尾款支付结束剩余"));
        // A cancelled payment gives the failure toast. The later success, after the server marks
        // the order paid, hides the pay button.
        payResult(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        server.markPaid(code);
        payResult(0);
        waitFor(() -> !again.findViewById(R.id.btn_pay).isShown());
        assertTrue(texts(again).contains("报名已经结束"));
    }

    /** A failed request leaves the screen as it was: no sign-up opened, no manager before a load. */
    @Test
    public void failedLoadsAndStartLeaveScreenAsItWas() {
        String number = verifiedTrip("13916100021");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity admin = checkIn(main, number, true);
        waitFor(() -> texts(admin).contains("报名尚未开始"));
        // Dissolved meanwhile on another phone: starting sign-up fails.
        assertTrue(NetworkApi.parseCall(NetworkApi.deleteGroup(number)).isSuccess());
        admin.findViewById(R.id.check_in_member).performClick();
        waitFor(() -> "群组不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(admin).contains("报名尚未开始"));

        // The screen of the gone group never loads; its manager item does nothing.
        Activity gone = checkIn(main, number, true);
        // Clears queued starts so that the null check below sees only what the menu item started.
        shadowOf(gone).clearNextStartedActivities();
        // Before the screen's data has loaded, the manager item returns false and starts nothing.
        assertFalse(gone.onOptionsItemSelected(menu(gone, R.menu.menu_check_in).findItem(R.id.action_check_member)));
        assertNull(shadowOf(gone).getNextStartedActivity());
    }

    /** The countdown on the sign-up screen in minutes: days, hours and minutes. */
    private static long minutesLeft(Activity activity) {
        // Converts days, hours and minutes to total minutes. For example, 1 day 2 hours 30 minutes
        // gives (1*24+2)*60+30 = 1590.
        return (Long.parseLong(text(activity, R.id.ck_in_day)) * 24 + Long.parseLong(text(activity, R.id.ck_in_hours))) * 60
                + Long.parseLong(text(activity, R.id.ck_in_minutes));
    }

    /** A group of the admin's with a route and a trip order, verified by staff. */
    @SuppressWarnings("unchecked")
    private static String verifiedTrip(String adminPhone) {
        signIn(adminPhone, "secret");
        // The last two digits of the 11-digit phone make the group name unique per test;
        // "13916100001" gives "海岛游01".
        assertTrue(NetworkApi.parseCall(NetworkApi.createGroup("海岛游" + adminPhone.substring(9), null, "")).isSuccess());
        // Takes the first group listed for the signed-in admin; each test uses a different admin
        // phone.
        String number = ((List<Group>) NetworkApi.parseCall(NetworkApi.getGroups()).getData()).get(0).getNumber();
        assertTrue(NetworkApi.parseCall(NetworkApi.createRouteTemplate(number, "402")).isSuccess());
        // The route's uid is needed for the trip order that follows.
        int route = ((RouteItem) NetworkApi.parseCall(NetworkApi.getRoute(number)).getData()).getRoute().get(0).getUid();
        // The trip order is for 10 people, leaves from 深圳 by bus and departs 30 days from today.
        // The test server then marks it verified.
        assertTrue(NetworkApi.parseCall(NetworkApi.createGroupOrder(number, route, "10", LocalDate.now().plusDays(30).toString(), "深圳", "bus")).isSuccess());
        server.verifyGroupOrder(number);
        return number;
    }

    private static Activity checkIn(Activity from, String number, boolean isAdmin) {
        CheckInActivity.start(from, number, isAdmin);
        // CheckInActivity.start queues its Intent on from, and next builds the screen from that
        // Intent.
        return next(from);
    }

    private static Menu menu(Activity activity, int menuRes) {
        // A PopupMenu with no anchor is used only as a source for an empty Menu to inflate into.
        Menu menu = new PopupMenu(activity, null).getMenu();
        activity.getMenuInflater().inflate(menuRes, menu);
        return menu;
    }

    /** A member joins the group and signs up with the form. */
    private static void signUp(Activity main, String phone, String number, String name) {
        signIn(phone, "secret");
        // The member joins the group through the API before opening the check-in screen in member
        // mode.
        assertTrue(NetworkApi.parseCall(NetworkApi.applyToGroup(number, "")).isSuccess());
        Activity member = checkIn(main, number, false);
        waitFor(() -> texts(member).contains("提交报名"));
        ((EditText) member.findViewById(R.id.name)).setText(name);
        ((EditText) member.findViewById(R.id.id_number)).setText("44030119900101" + phone.substring(7));
        ((EditText) member.findViewById(R.id.phone)).setText(phone);
        member.findViewById(R.id.check_in_member).performClick();
        // A successful submission disables the form fields and removes the submit text.
        waitFor(() -> !member.findViewById(R.id.name).isEnabled());
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!texts(member).contains("提交报名"));
    }
}
