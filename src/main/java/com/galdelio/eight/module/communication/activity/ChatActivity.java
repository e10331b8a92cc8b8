/*
 * Shows a chat by hosting one ChatFragment, which receives this screen's intent extras as its
 * arguments.
 */
package com.galdelio.eight.module.communication.activity;

import android.os.Bundle;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.module.communication.fragment.ChatFragment;

/**
 * 聊天: the chat with the user (or the group) of the "userId" extra. The chat itself is ChatFragment, which gets
 * this screen's extras as its arguments.
 */
public class ChatActivity extends BaseBlueActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // On recreation the fragment manager restores the fragment on its own, so adding it again
        // would stack a second chat in the container.
        if (savedInstanceState == null) {
            init();
        }
    }

    @Override
    public void init() {
        ChatFragment chatFragment = new ChatFragment();
        chatFragment.setArguments(intent.getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }
}
