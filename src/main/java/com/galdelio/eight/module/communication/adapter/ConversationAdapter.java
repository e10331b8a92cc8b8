/*
 * Fills a swipeable list with Hyphenate conversations, one row each. A row shows an avatar, a
 * display name, an unread badge, a preview of the last message and its time. Group rows take their
 * name from the SDK group manager. Direct rows take their name and avatar path from the "config"
 * SharedPreferences, keyed by conversation id. The adapter holds the caller's list, and refresh
 * redraws whatever that list holds at the time.
 */
package com.galdelio.eight.module.communication.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;
import com.galdelio.eight.R;
import com.galdelio.eight.common.global.MyApplication;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.view.swipe.BaseSwipListAdapter;
import com.galdelio.eight.module.communication.hyphenate.EaseCommonUtils;
import com.galdelio.eight.module.communication.hyphenate.EaseSmileUtils;

import java.util.Date;
import java.util.List;

/**
 * 环信本地数据适配器
 */

public class ConversationAdapter extends BaseSwipListAdapter {
    private Context context;
    private List<EMConversation> conversations;
    /**
     * The keys are the conversation id itself, the id with "BAK" and the id with "FACE" appended.
     */
    private final SharedPreferences sp;

    public ConversationAdapter(Context context, List<EMConversation> conversations) {
        this.context = context;
        this.conversations = conversations;
        sp = MyApplication.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public Object getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so it changes whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MyHolder myHolder;
        if (convertView == null) {
            myHolder = new MyHolder();
            convertView = View.inflate(context, R.layout.item_conversation_listview, null);
            myHolder.mAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            myHolder.mUnread = (TextView) convertView.findViewById(R.id.tv_unread);
            myHolder.mUsername = (TextView) convertView.findViewById(R.id.tv_username);
            myHolder.mTime = (TextView) convertView.findViewById(R.id.tv_time);
            myHolder.mMessage = (TextView) convertView.findViewById(R.id.tv_message);
            convertView.setTag(myHolder);
        } else {
            myHolder = (MyHolder) convertView.getTag();
        }
        final String username = conversations.get(position).conversationId();
        if (conversations.get(position).getType() == EMConversation.EMConversationType.GroupChat) {
            myHolder.mAvatar.setImageResource(R.mipmap.groups_icon);
            EMGroup group = EMClient.getInstance().groupManager().getGroup(username);
            // If the group is not known locally, the raw conversation id is shown instead.
            myHolder.mUsername.setText(group != null ? group.getGroupName() : username);
        } else {
            // A stored "BAK" name wins unless it is missing or "0", because its default is also
            // "0". In that case the plain id key is used, falling back to the id. For example,
            // with id "u1" and "u1BAK" set to "Bob", the row shows "Bob".
            myHolder.mUsername.setText(sp.getString(username+"BAK","0").equals("0")?sp.getString(username,username):sp.getString(username+"BAK", username));
            // Backslashes in the stored path become forward slashes before the path is appended to
            // the base URL. The placeholder shows until the image loads.
            Glide.with(MyApplication.getContext()).load(NetworkService.httpurl+sp.getString(username+"FACE","").replace("\\","/")).placeholder(R.mipmap.default_avatar_blue).into(myHolder.mAvatar);
        }

        if (conversations.get(position).getUnreadMsgCount() > 0) {
            // 显示与此用户的消息未读数
            if (conversations.get(position).getUnreadMsgCount() > 99) {
                myHolder.mUnread.setText("99+");
            } else {
                myHolder.mUnread.setText(String.valueOf(conversations.get(position).getUnreadMsgCount()));
            }
            myHolder.mUnread.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the badge's space in the layout, so rows with and without unread
            // messages line up.
            myHolder.mUnread.setVisibility(View.INVISIBLE);
        }

        if (conversations.get(position).getAllMsgCount() != 0) {
            // 把最后一条消息的内容作为item的message内容
            EMMessage lastMessage = conversations.get(position).getLastMessage();
            // The checks run in order and the first match wins. The read-fire text applies only to
            // received text, image or voice messages without the big-expression flag. A big
            // expression therefore falls through to its own label below.
            if (lastMessage.getBooleanAttribute("em_readFire", false) && lastMessage.direct() == EMMessage.Direct.RECEIVE && (lastMessage.getType() == EMMessage.Type.TXT || lastMessage.getType() == EMMessage.Type.IMAGE || lastMessage.getType() == EMMessage.Type.VOICE) && !lastMessage.getBooleanAttribute("em_is_big_expression", false)) {
                myHolder.mMessage.setText(R.string.readfire_message);
            } else if (lastMessage.getBooleanAttribute("em_sendCard", false)) {
                myHolder.mMessage.setText(R.string.personal_card);
            } else if (lastMessage.getBooleanAttribute("em_is_big_expression", false)) {
                myHolder.mMessage.setText(R.string.dynamic_expression);
            } else {
                myHolder.mMessage.setText(EaseSmileUtils.getSmiledText(MyApplication.getContext(), EaseCommonUtils.getMessageDigest(lastMessage, context)), TextView.BufferType.SPANNABLE);
            }

            myHolder.mTime.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
        } else {
            // Both fields are cleared so that a recycled row does not keep the last conversation's
            // preview.
            myHolder.mMessage.setText("");
            myHolder.mTime.setText("");
        }
        return convertView;
    }

    class MyHolder {
        private ImageView mAvatar;
        private TextView mUnread;
        private TextView mUsername;
        private TextView mTime;
        private TextView mMessage;
    }

    /**
     * Only redraws, so the caller must change the same list object that was passed to the
     * constructor.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public boolean getSwipEnableByPosition(int position) {
        // Every row can be swiped.
        return true;
    }
}
