/*
 * Lists friend requests: the sender's display name, the reason, and either accept and refuse
 * buttons or the outcome. Answering a request tells the chat server first, then the app's server;
 * only when the app's server reports success is the new status saved locally, the sender added to
 * the contacts, and the list redrawn.
 */
package com.galdelio.eight.module.communication.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.module.communication.hyphenate.DemoHelper;
import com.galdelio.eight.module.communication.hyphenate.EaseUser;
import com.galdelio.eight.module.communication.hyphenate.InviteMessage;
import com.galdelio.eight.module.communication.hyphenate.InviteMessageDao;
import com.hyphenate.chat.EMClient;

import java.util.List;

/**
 * 申请与通知适配器: each friend request with its sender and reason; an unanswered one can be
 * accepted or refused, an answered one shows how it was answered.
 */
public class ApplyAndNoticeAdapter extends ArrayAdapter<InviteMessage> {

    private final Context context;
    /**
     * The "config" preferences map a user id to a display name; the adapter only reads them.
     */
    private final SharedPreferences sp;

    public ApplyAndNoticeAdapter(@NonNull Context context, int resource, @NonNull List<InviteMessage> objects) {
        super(context, resource, objects);
        this.context = context;
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row is reused; the visibility of the buttons and the status is set again on
        // every bind, so nothing carries over from the row's earlier request.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_apply_notice_listview, null);
        }
        final InviteMessage msg = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_username)).setText(sp.getString(msg.getFrom(), msg.getFrom()));
        ((TextView) convertView.findViewById(R.id.tv_reason)).setText(msg.getReason());
        Button agree = (Button) convertView.findViewById(R.id.btn_agree);
        Button refuse = (Button) convertView.findViewById(R.id.btn_refuse);
        TextView status = (TextView) convertView.findViewById(R.id.tv_status);
        // Only a request still in the BEINVITEED state can be answered; any other state hides the
        // buttons and shows the outcome.
        boolean open = msg.getStatus() == InviteMessage.InviteMessageStatus.BEINVITEED;
        agree.setVisibility(open ? View.VISIBLE : View.GONE);
        refuse.setVisibility(open ? View.VISIBLE : View.GONE);
        status.setVisibility(open ? View.GONE : View.VISIBLE);
        // Every status other than BEAGREED reads as refused; the text is set even for an open
        // request, where it stays hidden.
        status.setText(msg.getStatus() == InviteMessage.InviteMessageStatus.BEAGREED ? R.string.Has_agreed_to : R.string.Has_refused_to);
        // Both listeners are replaced on every bind, so a recycled row answers the request it now
        // shows.
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(msg, true);
            }
        });
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(msg, false);
            }
        });
        return convertView;
    }

    /**
     * Answers the request with the chat server, then records the answer on the app's server; on
     * its success the request is marked and, when accepted, the sender becomes a contact.
     */
    private void answer(final InviteMessage msg, final boolean agree) {
        if (agree) {
            EMClient.getInstance().contactManager().acceptInvitation(msg.getFrom());
        } else {
            EMClient.getInstance().contactManager().declineInvitation(msg.getFrom());
        }
        // The reply is sent as "1" for accept and "0" for refuse, with the current user as the one
        // answering.
        NetworkService.getInstance().replyFriendAdd(Constants.USER_ID, msg.getFrom(), agree ? "1" : "0", new NetworkService.OnHttpResponseListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // A stat of 0 means success; any other value leaves the request open, so its
                // buttons stay and it can be answered again.
                if (response.getStat() == 0) {
                    msg.setStatus(agree ? InviteMessage.InviteMessageStatus.BEAGREED : InviteMessage.InviteMessageStatus.BEREFUSED);
                    // Saving the status by the message id keeps the answer when the list is
                    // rebuilt from storage.
                    new InviteMessageDao(context).updateMessage(msg.getId(), msg.getStatus());
                    if (agree) {
                        // Putting the sender straight into the cached contact list lets him appear
                        // as a contact without waiting for a reload.
                        DemoHelper.getInstance().getContactList().put(msg.getFrom(), new EaseUser(msg.getFrom()));
                    }
                    // Redrawing runs getView again, which hides this row's buttons and shows its
                    // outcome.
                    notifyDataSetChanged();
                }
                // The server's message is shown whether or not the answer was accepted.
                Utils.shortToast(context, response.getMsg());
            }

            @Override
            public void onFailure(Exception error, String errorMsg) {
                // On a network failure nothing is changed locally, so the request stays open.
                Utils.shortToast(context, context.getString(R.string.network_isnot_available));
            }
        });
    }
}
