/*
 * Runs the conversations tab on the Hyphenate client. init builds the adapter over the
 * conversations list, and adds a one-button swipe menu that deletes a conversation and row clicks
 * that open ChatActivity. refresh refills that list from the client, drops conversations with no
 * messages, sorts the rest by last message time, and toggles the empty-state view. onResume calls
 * refresh, so the list is rebuilt each time the tab becomes visible.
 */
package com.galdelio.eight.module.communication.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galdelio.eight.R;
import com.galdelio.eight.common.fragment.BaseFragment;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.view.swipe.SwipeMenu;
import com.galdelio.eight.common.view.swipe.SwipeMenuCreator;
import com.galdelio.eight.common.view.swipe.SwipeMenuItem;
import com.galdelio.eight.common.view.swipe.SwipeMenuListView;
import com.galdelio.eight.module.communication.activity.AddFriendActivity;
import com.galdelio.eight.module.communication.activity.AddFriendBySearchActivity;
import com.galdelio.eight.module.communication.activity.ChatActivity;
import com.galdelio.eight.module.communication.adapter.ConversationAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 消息 tab: the chat conversations, newest message first, or a line saying there are none. A
 * row opens its chat; sliding it open offers to delete it. The title bar's search finds a user
 * to add, its add button opens the add-friend page.
 */
public class ConversationFragment extends BaseFragment {

    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.ll_error)
    LinearLayout mError;
    @BindView(R.id.listView)
    SwipeMenuListView mListView;
    @BindView(R.id.tv_error)
    TextView mTVError;
    @BindView(R.id.iv_add)
    ImageView mAdd;
    Unbinder unbinder;
    /**
     * Shared with the adapter; refresh changes it in place, so the adapter keeps seeing the same
     * list.
     */
    private final List<EMConversation> conversations = new ArrayList<>();
    private ConversationAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_conversation, null);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void init() {
        mCenter.setText(getString(R.string.conversation));
        mTVError.setText(getString(R.string.no_conversation));
        // Must exist before refresh runs, because refresh ends with adapter.refresh.
        adapter = new ConversationAdapter(getActivity(), conversations);
        // Each row's swipe menu gets a single red delete button 70dp wide.
        mListView.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem mDelete = new SwipeMenuItem(getActivity());
                mDelete.setBackground(R.color.red);
                mDelete.setTitle("删除");
                mDelete.setTitleSize(13);
                mDelete.setWidth(Utils.dip2px(getActivity(), 70));
                mDelete.setTitleColor(Color.WHITE);
                menu.addMenuItem(mDelete);
            }
        });
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Deletes by the conversation id at the row's position, with true so its messages
                // go too, then rebuilds the list so the positions stay matched.
                EMClient.getInstance().chatManager().deleteConversation(conversations.get(position).conversationId(), true);
                refresh();
                return false;
            }
        });
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Sends "userId" and "chatType", the same keys ChatFragment reads from its
                // arguments.
                startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("userId", conversations.get(i).conversationId())
                        .putExtra("chatType", conversations.get(i).getType()));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Catches conversations changed while the tab was hidden, such as new messages or one
        // deleted in a chat.
        refresh();
    }

    /**
     * Reloads the conversations that have messages, the newest last message first.
     */
    public void refresh() {
        // Starts empty on each call, so a deleted conversation cannot linger.
        conversations.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            // Only conversations with at least one message are kept, and the comparator reads each
            // kept one's last message.
            if (conversation.getAllMsgCount() > 0) {
                conversations.add(conversation);
            }
        }
        Collections.sort(conversations, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation lhs, EMConversation rhs) {
                // rhs is compared with lhs, which gives descending order; last messages at times
                // 100 and 200 sort as 200, then 100.
                return Long.valueOf(rhs.getLastMessage().getMsgTime()).compareTo(lhs.getLastMessage().getMsgTime());
            }
        });
        // The "no conversation" line shows only when nothing is left after filtering.
        mError.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.refresh();
    }

    @OnClick({R.id.iv_add, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                startActivity(new Intent(getActivity(), AddFriendActivity.class));
                break;
            case R.id.iv_search:
                startActivity(new Intent(getActivity(), AddFriendBySearchActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
