/*
 * Drives the group screens from end to end against the test server. Users switch by calling signIn
 * again while the same MainActivity stays open. Helpers click the main screen's entries and return
 * any dialog they open, and they build each started activity by hand from its recorded intent.
 * They also act out the gallery and crop screens to set a cover, and run a search. The first test
 * covers a group that needs verification, row reuse in the request list and the member's group
 * list; the second covers a duplicate name refused after the upload and an open group that takes
 * an applicant at once.
 */
package com.valvidex.travel.group;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soundcloud.android.crop.CropImageActivity;
import com.valvidex.travel.R;
import com.valvidex.travel.TestSupport;
import com.valvidex.travel.group.create.CreateGroupActivity;
import com.valvidex.travel.group.search.JoinGroupRequestActivity;
import com.valvidex.travel.main.MainActivity;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.Group;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 22–25 as two users: A creates a group and sees it in "我的群组", B searches it and applies, A approves
 * the request in "入群申请", B then has the group; an open group takes B in at once.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroupJoinTest extends TestSupport {

    @Test
    @SuppressWarnings("unchecked")
    public void verifiedGroupTakesMemberAfterApproval() throws Exception {
        // Signs in user A; the nickname the server gave is expected later on the group info
        // screen.
        String nameA = signIn("13822000001", "secret").getNickname();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // entry returns the decor of the dialog this click opened, which stays open while the
        // group is created.
        View groups = entry(main, "我的群组");
        entry(main, "创建群组");
        // Robolectric only records the start, so next builds the started activity from that
        // intent.
        CreateGroupActivity create = next(main);
        ((EditText) create.findViewById(R.id.et_group_name)).setText("山野徒步");
        pickCover(create);
        create.findViewById(R.id.btn_create_group).performClick();
        waitFor(create::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        // The latest dialog here is the one CreateGroupActivity showed during the upload.
        assertFalse("上传中... still showing", ShadowDialog.getLatestDialog().isShowing());
        // The list, open since before, reloads on the event the creation posts.
        waitFor(() -> texts(groups).contains("山野徒步"));
        // A owns only this group, so index 0 is the one just created.
        Group group = ((List<Group>) NetworkApi.parseCall(NetworkApi.getGroups()).getData()).get(0);
        // The server holds an http URL as the cover, so the image was uploaded before the group
        // was created.
        assertTrue(group.getCover().startsWith("http"));
        // As the admin's settings screen does on leaving it: the group now needs verification.
        assertTrue(NetworkApi.parseCall(NetworkApi.updateGroupAdmin(group.getNumber(), null, null, null, true)).isSuccess());

        // Signing in as B replaces the session, while main and its dialogs stay as they are.
        String nameB = signIn("13822000002", "secret").getNickname();
        Activity info = search(main, "山野");
        waitFor(() -> texts(info.getWindow().getDecorView()).contains(nameA));
        info.findViewById(R.id.btn_group_apply).performClick();
        JoinGroupRequestActivity request = next(info);
        // The request screen fills in 我是 followed by the applicant's nickname.
        assertEquals("我是" + nameB, ((TextView) request.findViewById(R.id.tv_request_content)).getText().toString());
        request.findViewById(R.id.btn_ok).performClick();
        waitFor(request::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // Ten more ask as the request screen does, so the list is longer than its dialog.
        for (int i = 11; i <= 20; i++) {
            signIn("138220000" + i, "secret");
            // The request is sent through NetworkApi directly, without the screens.
            assertTrue(NetworkApi.parseCall(NetworkApi.applyToGroup(group.getNumber(), "同行")).isSuccess());
        }

        signIn("13822000001", "secret");
        View applies = entry(main, "入群申请");
        waitFor(() -> texts(applies).containsAll(List.of(nameB, "山野徒步", "我是" + nameB)));
        // Three parents up from the name's TextView is the RecyclerView, so this depends on how
        // deeply the row layout nests.
        RecyclerView list = (RecyclerView) findText(applies, nameB).getParent().getParent().getParent();
        findText(applies, "同意").performClick();
        // After 同意 the first row's fourth text becomes 已同意.
        waitFor(() -> texts(list).subList(0, 4).equals(List.of(nameB, "山野徒步", "我是" + nameB, "已同意")));
        // Scrolled to the end, B's row view shows a later request, which keeps its agree button.
        list.scrollBy(0, 10000);
        waitFor(() -> texts(list).contains("用户0020"));
        // A recycled row view must not carry the approved state over to another request.
        assertFalse(texts(list).toString(), texts(list).contains("已同意"));
        list.scrollToPosition(0);
        waitFor(() -> texts(list).contains(nameB));
        // Back at the top, B's row still shows 已同意, so the state comes from the data and not from
        // the view.
        assertEquals(List.of(nameB, "山野徒步", "我是" + nameB, "已同意"), texts(list).subList(0, 4));

        signIn("13822000002", "secret");
        View mine = entry(main, "我的群组");
        waitFor(() -> texts(mine).contains("山野徒步"));
        ((View) findText(mine, "山野徒步").getParent()).performClick();
        assertEquals(group.getNumber(), shadowOf(main).getNextStartedActivity().getStringExtra("groupNumber"));

        // Applying again as a member is expected to end with the toast 已经是群成员.
        JoinGroupRequestActivity.start(main, group.getNumber());
        JoinGroupRequestActivity again = next(main);
        again.findViewById(R.id.btn_ok).performClick();
        waitFor(again::isFinishing);
        assertEquals("已经是群成员", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openGroupTakesMemberAtOnce() throws Exception {
        signIn("13822000003", "secret");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        entry(main, "创建群组");
        CreateGroupActivity create = next(main);
        ((EditText) create.findViewById(R.id.et_group_name)).setText("海边露营");
        // No cover is picked, so this creation runs with no upload.
        create.findViewById(R.id.btn_create_group).performClick();
        waitFor(create::isFinishing);
        // The name again, with a cover: the server refuses it after the upload, and the dialog goes.
        entry(main, "创建群组");
        CreateGroupActivity again = next(main);
        ((EditText) again.findViewById(R.id.et_group_name)).setText("海边露营");
        pickCover(again);
        again.findViewById(R.id.btn_create_group).performClick();
        // The toast is awaited, since the activity stays open after the refusal.
        waitFor(() -> "群组名称已经存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("上传中... still showing", ShadowDialog.getLatestDialog().isShowing());

        signIn("13822000004", "secret");
        Activity info = search(main, "海边露营");
        info.findViewById(R.id.btn_group_apply).performClick();
        // For an open group the info screen closes right after applying, with no request screen in
        // between.
        waitFor(info::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        View mine = entry(main, "我的群组");
        waitFor(() -> texts(mine).contains("海边露营"));
    }

    /** Searches from the main screen's entry and opens the first result. */
    private static Activity search(MainActivity main, String key) throws Exception {
        entry(main, "搜索群组");
        Activity search = next(main);
        ((EditText) search.findViewById(R.id.et_search_group)).setText(key);
        search.findViewById(R.id.btn_search).performClick();
        View root = search.findViewById(R.id.lst_search_group_result);
        // Waits for results; the first visible text is taken as the first row's label, and its
        // parent row is clicked.
        waitFor(() -> !texts(root).isEmpty());
        ((View) findText(root, texts(root).get(0)).getParent()).performClick();
        return next(search);
    }

    /** Picks an image in the gallery; the crop screen (played here) writes the square image and hands it back. */
    private static void pickCover(CreateGroupActivity create) throws Exception {
        create.findViewById(R.id.group_cover).performClick();
        // The picker intent is only recorded, and receiveResult hands back a content URI as if the
        // gallery had answered.
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The crop intent names the file it expects in EXTRA_OUTPUT; the test writes an 80×80
        // green JPEG there for the activity to upload.
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap bitmap = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries the same output URI back, the way the crop screen would return it.
        shadowOf(create).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
    }

    /** Clicks the main screen's entry; returns the list of the dialog it opens, if one. */
    private static View entry(MainActivity main, String label) {
        // The latest dialog is compared before and after the click; if no new one appeared, as
        // when 创建群组 starts an activity, null is returned.
        Dialog before = ShadowDialog.getLatestDialog();
        findText(main.findViewById(R.id.layout_entries), label).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == before ? null : dialog.getWindow().getDecorView();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) throws Exception {
        // getNextStartedActivity takes the recorded intent off the queue, so each start is built
        // only once; setup then runs create, start and resume.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }
}
