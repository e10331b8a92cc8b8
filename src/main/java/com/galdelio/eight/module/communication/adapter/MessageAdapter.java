/*
 * Draws chat messages (EMMessage) for ChatFragment, which adds to this same list. Each row is
 * aligned by message direction, stamped with Hyphenate's timestamp text, and shows the message
 * text after EaseSmileUtils.getSmiledText processes it. Card messages are recognised by the
 * "em_sendCard" attribute, and the owner's "userName" attribute is appended to their text.
 */
package com.galdelio.eight.module.communication.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.module.communication.hyphenate.EaseSmileUtils;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * 聊天消息适配器: each message's time and text, sent ones on the right. A business card shows
 * its word and the name of the card's owner.
 */
public class MessageAdapter extends ArrayAdapter<EMMessage> {

    public MessageAdapter(@NonNull Context context, @NonNull List<EMMessage> messages) {
        // The resource id is 0 because getView always inflates item_message_listview itself.
        super(context, 0, messages);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_message_listview, null);
        }
        EMMessage message = getItem(position);
        ((LinearLayout) convertView).setGravity(message.direct() == EMMessage.Direct.SEND ? Gravity.RIGHT : Gravity.LEFT);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
        // Every message is read as a text body, which matches ChatFragment, since it only creates
        // text messages, cards included.
        String text = ((EMTextMessageBody) message.getBody()).getMessage();
        if (message.getBooleanAttribute("em_sendCard", false)) {
            // For a card whose body is the card word and whose userName is "Team A", the row shows
            // the two joined with no separator.
            text = text + message.getStringAttribute("userName", "");
        }
        ((TextView) convertView.findViewById(R.id.tv_message)).setText(EaseSmileUtils.getSmiledText(getContext(), text), TextView.BufferType.SPANNABLE);
        return convertView;
    }
}
