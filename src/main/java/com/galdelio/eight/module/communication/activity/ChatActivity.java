package com.galdelio.eight.module.communication.activity;

import android.os.Bundle;

import com.galdelio.eight.common.activity.BaseBlueActivity;

/**
 * 聊天: the chat with the user of the "userId" extra. The chat screen itself (its fragment and
 * views) comes with the chat part; until then this screen is empty.
 */
public class ChatActivity extends BaseBlueActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void init() {
    }
}
