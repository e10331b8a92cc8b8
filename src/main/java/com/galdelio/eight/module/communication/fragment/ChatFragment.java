/*
 * Runs one chat screen on the Hyphenate client. init reads the "userId" and "chatType" arguments,
 * opens or creates the conversation, marks it read, and loads the newest PAGE_SIZE messages into
 * the messages list, which MessageAdapter shows directly. Loading older pages inserts at the front
 * of messages, while sending appends at the end, so index 0 is always the oldest loaded message. A
 * card is sent in two steps: ChooseCardActivity is started with REQUEST_CODE_CARD, and its
 * "userId" result comes back through onActivityResult to sendCardMessage. init uses the views
 * bound in onCreateView, so it must run after them.
 */
package com.galdelio.eight.module.communication.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galdelio.eight.R;
import com.galdelio.eight.common.fragment.BaseFragment;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.main.activity.MyBusinessCardActivity;
import com.galdelio.eight.module.communication.activity.ChooseCardActivity;
import com.galdelio.eight.module.communication.activity.PersonalDetailsActivity;
import com.galdelio.eight.module.communication.adapter.MessageAdapter;
import com.galdelio.eight.module.communication.hyphenate.EaseChatInputMenu;
import com.galdelio.eight.module.communication.hyphenate.EaseVoiceRecorderView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天: the messages with the user of the "userId" argument, or in the group of that id when the
 * "chatType" argument is GroupChat, the newest page first; pulling the list down loads the page
 * before it. The input menu sends a text or the business card of a contact chosen with
 * ChooseCardActivity; tapping a card opens it. Opening the chat marks its messages read. The
 * title's right button opens the user's details; a group's chat has none.
 */
public class ChatFragment extends BaseFragment {

    /**
     * Sets both the first load and each pull-down page to twenty messages.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Tells onActivityResult which results come from ChooseCardActivity.
     */
    private static final int REQUEST_CODE_CARD = 1;

    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.tv_right)
    TextView mRight;
    @BindView(R.id.input_menu)
    EaseChatInputMenu mInputMenu;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.voice_recorder)
    EaseVoiceRecorderView voiceRecorderView;
    @BindView(R.id.rl_title)
    RelativeLayout mRLTitle;
    Unbinder unbinder;
    /**
     * Holds the peer's user id, or the group id in a group chat; it is also the conversation id.
     */
    private String toChatUsername;
    private boolean isGroup;
    private EMConversation conversation;
    /**
     * Shared with the adapter, so it must be changed in place and followed by
     * notifyDataSetChanged.
     */
    private final List<EMMessage> messages = new ArrayList<>();
    private MessageAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_chat, null);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void init() {
        toChatUsername = getArguments().getString("userId");
        // Any chatType other than GroupChat, or a missing one, counts as a one-to-one chat.
        isGroup = getArguments().getSerializable("chatType") == EMConversation.EMConversationType.GroupChat;
        // A group shows its group name; a user shows the remark stored under id plus "BAK" unless
        // that is "0" or missing, then the stored name, then the id.
        mCenter.setText(isGroup ? EMClient.getInstance().groupManager().getGroup(toChatUsername).getGroupName()
                : sp.getString(toChatUsername + "BAK", "0").equals("0")
                ? sp.getString(toChatUsername, toChatUsername) : sp.getString(toChatUsername + "BAK", toChatUsername));
        mRight.setText(getString(R.string.chat_details));
        // Hidden for groups because the button opens a single user's details.
        mRight.setVisibility(isGroup ? View.GONE : View.VISIBLE);
        // The final true asks the client to create the conversation when none exists yet.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                isGroup ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
        conversation.markAllMessagesAsRead();
        // With no start id this loads the newest page, in the order the client returns it.
        messages.addAll(conversation.loadMoreMsgFromDB(null, PAGE_SIZE));
        adapter = new MessageAdapter(getActivity(), messages);
        mListView.setAdapter(adapter);
        // Scrolls to the last, newest row.
        mListView.setSelection(messages.size() - 1);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The click index maps straight into messages because the list has no header rows.
                EMMessage message = messages.get(i);
                // Only card messages react; the card owner's id from the "userId" attribute goes
                // out as "sth_id", with "sign" set to "EaseChatRowCard".
                if (message.getBooleanAttribute("em_sendCard", false)) {
                    startActivity(new Intent(getActivity(), MyBusinessCardActivity.class).putExtra("sign", "EaseChatRowCard")
                            .putExtra("sth_id", message.getStringAttribute("userId", "")));
                }
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The oldest loaded message's id is the anchor for the page before it; with
                // nothing loaded, null loads the newest page.
                List<EMMessage> older = conversation.loadMoreMsgFromDB(messages.isEmpty() ? null : messages.get(0).getMsgId(), PAGE_SIZE);
                if (older.isEmpty()) {
                    Utils.shortToast(getActivity(), getString(R.string.no_more_messages));
                } else {
                    messages.addAll(0, older);
                    adapter.notifyDataSetChanged();
                    // Keeps the view near where it was: after 20 older messages are inserted,
                    // selecting index 19 puts the newest of them at the top, just above the
                    // previous first row.
                    mListView.setSelection(older.size() - 1);
                }
                // The spinner is stopped on both paths, including when no older messages exist.
                swipeRefresh.setRefreshing(false);
            }
        });
        mInputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
            }

            @Override
            public void onCardClicked() {
                startActivityForResult(new Intent(getActivity(), ChooseCardActivity.class), REQUEST_CODE_CARD);
            }
        });
    }

    /**
     * Sends a card message: the card's word as text, and the owner's id and name as attributes.
     */
    private void sendCardMessage(String userId) {
        // The body text is the card word, which MessageAdapter shows before the owner's name.
        EMMessage message = EMMessage.createTxtSendMessage(getString(R.string.personal_card), toChatUsername);
        message.setAttribute("em_sendCard", true);
        message.setAttribute("userId", userId);
        // Stores the name from preferences, falling back to the id, so receivers can show it
        // without looking it up.
        message.setAttribute("userName", sp.getString(userId, userId));
        sendMessage(message);
    }

    private void sendMessage(EMMessage message) {
        // Created messages are one-to-one, so a group message must be retyped before it is sent.
        if (isGroup) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        // The message is shown right after the send call without waiting for any send result.
        messages.add(message);
        adapter.notifyDataSetChanged();
        mListView.setSelection(messages.size() - 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled choice returns another result code and sends nothing.
        if (requestCode == REQUEST_CODE_CARD && resultCode == Activity.RESULT_OK) {
            sendCardMessage(data.getStringExtra("userId"));
        }
    }

    @OnClick({R.id.tv_right, R.id.iv_left})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                startActivity(new Intent(getActivity(), PersonalDetailsActivity.class).putExtra("userId", toChatUsername));
                break;
            case R.id.iv_left:
                // The back arrow closes the whole host activity, not just this fragment.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }
}
