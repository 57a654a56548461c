/*
 * Opens a group chat by hosting the chat kit's ConversationFragment, set to the GROUP conversation
 * whose id is the "targetId" extra, with the "title" extra as the toolbar title. The fragment is
 * added straight into android.R.id.content, so the screen needs no layout of its own.
 */
package com.valvidex.travel.group.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valvidex.travel.base.BaseActivity;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

/**
 * 群聊界面：群号为 targetId 的群组会话，标题为群名；消息行由 App 注册的 Provider 绘制。
 */
public class ConversationActivity extends BaseActivity {

    public static void start(Context context, String targetId, String title) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getIntent().getStringExtra("title"));
        // A recreated screen gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            ConversationFragment fragment = new ConversationFragment();
            fragment.setConversation(Conversation.ConversationType.GROUP, getIntent().getStringExtra("targetId"));
            // commit schedules the add rather than running it at once, so the fragment appears
            // after onCreate returns.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
