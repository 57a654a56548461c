/*
 * Follows a member through group chat on the RongIM client, from the group page's chat button to
 * sending, receiving, copying and deleting messages. The order of calls matters. Signing in and
 * creating the group come before App.onCreate, because the app connects to the IM on its own from
 * the saved session. The find helper locates views by type and, optionally, exact text, since the
 * chat's views are reached by what they show.
 */
package com.valvidex.travel.group.chat;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valvidex.travel.R;
import com.valvidex.travel.TestSupport;
import com.valvidex.travel.base.App;
import com.valvidex.travel.base.BaseActivity;
import com.valvidex.travel.group.GroupPageTest;
import com.valvidex.travel.group.info.GroupInfoActivity;
import com.valvidex.travel.network.NetworkApi;
import com.valvidex.travel.network.bean.Group;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 31: a group member, signed in before the app (re)starts, opens the chat from the group page
 * ("群聊") and chats: send, receive, copy and delete by long press.
 */
public class GroupChatTest extends TestSupport {

    @Test
    @SuppressWarnings("unchecked")
    public void memberSendsReceivesAndDeletesMessages() {
        signIn("13800000031", "secret");
        assertTrue(NetworkApi.parseCall(NetworkApi.createGroup("周末徒步", null, "")).isSuccess());
        // getGroups returns the member's groups, and the one just created is the first.
        Group group = ((List<Group>) NetworkApi.parseCall(NetworkApi.getGroups()).getData()).get(0);
        // A restart with the session kept: the app connects to the IM by itself.
        App.getInstance().onCreate();

        GroupInfoActivity page = GroupPageTest.openGroupPage(group.getNumber());
        page.findViewById(R.id.btn_group_chat).performClick();
        BaseActivity chat = Robolectric.buildActivity(ConversationActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        // The conversation's action bar title is the group's name.
        assertEquals("周末徒步", chat.getSupportActionBar().getTitle().toString());
        View root = chat.findViewById(android.R.id.content);

        // The first EditText in the conversation is the message input.
        find(root, EditText.class, null).setText("明天几点集合？");
        find(root, Button.class, "发送").performClick();
        waitFor(() -> texts(root).contains("明天几点集合？"));

        // An incoming group message from another sender id is handed straight to the client, which
        // simulates a message from the server.
        Message incoming = Message.obtain(group.getNumber(), Conversation.ConversationType.GROUP, TextMessage.obtain("八点，南门"));
        incoming.setSenderUserId("u2");
        RongIMClient.getInstance().receiveMessage(incoming);
        // The conversation must show the incoming text as well as the sent one.
        waitFor(() -> texts(root).contains("八点，南门"));

        // Long press on the sent text; its menu is copy, delete.
        ((View) find(root, TextView.class, "明天几点集合？").getParent()).performLongClick();
        // The long-press menu is posted to the main looper, and idling it makes the dialog exist
        // before its item is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Item 0 of the menu copies the text, and the clipboard must then hold it exactly.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("明天几点集合？", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        ((View) find(root, TextView.class, "明天几点集合？").getParent()).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Item 1 deletes. Only the sent message disappears, and the received one stays.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> !texts(root).contains("明天几点集合？"));
        assertTrue(texts(root).contains("八点，南门"));
    }

    /** The first view of the type under view (with the text, when one is given), or null. */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        // A match needs the view to be of the type and, when text is given, to show exactly that
        // text. With a text, the view is cast to TextView, so type must be a TextView type then.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        // Depth-first in child order, so the first match in layout order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
