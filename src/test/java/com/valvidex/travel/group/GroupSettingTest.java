/*
 * Drives GroupSettingActivity as the group page's settings button opens it. Edits are sent when
 * the screen is torn down, and leaving or dissolving reports back to the page. openSettings stores
 * the launch in settingsIntent, so a test can later replay the settings' result to the page with
 * that same intent. GroupsChanged is registered on the app's event bus and records each group
 * number posted when membership changes. Fixtures and page setup come from GroupPageTest.
 */
package com.valvidex.travel.group;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.TestSupport;
import com.valvidex.travel.base.App;
import com.valvidex.travel.group.info.GroupInfoActivity;
import com.valvidex.travel.group.setting.GroupSettingActivity;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.Group;
import com.valvidex.travel.network.bean.GroupMembersBean;
import com.valvidex.travel.tools.Events;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.valvidex.travel.group.GroupPageTest.groupWithMember;
import static com.valvidex.travel.group.GroupPageTest.openGroupPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 29–30: the group settings opened from the group page's gear; leaving and dissolving.
 */
public class GroupSettingTest extends TestSupport {

    /** Collects the group numbers posted when the user's groups change. */
    public static class GroupsChanged {
        /**
         * Numbers are kept in the order they are posted, one entry per post. Duplicates are kept.
         */
        final List<String> numbers = new ArrayList<>();

        /**
         * The app's event bus calls this with each posted ValueHolder, and its value is taken as
         * the group number.
         */
        public void onEventMainThread(Events.ValueHolder holder) {
            numbers.add(holder.getValue());
        }
    }

    /**
     * Set by every openSettings call, so it always holds the launch from the most recent page.
     */
    private ShadowActivity.IntentForResult settingsIntent;

    /** The settings screen as the gear opens it, once its group has loaded. */
    private ActivityController<GroupSettingActivity> openSettings(GroupInfoActivity page) {
        page.findViewById(R.id.btn_group_setting).performClick();
        settingsIntent = shadowOf(page).getNextStartedActivityForResult();
        // The page must launch the settings with request code 111 for its result to be routed
        // back.
        assertEquals(111, settingsIntent.requestCode);
        ActivityController<GroupSettingActivity> settings = Robolectric.buildActivity(GroupSettingActivity.class, settingsIntent.intent).setup();
        TextView exit = settings.get().findViewById(R.id.btn_exit_group);
        // The exit button only gets its listener once the settings have loaded their group, so its
        // listener marks the screen as ready.
        waitFor(() -> exit.hasOnClickListeners());
        return settings;
    }

    private static SwitchCompat switchOf(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void adminEditsSettingsKeptOnLeaving() {
        Group group = groupWithMember("13730000001", "13730000002", "洱海同行");
        GroupInfoActivity page = openGroupPage(group.getNumber());
        ActivityController<GroupSettingActivity> settings = openSettings(page);
        GroupSettingActivity screen = settings.get();
        // The admin's exit button carries the delete-and-leave label.
        assertEquals("删除并退出", ((TextView) screen.findViewById(R.id.btn_exit_group)).getText().toString());
        ((EditText) screen.findViewById(R.id.tv_group_announcement)).setText("改为九点集合");
        switchOf(screen, R.id.sw_need_verfiy).performClick();
        switchOf(screen, R.id.sc_is_top).performClick();
        switchOf(screen, R.id.sc_is_quite).performClick();
        // Nothing is saved on each toggle. Tearing the screen down is what sends the edits, which
        // the following lines then poll the server for.
        settings.pause().stop().destroy();
        // The save is asynchronous, so the test polls until need_verify reads true and only then
        // checks the announcement.
        waitFor(() -> ((Group) NetworkApi.parseCall(NetworkApi.getGroup(group.getNumber())).getData()).isNeed_verify());
        assertEquals("改为九点集合", ((Group) NetworkApi.parseCall(NetworkApi.getGroup(group.getNumber())).getData()).getAnnouncement());

        GroupSettingActivity again = openSettings(page).get();
        // The top and quiet switches are filled in asynchronously after reopening, so the test
        // waits for both to be on.
        waitFor(() -> switchOf(again, R.id.sc_is_top).isChecked() && switchOf(again, R.id.sc_is_quite).isChecked());
        assertTrue(switchOf(again, R.id.sw_need_verfiy).isChecked());
        assertEquals("改为九点集合", ((EditText) again.findViewById(R.id.tv_group_announcement)).getText().toString());
    }

    @Test
    public void memberLeavesThenAdminDissolves() {
        Group group = groupWithMember("13730000011", "13730000012", "漓江同行");
        GroupsChanged changed = new GroupsChanged();
        App.getInstance().getEventBus().register(changed);

        signIn("13730000012", "secret");
        GroupInfoActivity page = openGroupPage(group.getNumber());
        GroupSettingActivity settings = openSettings(page).get();
        // For a plain member, the announcement field is disabled.
        assertFalse(settings.findViewById(R.id.tv_group_announcement).isEnabled());
        settings.findViewById(R.id.btn_exit_group).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(settings::isFinishing);
        // The settings finish with RESULT_OK. Replaying that result with the saved intent must
        // close the group page.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        shadowOf(page).receiveResult(settingsIntent.intent, Activity.RESULT_OK, null);
        assertTrue(page.isFinishing());
        // After leaving, the server's member list is empty, so the member is gone.
        assertTrue(((GroupMembersBean) NetworkApi.parseCall(NetworkApi.getGroupMemberList(group.getNumber())).getData()).getMembers().isEmpty());

        signIn("13730000011", "secret");
        GroupInfoActivity adminPage = openGroupPage(group.getNumber());
        GroupSettingActivity adminSettings = openSettings(adminPage).get();
        // The admin's exit dissolves the group and is confirmed through the same negative button.
        adminSettings.findViewById(R.id.btn_exit_group).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(adminSettings::isFinishing);
        // One post for the member's leave and one for the dissolve, both with this group's number.
        assertEquals(List.of(group.getNumber(), group.getNumber()), changed.numbers);
        // Once dissolved, fetching the group returns code 40013 and no longer succeeds.
        assertEquals(40013, NetworkApi.parseCall(NetworkApi.getGroup(group.getNumber())).getCode());
        // The collector is on the app-wide bus, so it is taken off before the test ends.
        App.getInstance().getEventBus().unregister(changed);
    }
}
