/*
 * Checks the first screen by the texts it shows: the group-tour tab, the first-run guide and the
 * city change. All of it runs under Robolectric with a tall screen so every list row lays out.
 * Visible texts are found by exact text, and tap sends the click the way a user's touch would
 * reach it. waitForText runs the loads the screens post at start, and startMain marks the guide as
 * seen before waiting for all four loads of the tab. The tests then check the order of
 * texts(main).
 */
package com.valvidex.travel.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valvidex.travel.R;
import com.valvidex.travel.TestSupport;
import com.valvidex.travel.base.App;
import com.valvidex.travel.main.CityChangeActivity;
import com.valvidex.travel.main.GuideActivity;
import com.valvidex.travel.main.MainActivity;
import com.valvidex.travel.tools.CityPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The first screen: the group-tour tab from the server, the first-run guide and the city change.
 * A tall screen lets every list row lay out.
 */
@Config(qualifiers = "w360dp-h2200dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest extends TestSupport {

    static View find(View view, String text) {
        // A view that is not VISIBLE (INVISIBLE or GONE) cuts off its whole subtree, so hidden
        // copies of a text are never matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only exact text matches count, so a text that merely contains the target is skipped.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the text as a user does: the list row it is in, or the nearest view that takes clicks. */
    static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        // Walks up from the found view to its ancestors, trying each one in turn.
        for (View v = view; ; v = (View) v.getParent()) {
            ViewParent parent = v.getParent();
            // Inside an AdapterView, the row is clicked through performItemClick so the list's
            // item listener runs. This check comes before the row's own listeners.
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                // The item id passed along is the adapter's id for the row's position.
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
        }
    }

    /** Taps the view with the id in the row (or block) that shows the text. */
    static void tap(Activity activity, String text, int id) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        // Climbs until an ancestor contains the id. That ancestor is taken as the row or block the
        // text belongs to.
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        view.findViewById(id).performClick();
    }

    /** Runs the first loads that the screens post 100 ms after they start, then waits for the text. */
    static void waitForText(Activity activity, String text) {
        // The main looper is advanced by 100 ms so the loads posted at start run, and then the
        // test waits for the text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> texts(activity).contains(text));
    }

    /** The main screen after the guide was seen (the guide saves the city), with its group-tour tab loaded. */
    static MainActivity startMain() {
        // Saving the current city is what marks the guide as seen, so this MainActivity does not
        // start GuideActivity.
        CityPrefs.save(App.getInstance(), CityPrefs.load(App.getInstance()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The four loads of the tab may end in any order: banners, recommended lines, hot cities, all lines.
        ViewPager banner = ((ConvenientBanner<?>) main.findViewById(R.id.adCycleView)).getViewPager();
        waitFor(() -> {
            List<String> texts = texts(main);
            // Ready means the banner has pages, the recommended list has a want-to-go count before
            // 热门城市, the hot cities include 桂林市, and the all-lines list ends with a count after
            // 全部路线.
            return banner.getChildCount() > 0 && texts.indexOf("36 人想去") != -1 && texts.indexOf("36 人想去") < texts.indexOf("热门城市")
                    && texts.contains("桂林市") && texts.lastIndexOf("36 人想去") > texts.indexOf("全部路线");
        });
        return main;
    }

    @Test
    public void mainScreenShowsGroupToursOfTheCity() throws Exception {
        MainActivity main = startMain();
        List<String> texts = texts(main);
        System.out.println("Main screen texts: " + texts);
        // Banner pages, then 路线推荐 (3 recommended), 热门城市 (4 regions), 全部路线 (the city's 3 group tours).
        assertEquals(3, ((ConvenientBanner<?>) main.findViewById(R.id.adCycleView)).getViewPager().getAdapter().getCount() / 1000);
        int tab = texts.indexOf("团队游");
        // The first text on screen is the current city's name.
        assertEquals("深圳市", texts.get(0));
        assertEquals(List.of("团队游", "自由行", "路线推荐", "丽江大理5日跟团游"), texts.subList(tab, tab + 4));
        int hot = texts.indexOf("热门城市"), all = texts.indexOf("全部路线");
        assertEquals(List.of("丽江市", "大理白族自治州", "三亚市", "桂林市"), texts.subList(hot + 1, all));
        // Each line in the all-lines list shows its title, subtitle and want-to-go count, followed
        // by the next line.
        assertEquals(List.of("丽江大理5日跟团游", "雪山古城与洱海风光", "36 人想去", "三亚海岛4日跟团游"), texts.subList(all + 1, all + 5));
        // The Guilin tour is listed, and the tour that departs from 广州 is not, so the list follows
        // the current city.
        assertTrue(texts.contains("桂林阳朔3日跟团游") && !texts.contains("丽江4日跟团游（广州出发）"));
        System.out.println("Screenshot: " + screenshot(main, "HomeTest").getAbsolutePath());
    }

    @Test
    public void firstRunShowsGuideOnce() {
        // Without startMain's saved city, the main screen starts the guide at once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        View go = guide.findViewById(R.id.tv_go);
        ViewPager pages = ((ConvenientBanner<?>) guide.findViewById(R.id.vp_guide)).getViewPager();
        assertEquals(5, pages.getAdapter().getCount());
        // The go button stays hidden until the last of the five pages is shown.
        assertEquals(View.GONE, go.getVisibility());
        for (int page = 1; page < 5; page++) {
            pages.setCurrentItem(page);
        }
        assertEquals(View.VISIBLE, go.getVisibility());
        // Back does not close the guide, so only the go button can leave it.
        guide.onBackPressed();
        assertFalse(guide.isFinishing());
        go.performClick();
        assertTrue(guide.isFinishing());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A second start does not open the guide.
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void changingCityReloadsListsForNewDeparture() {
        MainActivity main = startMain();
        tap(main, "深圳市");
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CityChangeActivity.class.getName(), next.intent.getComponent().getClassName());
        // The city picker is started for a result with request code 997.
        assertEquals(997, next.requestCode);

        // Only created, so the first load posted at start has not run yet and the empty list shows
        // its empty view.
        ActivityController<CityChangeActivity> controller = Robolectric.buildActivity(CityChangeActivity.class, next.intent).create();
        CityChangeActivity cities = controller.get();
        // The list is empty until its first load (posted for later): its empty view shows.
        assertTrue(texts(cities).contains(cities.getString(R.string.pull_down_refresh)));
        controller.start().resume().visible();
        waitForText(cities, "广州市");
        assertFalse(texts(cities).contains(cities.getString(R.string.pull_down_refresh)));
        tap(cities, "广州市");
        assertTrue(cities.isFinishing());
        // Picking a row finishes the picker with result code 998 and sets the app's current city
        // to code 440100.
        assertEquals(998, shadowOf(cities).getResultCode());
        assertEquals(440100, App.getInstance().getCurrentCity().getCityCode());

        // The result is replayed to the main screen with the same intent and code 998, which makes
        // it reload.
        shadowOf(main).receiveResult(next.intent, 998, null);
        // Both tabs reload for 广州: its group tour (none recommended) and its package tour.
        waitFor(() -> texts(main).containsAll(List.of("丽江4日跟团游（广州出发）", "三亚自由行（广州出发）")) && !texts(main).contains("桂林阳朔3日跟团游"));
        // The city label at the top now shows the new city.
        assertEquals("广州市", texts(main).get(0));
        assertFalse(texts(main).contains("丽江包团3天2晚"));
    }
}
