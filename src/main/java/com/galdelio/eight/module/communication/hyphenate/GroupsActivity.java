/*
 * Lists the names of the chat groups the chat client returns. It shows the no-groups message when
 * there are none. Tapping a row opens ChatActivity for that group, passing the group id under
 * "userId" and the GroupChat type.
 */
package com.galdelio.eight.module.communication.hyphenate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.module.communication.activity.ChatActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊: the chat groups the user is in, by name, or a line saying there are none. A row opens the
 * group's chat.
 */
public class GroupsActivity extends BaseBlueActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groups);
        init();
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.tv_center)).setText(R.string.groups);
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This list is final so the click listener can read it. names is built in the same order,
        // so row i belongs to groups.get(i).
        final List<EMGroup> groups = EMClient.getInstance().groupManager().getAllGroups();
        List<String> names = new ArrayList<String>();
        for (EMGroup group : groups) {
            names.add(group.getGroupName());
        }
        ((TextView) findViewById(R.id.tv_error)).setText(R.string.no_groups);
        // The list stays visible either way; with no groups it is simply empty under the message.
        findViewById(R.id.ll_error).setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_industry_listview, R.id.textView, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The group id is sent under the same "userId" key that a one-to-one chat uses,
                // and chatType tells the two apart.
                startActivity(new Intent(GroupsActivity.this, ChatActivity.class).putExtra("userId", groups.get(i).getGroupId())
                        .putExtra("chatType", EMConversation.EMConversationType.GroupChat));
            }
        });
    }
}
