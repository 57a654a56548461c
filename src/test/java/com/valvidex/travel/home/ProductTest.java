/*
 * Robolectric tests that start the main screen, tap texts on it and follow each started Intent
 * into the activity it names, then check the texts that activity shows. next links the screens: it
 * takes the Intent the source activity started, asserts its target class, and builds and sets up
 * that activity with the same Intent, so the new screen sees the caller's extras. openGroupTour
 * chains startMain, a tap and next, then waits for the first day's heading so the itinerary has
 * loaded before the caller reads any text. Server replies arrive asynchronously, so each test
 * waits for a known text or toast before it asserts.
 */
package com.valvidex.travel.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valvidex.travel.R;
import com.valvidex.travel.TestSupport;
import com.valvidex.travel.base.HTMLActivity;
import com.valvidex.travel.component.PhotoViewActivity;
import com.valvidex.travel.group.line.PoiInfoActivity;
import com.valvidex.travel.grouptravel.GroupTravelInfoActivity;
import com.valvidex.travel.grouptravel.RatesDeatilActivity;
import com.valvidex.travel.grouptravel.RecommendLineActivity;
import com.valvidex.travel.main.MainActivity;
import com.valvidex.travel.packagetravel.PackageTravelInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static com.valvidex.travel.home.HomeTest.startMain;
import static com.valvidex.travel.home.HomeTest.tap;
import static com.valvidex.travel.home.HomeTest.texts;
import static com.valvidex.travel.home.HomeTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Product browsing from the first screen: hot cities, banners, group-tour and package-tour pages.
 */
@Config(qualifiers = "w360dp-h2200dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductTest extends TestSupport {

    /**
     * The shadow hands out started Intents one at a time, oldest first, and each is consumed. If
     * nothing was started, intent is null and the getComponent call throws, which fails the test.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Returns only after the first day's heading is shown, so every text the caller reads comes
     * from the loaded itinerary.
     */
    static GroupTravelInfoActivity openGroupTour(String name) {
        MainActivity main = startMain();
        tap(main, name);
        GroupTravelInfoActivity info = next(main, GroupTravelInfoActivity.class);
        waitForText(info, "第一天：深圳—丽江");
        return info;
    }

    @Test
    public void hotCityOpensItsRecommendedLines() {
        // Tapping a hot city opens its recommended lines. The first text is the city's title, and
        // the list holds that city's lines but not lines from another city.
        MainActivity main = startMain();
        tap(main, "丽江市");
        RecommendLineActivity lines = next(main, RecommendLineActivity.class);
        waitForText(lines, "丽江大理5日跟团游");
        List<String> texts = texts(lines);
        assertEquals("丽江市", texts.get(0));
        assertTrue(texts.contains("丽江4日跟团游（广州出发）"));
        assertFalse(texts.contains("三亚海岛4日跟团游"));
        tap(lines, "丽江4日跟团游（广州出发）");
        // getIntExtra falls back to 0, so a missing ItineraryId fails the comparison with 404
        // rather than passing silently.
        assertEquals(404, shadowOf(lines).getNextStartedActivity().getIntExtra("ItineraryId", 0));
    }

    @Test
    public void bannersOpenTheirWebPageOrProduct() {
        MainActivity main = startMain();
        // The ConvenientBanner's ViewPager holds the banner pages as child views, and each page
        // gets clicked in turn.
        ViewPager pages = ((ConvenientBanner<?>) main.findViewById(R.id.adCycleView)).getViewPager();
        // The three banners are the current page and its two neighbours.
        List<String> opened = new ArrayList<>();
        Intent web = null;
        // Each click queues exactly one started Intent, which the next line takes, so opened gets
        // one entry per page.
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            // The extra shown depends on the target: url for a web banner, otherwise tourId,
            // otherwise ItineraryId. For example, the package banner records
            // "...PackageTravelInfoActivity 301".
            opened.add(intent.getComponent().getClassName() + " " + intent.getExtras().get(intent.hasExtra("url") ? "url" : intent.hasExtra("tourId") ? "tourId" : "ItineraryId"));
            // Keeps the web banner's Intent, so the HTMLActivity below can be built from it.
            web = intent.hasExtra("url") ? intent : web;
        }
        // Both sides are compared as sets because the pager's child order need not match the order
        // of the banners.
        assertEquals(Set.of("com.valvidex.travel.base.HTMLActivity http://m.example/weixin/summer.html",
                "com.valvidex.travel.grouptravel.GroupTravelInfoActivity 401",
                "com.valvidex.travel.packagetravel.PackageTravelInfoActivity 301"), Set.copyOf(opened));

        HTMLActivity html = Robolectric.buildActivity(HTMLActivity.class, web).setup().get();
        // The WebView is the first child of HTMLActivity's content root. Its last loaded URL must
        // equal the banner's url extra.
        WebView page = (WebView) ((ViewGroup) html.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://m.example/weixin/summer.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void groupTourShowsItsDaysAndFees() throws Exception {
        GroupTravelInfoActivity info = openGroupTour("丽江大理5日跟团游");
        List<String> texts = texts(info);
        System.out.println("Group tour texts: " + texts);
        // The first ten texts come in screen order: title, subtitle and departure city, then each
        // day heading followed by its items. Each item is a title and then its description,
        // indented by four spaces.
        assertEquals(List.of("丽江大理5日跟团游", "雪山古城与洱海风光", "深圳市", "第一天：深圳—丽江", "抵达丽江", "    接机后入住。",
                "丽江古城", "    小桥流水的纳西古城", "第二天：玉龙雪山", "玉龙雪山"), texts.subList(0, 10));
        assertTrue(texts.containsAll(List.of("第五天：返程", "返回深圳")));
        System.out.println("Screenshot: " + screenshot(info, "GroupTravelInfo").getAbsolutePath());

        // The fees page is a separate activity; it shows the tour's inclusions.
        tap(info, "费用说明");
        assertTrue(texts(next(info, RatesDeatilActivity.class)).contains("含往返机票、住宿与门票。"));

        // 桂林阳朔's 第二天 has no items: the next item is titled with its own day, 第三天.
        MainActivity main = startMain();
        tap(main, "桂林阳朔3日跟团游");
        GroupTravelInfoActivity guilin = next(main, GroupTravelInfoActivity.class);
        waitForText(guilin, "第一天：漓江");
        texts = texts(guilin);
        // subList(3, 8) skips the title, subtitle and city. The heading after day one's item is
        // already 第三天, because a day with no items gets no heading of its own.
        assertEquals(List.of("第一天：漓江", "漓江", "    山水甲天下", "第三天：阳朔", "印象刘三姐"), texts.subList(3, 8));
    }

    @Test
    public void dayItemOpensItsPoiPageAndPhotos() {
        GroupTravelInfoActivity info = openGroupTour("丽江大理5日跟团游");
        // Tapping an item's indented description opens that item's POI page. The page is complete
        // once its closing notice text has loaded.
        tap(info, "    小桥流水的纳西古城");
        PoiInfoActivity poi = next(info, PoiInfoActivity.class);
        waitForText(poi, "古城维护费需另付。");
        assertTrue(texts(poi).containsAll(List.of("丽江古城", "四方街、木府与石板路。", "停车场、游客中心")));

        // An item that is no resource shows its own text, with no server call.
        tap(info, "    接机后入住。");
        assertTrue(texts(next(info, PoiInfoActivity.class)).containsAll(List.of("抵达丽江", "接机后入住。")));

        // With a view id, tap picks the poster in the row titled 丽江古城, not the title text.
        tap(info, "丽江古城", R.id.route_line_item_poster);
        PhotoViewActivity photos = next(info, PhotoViewActivity.class);
        // PhotoViewActivity's only content is a ViewPager, with one page per entry of the urls
        // extra.
        ViewPager pager = (ViewPager) ((ViewGroup) photos.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(photos.getIntent().getStringArrayListExtra("urls").get(0).endsWith("img/res_2a.png"));
        // Clicking the single photo closes the viewer.
        pager.getChildAt(0).performClick();
        assertTrue(photos.isFinishing());
    }

    @Test
    public void packageTabListsProductsThatOpenWithPriceAndSections() throws Exception {
        MainActivity main = startMain();
        tap(main, "自由行");
        // The 自由行 tab moves the main pager to page index 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        waitForText(main, "丽江包团3天2晚");
        // Taps the product's poster view, not its title, to open the package page.
        tap(main, "三亚自由行4天3晚", R.id.squaerPoster);
        PackageTravelInfoActivity info = next(main, PackageTravelInfoActivity.class);
        // The product number appears only once the detail reply has been bound, so the texts read
        // next are complete.
        waitForText(info, "产品编号：PK0301");
        List<String> texts = texts(info);
        System.out.println("Package tour texts: " + texts);
        assertTrue(texts.containsAll(List.of("深圳市出发", "三亚自由行4天3晚", "2999.00", "3599.00", "海景", "自由行",
                "产品简介", "往返机票与三晚海景酒店，行程自由安排。", "路线详情", "产品须知", "购买流程")));
        System.out.println("Screenshot: " + screenshot(info, "PackageTravelInfo").getAbsolutePath());
    }

    @Test
    public void unknownProductShowsServerMessage() {
        MainActivity main = startMain();
        // Starts the group tour page directly with id 999, a product the server does not offer.
        GroupTravelInfoActivity.start(main, 999);
        GroupTravelInfoActivity info = next(main, GroupTravelInfoActivity.class);
        // The server's refusal arrives asynchronously as a toast carrying its message.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("产品不可用", ShadowToast.getTextOfLatestToast());
        // The product never loaded, so opening the fees gives the load-failure toast instead of a
        // new screen.
        tap(info, "费用说明");
        assertEquals("信息获取失败", ShadowToast.getTextOfLatestToast());
    }
}
