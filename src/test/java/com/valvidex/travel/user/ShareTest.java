/*
 * Checks the share payload handed to OnekeyShare, read from its static last field after a platform
 * is tapped in the share dialog. The product test first starts MainActivity and waits until the
 * App config's goods share URL points at the test server, since the product link is built from it.
 * It then waits for the product title, as CollectTest does. The app share needs no main screen.
 */
package com.valvidex.travel.user;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.TestSupport;
import com.valvidex.travel.base.App;
import com.valvidex.travel.grouptravel.GroupTravelInfoActivity;
import com.valvidex.travel.main.MainActivity;
import com.valvidex.travel.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing a product from its page's menu, with the link made from the share URL the main screen
 * fetched at start, and sharing the app from the settings.
 */
public class ShareTest extends TestSupport {

    @Test
    public void shareProductToWechatRecordsTitleAndLink() {
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> App.getInstance().getConfig().getGoodsShareUrl().startsWith(server.baseUrl()));
        GroupTravelInfoActivity page = Robolectric.buildActivity(GroupTravelInfoActivity.class,
                new Intent().putExtra("ItineraryId", 401)).setup().get();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            TextView title = page.findViewById(R.id.router_line_info_title);
            return title != null && title.getText().length() > 0;
        });

        shadowOf(page).clickMenuItem(R.id.action_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_weixin).performClick();
        OnekeyShare shared = OnekeyShare.last;
        assertEquals(Wechat.NAME, shared.platform);
        assertEquals("丽江大理5日跟团游", shared.title);
        // The link must be the share URL with product_id set to 401, and the same link must also
        // serve as the title URL.
        assertEquals(server.baseUrl() + "s/tour?product_id=401", shared.url);
        assertEquals(shared.url, shared.titleUrl);
    }

    @Test
    public void shareAppToMomentsPutsTheMessageFirst() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_share_app).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_weixin_friends).performClick();
        OnekeyShare shared = OnekeyShare.last;
        assertEquals(WechatMoments.NAME, shared.platform);
        // Only the start of the title is fixed, so the app's message must come first. The link is
        // a fixed download address.
        assertTrue(shared.title.startsWith("专注于学生团体出游的APP"));
        assertEquals("http://m.travel-app.example/download/", shared.url);
    }
}
