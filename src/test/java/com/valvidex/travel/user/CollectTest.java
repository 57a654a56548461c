/*
 * Drives the favourites flow against the test server. A signed-in user collects products from the
 * menu of each product page. The test then checks two lists: the server's list, read through
 * NetworkApi, and the list that the main screen's favourites entry opens. Product pages are built
 * with Robolectric and polled until their title view holds text, because the product arrives
 * later. List rows are the RecyclerView's attached children, read after the main looper has been
 * idled. Each test signs in with its own phone number.
 */
package com.valvidex.travel.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.TestSupport;
import com.valvidex.travel.grouptravel.GroupTravelInfoActivity;
import com.valvidex.travel.main.MainActivity;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.CollectBean;
import com.valvidex.travel.packagetravel.PackageTravelInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.valvidex.travel.user.LoginTest.clickEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Favourites: collecting from both product pages' menus (login required), the list reached from
 * the main screen, opening and deleting one.
 */
public class CollectTest extends TestSupport {

    /** Opens a product page the way the app starts it and waits for the product to load. */
    private static <T extends Activity> T open(Class<T> type, Intent intent, int titleId) {
        // setup() takes the activity through create, start and resume before it is returned.
        T page = Robolectric.buildActivity(type, intent).setup().get();
        // Each poll advances the paused main looper by 20 ms so callbacks posted to it can run.
        // The page counts as loaded once the title view exists and holds any text.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            TextView title = page.findViewById(titleId);
            return title != null && title.getText().length() > 0;
        });
        return page;
    }

    private static GroupTravelInfoActivity groupPage(int id) {
        return open(GroupTravelInfoActivity.class, new Intent().putExtra("ItineraryId", id), R.id.router_line_info_title);
    }

    private static PackageTravelInfoActivity packagePage(int id) {
        return open(PackageTravelInfoActivity.class, new Intent().putExtra("tourId", id), R.id.square_info_name);
    }

    @SuppressWarnings("unchecked")
    private static List<String> serverCollects() {
        List<String> ids = new ArrayList<>();
        // parseCall runs the call, and its data is cast unchecked to a list of CollectBean, which
        // is why the method suppresses the warning. Only the product ids are kept, in the order
        // the server lists them.
        for (CollectBean bean : (List<CollectBean>) NetworkApi.parseCall(NetworkApi.getCollections(1)).getData()) {
            ids.add(bean.getProduct_id());
        }
        return ids;
    }

    private static List<View> rows(CollectActivity activity) {
        RecyclerView list = activity.refreshLayout.getRecyclerView();
        // Idling 100 ms first lets pending layout attach rows. Only attached children are counted,
        // so a row scrolled off screen would not be in the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_coll_title)).getText().toString();
    }

    @Test
    public void collectTwoThenOpenAndDeleteInFavourites() {
        signIn("13912000001", "pw1");
        shadowOf(groupPage(401)).clickMenuItem(R.id.action_collect);
        shadowOf(packagePage(301)).clickMenuItem(R.id.action_collect);
        // Both collect taps reach the server later, so the test waits for two ids before it opens
        // the list.
        waitFor(() -> serverCollects().size() == 2);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickEntry(main, "收藏");
        // The favourites screen is built from the intent that the entry click started, as the app
        // would launch it.
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor(() -> rows(collect).size() == 2);
        // Group 401 was collected first and package 301 second, yet row 0 is the package, so the
        // list must show the newest collect first.
        assertEquals("三亚自由行4天3晚", title(rows(collect).get(0)));
        assertEquals("丽江大理5日跟团游", title(rows(collect).get(1)));

        // Row 1 is the group tour, so tapping it must start GroupTravelInfoActivity with
        // ItineraryId 401. getNextStartedActivity only returns the recorded intent, and no page is
        // built.
        rows(collect).get(1).performClick();
        Intent opened = shadowOf(collect).getNextStartedActivity();
        assertEquals(GroupTravelInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(401, opened.getIntExtra("ItineraryId", 0));

        // The manage item must show each row's delete icon. Deleting row 0 (product 301) must
        // remove it from the list at once, while the server drops it later, leaving only "401".
        shadowOf(collect).clickMenuItem(R.id.action_manage);
        View delete = rows(collect).get(0).findViewById(R.id.img_coll_del);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals(1, rows(collect).size());
        assertEquals("丽江大理5日跟团游", title(rows(collect).get(0)));
        waitFor(() -> serverCollects().size() == 1);
        assertEquals("401", serverCollects().get(0));
    }

    @Test
    public void secondTapUncollects() {
        // The same menu item toggles. The first tap adds 302 on the server and the second removes
        // it, so this user's list ends empty.
        signIn("13912000002", "pw2");
        PackageTravelInfoActivity page = packagePage(302);
        shadowOf(page).clickMenuItem(R.id.action_collect);
        waitFor(() -> serverCollects().contains("302"));
        shadowOf(page).clickMenuItem(R.id.action_collect);
        waitFor(() -> serverCollects().isEmpty());
    }

    @Test
    public void collectWhenLoggedOutOpensLogin() {
        // No signIn here, so the collect tap must start LoginActivity.
        GroupTravelInfoActivity page = groupPage(402);
        shadowOf(page).clickMenuItem(R.id.action_collect);
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
