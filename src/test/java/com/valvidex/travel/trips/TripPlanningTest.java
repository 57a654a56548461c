/*
 * Drives the group trip-planning screens end to end under Robolectric: a signed-in user's group
 * page starts each next screen, and the harness rebuilds that screen from the intent the page
 * sent. Screens that return data go back through returnResult, so a picker's choices reach the
 * editor, and the editor's save reaches the route page, in the order a device would deliver them.
 * Both directions pass through a Parcel, and the static started map pairs each built activity with
 * its request intent. The server holds state between steps: routes, orders and wish counts made
 * through NetworkApi are read back by later screens. Every wait advances the main looper through
 * later().
 */
package com.valvidex.travel.trips;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;
import com.refreshlayoutview.RefreshLayoutView;
import com.valvidex.travel.R;
import com.valvidex.travel.TestSupport;
import com.valvidex.travel.component.PackageTourDateSelectedActivity;
import com.valvidex.travel.group.info.GroupInfoActivity;
import com.valvidex.travel.group.info.WantToGoActivity;
import com.valvidex.travel.group.info.adapter.GroupInfoPagerAdapter;
import com.valvidex.travel.group.line.AddScheduleItemActivity;
import com.valvidex.travel.group.line.DiyLineActivity;
import com.valvidex.travel.group.line.DiyLineEditActivity;
import com.valvidex.travel.group.line.DiyRouteInfoActivity;
import com.valvidex.travel.group.line.PoiInfoActivity;
import com.valvidex.travel.group.line.SelectDestinationActivity;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.api.ApiClient;
import com.valvidex.travel.network.bean.Group;
import com.valvidex.travel.network.bean.line.ResourceRegionItem;
import com.valvidex.travel.network.bean.line.RouteItem;
import com.valvidex.travel.network.bean.order.GroupTravelOrderListBean;
import com.valvidex.travel.tools.CityPrefs;
import com.valvidex.travel.tools.DensityUtil;
import com.valvidex.travel.view.ShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.sharesdk.onekeyshare.OnekeyShare;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 32-37, trip planning in a group: a DIY route made, edited day by day, viewed, shared and
 * deleted; a route submitted for review; the wish list. A tall screen keeps every list row laid out;
 * the tests of rows recycled while scrolling use a short one.
 */
@Config(qualifiers = "w360dp-h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TripPlanningTest extends TestSupport {

    /** The intent each activity was started with, as the starter sent it. */
    static final Map<Activity, Intent> started = new HashMap<>();

    @Test
    public void adminCreatesEditsViewsAndSharesDiyRoute() throws Exception {
        // Each test signs in as its own account, so the groups and routes it creates do not mix
        // with another test's.
        signIn("13810000032", "secret");
        ActivityController<GroupInfoActivity> page = openGroupPage(newGroup("丽江小分队"));
        GroupInfoActivity info = page.get();
        // Waiting for the "+" row means the route list has loaded and the user may add a route.
        waitFor(() -> later() && hasAddRow(info.findViewById(R.id.rf_layout)));
        info.findViewById(R.id.img_add_line).performClick();
        // The editor screens are built from the intent the page actually sent, so the extras it
        // reads are the page's.
        DiyLineActivity diy = start(DiyLineActivity.class, shadowOf(info).getNextStartedActivity());
        // First use: the guide covers the screen until its two pages are gone through.
        diy.findViewById(R.id.tv_go).performClick();
        diy.findViewById(R.id.tv_go).performClick();
        // The second tap on the guide posts its close, so the looper must run before the
        // preference is checked.
        later();
        assertFalse(CityPrefs.shouldShowGuide(diy));
        // Two taps on top of the starting day give three days; the "第3天" header and the "3日游"
        // title below show that count.
        diy.findViewById(R.id.btnDayPlus).performClick();
        diy.findViewById(R.id.btnDayPlus).performClick();
        diy.findViewById(R.id.btn_add_destination).performClick();
        SelectDestinationActivity select = start(SelectDestinationActivity.class, shadowOf(diy).getNextStartedActivityForResult().intent);
        View cities = select.findViewById(R.id.lv_city);
        // The wait names the second city because both taps below need their rows bound.
        waitFor(() -> later() && findText(cities, "大理白族自治州") != null);
        ((View) findText(cities, "丽江市").getParent()).performClick();
        ((View) findText(cities, "大理白族自治州").getParent()).performClick();
        shadowOf(select).clickMenuItem(R.id.action_save_destination);
        // The selected cities reach the DIY screen only through this result, so the area list is
        // checked after it.
        returnResult(select, diy);
        later();
        assertTrue(texts(diy.findViewById(R.id.diy_area_list)).containsAll(List.of("丽江市", "大理白族自治州")));
        diy.findViewById(R.id.ll_line).performClick();
        // Tapping the route row finishes this screen and starts the editor, which is picked up
        // next.
        waitFor(diy::isFinishing);

        DiyLineEditActivity edit = start(DiyLineEditActivity.class, shadowOf(diy).getNextStartedActivity());
        edit.findViewById(R.id.tv_go3).performClick();
        later();
        assertFalse(CityPrefs.shouldShowEditGuide(edit));
        View days = edit.findViewById(R.id.rc_route);
        // Day 1: two sights without options, and a show whose option row opens first (the animator
        // drives PoiLinearLayout's height to 200 dp).
        AddScheduleItemActivity add = addTo(edit, days, 0);
        View poi = add.findViewById(R.id.vp_schedule_category);
        // Each category page loads on its own: the wait is for every page that is used.
        waitFor(() -> later() && findText(poi, "丽江古城") != null && findText(poi, "印象丽江") != null);
        addButton(poi, "丽江古城").performClick();
        addButton(poi, "洱海").performClick();
        addButton(poi, "印象丽江").performClick();
        // A full second of looper time lets the expand animator run to its end before the height
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = (View) findText(poi, "印象丽江").getParent().getParent();
        // The 200 dp target is turned into pixels with the display density, and the comparison
        // allows 1 px because the product is a float.
        assertEquals(200 * add.getResources().getDisplayMetrics().density, row.getLayoutParams().height, 1);
        findText(poi, "贵宾座").performClick();
        shadowOf(add).clickMenuItem(R.id.action_save_destination);
        returnResult(add, edit);
        // Day 2: a sight with its cableway, an inn with its room, a restaurant.
        AddScheduleItemActivity add2 = addTo(edit, days, 1);
        View poi2 = add2.findViewById(R.id.vp_schedule_category);
        waitFor(() -> later() && findText(poi2, "玉龙雪山") != null && findText(poi2, "古城花园客栈") != null
                && findText(poi2, "纳西烤鱼") != null);
        addButton(poi2, "玉龙雪山").performClick();
        findText(poi2, "大索道").performClick();
        addButton(poi2, "古城花园客栈").performClick();
        findText(poi2, "标准间").performClick();
        addButton(poi2, "纳西烤鱼").performClick();
        shadowOf(add2).clickMenuItem(R.id.action_save_destination);
        returnResult(add2, edit);
        later();
        // Each day header is three text views, "第", the number and "天"; an inn shows its chosen
        // room inside its type label, as in "住宿(标准间)".
        assertEquals(List.of("第", "1", "天", "丽江古城", "景点", "洱海", "景点", "印象丽江", "娱乐",
                "第", "2", "天", "玉龙雪山", "景点", "古城花园客栈", "住宿(标准间)", "纳西烤鱼", "餐饮", "第", "3", "天"), texts(days));
        // The drag-sort lists: 丽江古城 dragged to the end of day 1, day 2's restaurant flung away.
        schedule(days, 0).moveItem(0, 2);
        // Index 2 on day 2 is the third pick, 纳西烤鱼, so only the sight and the inn remain.
        schedule(days, 1).removeItem(2);
        later();
        assertEquals(List.of("第", "1", "天", "洱海", "景点", "印象丽江", "娱乐", "丽江古城", "景点",
                "第", "2", "天", "玉龙雪山", "景点", "古城花园客栈", "住宿(标准间)", "第", "3", "天"), texts(days));
        edit.findViewById(R.id.ll_line).performClick();
        waitFor(edit::isFinishing);

        // Back on the group page, the route's row opens the route page.
        page.pause().resume();
        waitFor(() -> later() && visible(info, R.id.img_line_bg));
        info.findViewById(R.id.img_line_bg).performClick();
        DiyRouteInfoActivity route = start(DiyRouteInfoActivity.class, shadowOf(info).getNextStartedActivity());
        ListView list = route.findViewById(android.R.id.list);
        waitFor(() -> later() && findText(list, "第一天") != null);
        screenshot(route, "trips_route_page");
        // The page title joins the city names with "·" and adds the day count; the codes are
        // comma-joined; each stop is followed by its indented intro; an empty day shows the
        // no-schedule line.
        assertEquals(List.of("丽江市·大理白族自治州3日游", "530700,532900", "丽江市、大理白族自治州",
                "第一天", "洱海", "    高原明珠", "印象丽江", "    雪山下的实景演出", "丽江古城", "    小桥流水的纳西古城",
                "第二天", "玉龙雪山", "    北半球最南的大雪山", "古城花园客栈", "    古城里的庭院客栈", "第三天", "当天暂无行程安排"), rows(list));
        // A route that already has stops labels this button "调整行程"; the empty route in a later
        // test shows "添加行程".
        assertEquals("调整行程", ((TextView) route.findViewById(R.id.btn_change_line)).getText().toString());

        // Cleared so the wait below is met only by this share and not by an earlier one.
        OnekeyShare.last = null;
        shadowOf(route).clickMenuItem(R.id.action_share);
        waitFor(() -> later() && ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_short_message).performClick();
        waitFor(() -> OnekeyShare.last != null);
        // The assertion message is the URL itself, so a failure shows what was shared.
        assertTrue(OnekeyShare.last.url, OnekeyShare.last.url.matches(".*\\?token=.+&from=android"));

        // "调整行程" reopens the editor on the saved days; saving there reloads the route page.
        route.findViewById(R.id.btn_change_line).performClick();
        // The editor is started for result here, unlike from the DIY screen, so its save can come
        // back to the route page.
        DiyLineEditActivity again = start(DiyLineEditActivity.class, shadowOf(route).getNextStartedActivityForResult().intent);
        View savedDays = again.findViewById(R.id.rc_route);
        later();
        // Removing day 1's first item takes out 洱海, the first stop after the earlier reorder.
        schedule(savedDays, 0).removeItem(0);
        later();
        again.findViewById(R.id.ll_line).performClick();
        waitFor(again::isFinishing);
        // The result must be handed back after the editor finishes, because returnResult asserts
        // that it is finishing.
        returnResult(again, route);
        // The route page reloads on the result; 洱海 disappearing shows the new data arrived, and
        // the others are checked to still be there.
        waitFor(() -> later() && !rows(list).contains("洱海"));
        assertTrue(rows(list).containsAll(List.of("印象丽江", "玉龙雪山", "古城花园客栈")));
    }

    @Test
    @Config(qualifiers = "w360dp-h320dp")
    public void pickerRowsScrolledAwayAndBackShowTheirOwnState() {
        // The short screen of this test makes the sights list recycle its row views as it scrolls.
        signIn("13810000033", "secret");
        Group group = newGroup("五城小队");
        // One day with five regions gives the picker a list of sights long enough to scroll off
        // the short screen.
        assertTrue(NetworkApi.parseCall(NetworkApi.createDiyRoute(group.getNumber(), 1, List.of(region("530700"),
                region("532900"), region("460200"), region("450300"), region("440100")))).isSuccess());
        GroupInfoActivity info = openGroupPage(group).get();
        waitFor(() -> later() && visible(info, R.id.img_line_bg));
        info.findViewById(R.id.img_line_bg).performClick();
        DiyRouteInfoActivity route = start(DiyRouteInfoActivity.class, shadowOf(info).getNextStartedActivity());
        waitFor(() -> later() && visible(route, R.id.btn_change_line));
        route.findViewById(R.id.btn_change_line).performClick();
        DiyLineEditActivity edit = start(DiyLineEditActivity.class, shadowOf(route).getNextStartedActivityForResult().intent);
        edit.findViewById(R.id.tv_go3).performClick();
        later();
        View days = edit.findViewById(R.id.rc_route);
        // This first pick saves 玉龙雪山 with its cableway, so the second opening starts from a picked
        // state.
        AddScheduleItemActivity first = addTo(edit, days, 0);
        View firstPoi = first.findViewById(R.id.vp_schedule_category);
        waitFor(() -> later() && findText(firstPoi, "玉龙雪山") != null);
        addButton(firstPoi, "玉龙雪山").performClick();
        findText(firstPoi, "大索道").performClick();
        shadowOf(first).clickMenuItem(R.id.action_save_destination);
        returnResult(first, edit);
        later();
        // The day's picker again: its cableway, already picked, is tapped off.
        AddScheduleItemActivity add = addTo(edit, days, 0);
        View poi = add.findViewById(R.id.vp_schedule_category);
        waitFor(() -> later() && findText(poi, "玉龙雪山") != null);
        // Four parents up from the name's text view is the RecyclerView that holds the sight rows;
        // it is kept for scrolling.
        RecyclerView sights = (RecyclerView) findText(poi, "玉龙雪山").getParent().getParent().getParent().getParent();
        addButton(poi, "玉龙雪山").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The row view is taken after the expand animation has run, so this is the view at its
        // expanded height.
        View expanded = (View) findText(poi, "玉龙雪山").getParent().getParent();
        findText(poi, "大索道").performClick();
        later();
        // At the end of the list the expanded row's view shows 广州塔, at a plain row's height.
        sights.scrollBy(0, 1000);
        later();
        // assertSame proves the expanded row's own view now shows 广州塔, and the next line that it
        // is back at 160 dp.
        assertSame(expanded, findText(poi, "广州塔").getParent().getParent());
        assertEquals(DensityUtil.dip2px(add, 160), expanded.getLayoutParams().height);
        // Back at the top, 玉龙雪山 is bound again and offers "+", not "-".
        sights.scrollBy(0, -1000);
        later();
        // The icon is compared by the resource it was created from, so the rebound row must have
        // reset its button.
        assertEquals(R.drawable.ic_add_poi, shadowOf(((ImageButton) addButton(poi, "玉龙雪山")).getDrawable()).getCreatedFromResId());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void adminSubmitsRouteForReviewFromGroupPage() {
        signIn("13810000036", "secret");
        Group group = newGroup("审核小队");
        // Two one-region routes of two days each make two rows, each with its own submit button.
        assertTrue(NetworkApi.parseCall(NetworkApi.createDiyRoute(group.getNumber(), 2, List.of(region("460200")))).isSuccess());
        assertTrue(NetworkApi.parseCall(NetworkApi.createDiyRoute(group.getNumber(), 2, List.of(region("450300")))).isSuccess());
        GroupInfoActivity info = openGroupPage(group).get();
        View routes = info.findViewById(R.id.rf_layout);
        waitFor(() -> later() && findText(routes, "桂林市2日游") != null);
        // The shared form is opened from the first row and closed; the second row's route is submitted.
        info.findViewById(R.id.tv_line_sub).performClick();
        ShadowDialog.getLatestDialog().onBackPressed();
        View second = findText(routes, "桂林市2日游");
        // Walks up from the route name until an ancestor holds a submit button, which is that
        // route's own row.
        while (second.findViewById(R.id.tv_line_sub) == null) {
            second = (View) second.getParent();
        }
        second.findViewById(R.id.tv_line_sub).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.edt_examine_count)).setText("8");
        ((EditText) form.findViewById(R.id.edt_examine_address)).setText("深圳");
        // With 8 people the form refuses with a toast and stays open, so the same form is filled
        // again below.
        form.findViewById(R.id.btn_examine_sub).performClick();
        assertEquals("人数不能少于10人", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.edt_examine_count)).setText("12");
        // The date list answers the form's fragment; the group page stays open.
        form.findViewById(R.id.edt_examine_time).performClick();
        // The date screen is started for result by the group page, not by the dialog, so the
        // result goes back to info.
        PackageTourDateSelectedActivity dates = start(PackageTourDateSelectedActivity.class, shadowOf(info).getNextStartedActivityForResult().intent);
        ListView dateList = (ListView) ((ViewGroup) dates.findViewById(android.R.id.content)).getChildAt(0);
        // Picking list item 3 yields today plus 4 days, as the date asserted below.
        dateList.performItemClick(null, 3, 3);
        returnResult(dates, info);
        assertFalse(info.isFinishing());
        String date = LocalDate.now().plusDays(4).toString();
        assertEquals(date, ((TextView) form.findViewById(R.id.edt_examine_time)).getText().toString());
        form.findViewById(R.id.edt_examine_car).performClick();
        ListView transports = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_items);
        // Item 1 of the transport dialog is "火车", which the form field then shows.
        transports.performItemClick(null, 1, 1);
        assertEquals("火车", ((TextView) form.findViewById(R.id.edt_examine_car)).getText().toString());
        form.findViewById(R.id.btn_examine_sub).performClick();

        waitFor(() -> later() && findText(routes, "审核中") != null);
        // The submitted route's name and the "审核中" status come first in the list's texts.
        assertEquals(List.of("桂林市2日游", "审核中"), texts(routes).subList(0, 2));
        assertEquals("提交审核成功,请等待客服联系~", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isShowing());
        // The order is read from the server to show the form's count, city and date were sent; the
        // date gains " 00:00:00".
        GroupTravelOrderListBean order = ((List<GroupTravelOrderListBean>) NetworkApi.parseCall(NetworkApi.getGroupTravelOrders()).getData()).get(0);
        assertEquals("审核小队 · 12人 · 深圳出发", order.getSummary());
        assertEquals(date + " 00:00:00", order.getSet_out_date());
    }

    @Test
    @Config(qualifiers = "w360dp-h320dp")
    public void routeRowsScrolledAndReloadedShowTheirOwnState() {
        // Another short-screen test: rows scroll off and their views are reused after a reload.
        signIn("13810000039", "secret");
        Group group = newGroup("滚动小队");
        // Three two-day routes, each created with a single region.
        for (String code : new String[]{"440100", "460200", "450300"}) {
            assertTrue(NetworkApi.parseCall(NetworkApi.createDiyRoute(group.getNumber(), 2, List.of(region(code)))).isSuccess());
        }
        // Index 2 is the third route; an order made for it puts that route under review before the
        // page opens.
        RouteItem.RouteEntity guilin = ((RouteItem) NetworkApi.parseCall(NetworkApi.getRoute(group.getNumber())).getData()).getRoute().get(2);
        assertTrue(NetworkApi.parseCall(NetworkApi.createGroupOrder(group.getNumber(), guilin.getUid(), "12",
                LocalDate.now().plusDays(4).toString(), "深圳", "火车")).isSuccess());
        ActivityController<GroupInfoActivity> page = openGroupPage(group);
        GroupInfoActivity info = page.get();
        View routes = info.findViewById(R.id.rf_layout);
        waitFor(() -> later() && findText(routes, "审核中") != null);
        // Three parents up from the status text is the route row's view, kept to compare after
        // recycling.
        View reviewed = (View) findText(routes, "审核中").getParent().getParent().getParent();
        // Scrolled to the last route, whose page is opened and left: back on the page the list reloads.
        RecyclerView list = ((RefreshLayoutView) routes).getRecyclerView();
        // Scrolling to the end brings the last route's row on screen, so its picture is the one
        // found next.
        list.scrollBy(0, 1000);
        later();
        info.findViewById(R.id.img_line_bg).performClick();
        // Only the class of the started screen is checked; the page itself is not entered.
        assertEquals(DiyRouteInfoActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        page.pause().resume();
        // The wait ends when the refresh layout's first child has stopped refreshing, that is,
        // once the reloaded list is in.
        waitFor(() -> later() && !((SwipeRefreshLayout) ((ViewGroup) routes).getChildAt(0)).isRefreshing());
        // Scrolled back up, 广州 (not under review) gets the view that showed 审核中.
        list.scrollBy(0, -200);
        later();
        // After the reload, the view that showed "审核中" now shows 广州, which is not under review.
        assertSame(reviewed, findText(routes, "广州市2日游").getParent().getParent().getParent());
        // Only two rows fit the short screen, and neither has a review status, so both show delete
        // and submit.
        assertEquals(List.of("广州市2日游", "删除", "提交审核", "三亚市2日游", "删除", "提交审核"), texts(routes));
    }

    @Test
    public void routePageSubmissionReachesGroupPageThroughApproveFlag() {
        signIn("13810000034", "secret");
        Group group = newGroup("路线页小队");
        // A single route with one region and no stops.
        assertTrue(NetworkApi.parseCall(NetworkApi.createDiyRoute(group.getNumber(), 1, List.of(region("450300")))).isSuccess());
        ActivityController<GroupInfoActivity> page = openGroupPage(group);
        GroupInfoActivity info = page.get();
        waitFor(() -> later() && visible(info, R.id.img_line_bg));
        info.findViewById(R.id.img_line_bg).performClick();
        DiyRouteInfoActivity route = start(DiyRouteInfoActivity.class, shadowOf(info).getNextStartedActivity());
        waitFor(() -> later() && visible(route, R.id.btn_submit_line));
        // With no stops the route page labels the button "添加行程".
        assertEquals("添加行程", ((TextView) route.findViewById(R.id.btn_change_line)).getText().toString());
        route.findViewById(R.id.btn_submit_line).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.edt_examine_count)).setText("15");
        ((EditText) form.findViewById(R.id.edt_examine_address)).setText("广州");
        form.findViewById(R.id.btn_examine_sub).performClick();
        // After a successful submission the route page hides its bottom bar.
        waitFor(() -> later() && !route.findViewById(R.id.bottom_bar).isShown());
        assertEquals("提交审核成功,请等待客服联系~", ShadowToast.getTextOfLatestToast());

        // The group page learns of it from the "Approve<uid>" flag on the event bus.
        page.pause().resume();
        waitFor(() -> later() && findText(info.findViewById(R.id.rf_layout), "审核中") != null);
        // The route's delete button is hidden once the route is under review.
        assertFalse(info.findViewById(R.id.tv_line_del).isShown());
    }

    @Test
    public void routeLimitHidesAddRowAndDeleteBringsItBack() {
        // This account makes three routes, after which a fourth is refused.
        signIn("13810000035", "secret");
        Group group = newGroup("三条路线");
        for (String code : new String[]{"440100", "460200", "450300"}) {
            assertTrue(NetworkApi.parseCall(NetworkApi.createDiyRoute(group.getNumber(), 2, List.of(region(code)))).isSuccess());
        }
        // A fourth creation returns code 40017 instead of succeeding.
        assertEquals(40017, NetworkApi.parseCall(NetworkApi.createDiyRoute(group.getNumber(), 2, List.of(region("440300")))).getCode());
        GroupInfoActivity info = openGroupPage(group).get();
        View routes = info.findViewById(R.id.rf_layout);
        // The page loads its routes twice (created, then resumed); both replies are in before the delete.
        settle();
        assertEquals(List.of("广州市2日游", "删除", "提交审核", "三亚市2日游", "删除", "提交审核", "桂林市2日游", "删除", "提交审核"), texts(routes));
        // With three routes the admin's "+" row is absent.
        assertFalse(hasAddRow(routes));

        // findViewById returns the first delete button, so 广州 is the route removed.
        info.findViewById(R.id.tv_line_del).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        later();
        assertEquals(List.of("三亚市2日游", "删除", "提交审核", "桂林市2日游", "删除", "提交审核"), texts(routes));
        assertTrue(hasAddRow(routes));
        // The server's route count is polled until the delete has reached it as well.
        waitFor(() -> ((RouteItem) NetworkApi.parseCall(NetworkApi.getRoute(group.getNumber())).getData()).getRoute().size() == 2);
    }

    @Test
    public void membersMarkWishedPoisAndCountsFollow() {
        signIn("13810000037", "secret");
        Group group = newGroup("想去小队");
        GroupInfoActivity empty = openGroupPage(group).get();
        // The "+" row shows that the empty route list has loaded before "想去" is tapped.
        waitFor(() -> later() && hasAddRow(empty.findViewById(R.id.rf_layout)));
        empty.findViewById(R.id.btn_want_go).performClick();
        // With no routes, "想去" opens a dialog with this message in place of a route list.
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "暂无路线,请联系群主添加。"));
        assertTrue(NetworkApi.parseCall(NetworkApi.createDiyRoute(group.getNumber(), 2, List.of(region("530700")))).isSuccess());

        // A member picks the route under "想去" and adds a POI by picking it.
        signIn("13810000038", "secret");
        // Joining the group first gives the member the wish-list screens of its routes.
        assertTrue(NetworkApi.parseCall(NetworkApi.applyToGroup(group.getNumber(), "")).isSuccess());
        GroupInfoActivity info = openGroupPage(group).get();
        // Waiting for the pager adapter's route items, since the "想去" dialog lists them.
        waitFor(() -> later() && ((GroupInfoPagerAdapter) ((ViewPager) info.findViewById(R.id.vp_group_info)).getAdapter()).getRouteItems() != null);
        info.findViewById(R.id.btn_want_go).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        WantToGoActivity want = start(WantToGoActivity.class, shadowOf(info).getNextStartedActivity());
        View wishes = want.findViewById(R.id.lv_poi);
        // The add button gets its listener only after the list has loaded.
        waitFor(() -> later() && want.findViewById(R.id.btn_add_by_self).hasOnClickListeners());
        want.findViewById(R.id.btn_add_by_self).performClick();
        AddScheduleItemActivity pick = start(AddScheduleItemActivity.class, shadowOf(want).getNextStartedActivityForResult().intent);
        View poi = pick.findViewById(R.id.vp_schedule_category);
        waitFor(() -> later() && findText(poi, "丽江古城") != null);
        // Its detail page (the row's picture) has the add action.
        ((View) findText(poi, "丽江古城").getParent()).findViewById(R.id.iv_poi_item_bg).performClick();
        PoiInfoActivity detail = start(PoiInfoActivity.class, shadowOf(pick).getNextStartedActivityForResult().intent);
        waitFor(() -> later() && texts(detail.getWindow().getDecorView()).contains("四方街、木府与石板路。"));
        shadowOf(detail).clickMenuItem(R.id.action_save_add);
        // The detail page returns to the picker, and the picker passes the pick to the wish list.
        returnResult(detail, pick);
        returnResult(pick, want);
        waitFor(() -> later() && findText(wishes, "1人想去") != null);
        assertEquals(List.of("丽江古城", "1人想去"), texts(wishes));
        // The member who added the POI counts as wanting it, so the heart shows red.
        assertEquals(R.drawable.icon_like_red, heart(wishes));

        // The admin sees the count, wants it too, and the count follows.
        signIn("13810000037", "secret");
        // After signing in as the admin, the route is read from the server and its wish list
        // opened with the app's own start call.
        RouteItem.RouteEntity route = ((RouteItem) NetworkApi.parseCall(NetworkApi.getRoute(group.getNumber())).getData()).getRoute().get(0);
        WantToGoActivity.start(info, group.getNumber(), route, route.getDestination());
        WantToGoActivity adminWant = start(WantToGoActivity.class, shadowOf(info).getNextStartedActivity());
        View adminWishes = adminWant.findViewById(R.id.lv_poi);
        waitFor(() -> later() && findText(adminWishes, "1人想去") != null);
        // The admin has not marked it yet, so the heart is empty while the count is already 1.
        assertEquals(R.drawable.icon_like_null, heart(adminWishes));
        adminWishes.findViewById(R.id.btn_like).performClick();
        assertEquals(R.drawable.icon_like_red, heart(adminWishes));
        // Reopening the list fetches the count again, so the admin's mark must raise it to 2.
        WantToGoActivity.start(info, group.getNumber(), route, route.getDestination());
        View again = start(WantToGoActivity.class, shadowOf(info).getNextStartedActivity()).findViewById(R.id.lv_poi);
        waitFor(() -> later() && findText(again, "2人想去") != null);
    }

    /** Creates the group on the server as the signed-in user and returns it. */
    @SuppressWarnings("unchecked")
    static Group newGroup(String name) {
        // Creates the group, then looks it up by name in the group list to get its number.
        assertTrue(NetworkApi.parseCall(NetworkApi.createGroup(name, null, "")).isSuccess());
        for (Group group : (List<Group>) NetworkApi.parseCall(NetworkApi.getGroups()).getData()) {
            if (group.getName().equals(name)) {
                return group;
            }
        }
        // The name is the message, so a failure shows which group was not found.
        throw new AssertionError(name);
    }

    /** Opens the group page with the app's own start call. */
    static ActivityController<GroupInfoActivity> openGroupPage(Group group) {
        // A bare activity starts the page so the app's start call builds the intent and its
        // extras.
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        GroupInfoActivity.start(main, group.getNumber());
        ActivityController<GroupInfoActivity> page = Robolectric.buildActivity(GroupInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // The tabs, and so the route list, exist once the group has loaded.
        waitFor(() -> page.get().getGroup() != null);
        return page;
    }

    /**
     * Only the code is set on the region, which is all the route requests below take from it.
     */
    static ResourceRegionItem region(String code) {
        ResourceRegionItem region = new ResourceRegionItem();
        region.setCode(code);
        return region;
    }

    /** The drawable resource of the first row's heart. */
    static int heart(View wishes) {
        // findViewById returns the first match, so this is the heart of the first row.
        return shadowOf(((ImageButton) wishes.findViewById(R.id.btn_like)).getDrawable()).getCreatedFromResId();
    }

    /** Whether the route list shows the admin's "+" row. */
    static boolean hasAddRow(View routes) {
        // The list may not exist yet while the page is loading, so a missing view counts as no
        // row.
        if (routes == null) {
            return false;
        }
        ArrayList<View> found = new ArrayList<>();
        // The "+" row is found by its content description, not by text.
        routes.findViewsWithText(found, "添加路线", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return !found.isEmpty();
    }

    /**
     * isShown is true only when the view and all its ancestors are visible.
     */
    static boolean visible(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /** Taps the day's "+" in the editor and starts the picker it asks for. */
    static AddScheduleItemActivity addTo(DiyLineEditActivity edit, View days, int day) {
        // The "+" buttons are found by content description; index day picks the nth one in layout
        // order, so every earlier day's row must be laid out.
        ArrayList<View> buttons = new ArrayList<>();
        days.findViewsWithText(buttons, "添加行程", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        buttons.get(day).performClick();
        return start(AddScheduleItemActivity.class, shadowOf(edit).getNextStartedActivityForResult().intent);
    }

    /**
     * Starts the activity as Android does: the intent, like every intent, reaches it through a
     * Parcel, so the extras are copies.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // The original intent is kept because returnResult hands it back as the request intent.
        T activity = Robolectric.buildActivity(type, parcelled(intent)).setup().get();
        started.put(activity, intent);
        return activity;
    }

    /** Hands the finished activity's result (through a Parcel) to the one that started it for result. */
    static void returnResult(Activity finished, Activity caller) {
        // Asserting it is finishing first catches a screen that never finished before its result
        // is handed on.
        assertTrue(finished.isFinishing());
        // The caller's shadow gets the intent it sent, kept in started, to know which request this
        // result answers, and a parcelled copy of the result.
        shadowOf(caller).receiveResult(started.get(finished), shadowOf(finished).getResultCode(), parcelled(shadowOf(finished).getResultIntent()));
    }

    static Intent parcelled(Intent intent) {
        // An activity that finished without setting a result has a null result intent, which
        // passes through unchanged.
        if (intent == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The position is rewound to 0 after writing, or reading would start at the end of the
        // data.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // Recycling gives the parcel back once the copy is made; nothing reads it after.
        parcel.recycle();
        return copy;
    }

    /** The texts of every row of the list, headers included, as its adapter makes them. */
    static List<String> rows(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convert view makes every row a fresh view, so rows off screen are read too.
            collectTexts(list.getAdapter().getView(i, null, list), texts);
        }
        return texts;
    }

    static DragSortListView schedule(View days, int day) {
        // findViewHolderForAdapterPosition gives nothing for a day whose row is not laid out, so
        // this needs that day's row on screen.
        return ((RefreshLayoutView) days).getRecyclerView().findViewHolderForAdapterPosition(day).itemView.findViewById(R.id.lv_schedule);
    }

    /** The "+" button of the resource row with this name. */
    static View addButton(View root, String name) {
        // The name's text view and the "+" button share the same parent row view.
        return ((View) findText(root, name).getParent()).findViewById(R.id.btn_add_poi);
    }

    /** Waits until no request is on its way, then lets the replies reach their screens. */
    static void settle() {
        OkHttpClient client = ApiClient.getInstance().getClient();
        // The count of running plus queued calls reaches 0 only when every request has had its
        // reply.
        waitFor(() -> client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0);
        // One more looper turn lets the callbacks posted by those replies reach the screens.
        later();
    }

    /** Lets the main looper's clock run on by 100 ms (the lists load from delayed posts). */
    static boolean later() {
        // Returns true so it can head a waitFor condition: each check first runs 100 ms of posts,
        // then tests the rest of the condition.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }
}
