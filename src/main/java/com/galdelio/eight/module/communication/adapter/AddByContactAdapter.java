/*
 * Shows phone contacts as a list grouped by first letter, with a section index for a fast-scroll
 * side bar. Each row shows a letter header, a name, a number and an action button. The button's
 * text and click action are chosen from the contact's IS_REG, IS_FRIEND_TEL, IS_FRIEND and STATE
 * flags. The button either starts a friend request through addContact, which calls the Hyphenate
 * SDK on a worker thread and then the app server, or opens an SMS invite. getSections builds the
 * two maps that getPositionForSection and getSectionForPosition read, so it must run before either
 * of them.
 */
package com.galdelio.eight.module.communication.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.chat.EMClient;
import com.galdelio.eight.R;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.AddByContactResponse;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.module.communication.hyphenate.DemoHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过手机通讯录适配器
 */

public class AddByContactAdapter extends ArrayAdapter<AddByContactResponse.AddByContact> implements SectionIndexer {

    /**
     * Every runOnUiThread call casts this to Activity, so the adapter must be built with an
     * Activity context.
     */
    private Context context;
    /**
     * Maps a section index to the first row of that section. It stays null until getSections
     * builds it.
     */
    private SparseIntArray positionOfSection;
    /**
     * Maps each row to its section index. It is filled together with positionOfSection.
     */
    private SparseIntArray sectionOfPosition;
    /**
     * The section labels from the last getSections call. Index 0 is the search entry.
     */
    List<String> list;

    public AddByContactAdapter(@NonNull Context context, int resource, @NonNull List<AddByContactResponse.AddByContact> objects) {
        super(context, resource, objects);
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        // Rows are recycled. A reused row keeps its earlier holder in the tag, and every branch
        // below resets the visibility and text that an earlier contact may have left behind.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_add_by_contact_listview, null);
            holder = new MyHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        final AddByContactResponse.AddByContact contact = getItem(position);
        String header = contact.getFirstChar();// 获取其应该在的组名
        // The first row always goes to the else branch. Any later row hides its header when its
        // letter is null or matches the row above. For example, letters A, A, B show a header on
        // rows 0 and 2 only.
        if (position != 0 && (header == null || header.equals(getItem(position - 1).getFirstChar()))) {
            holder.mHeader.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(header)) {
                holder.mHeader.setVisibility(View.GONE);
            } else {
                holder.mHeader.setVisibility(View.VISIBLE);
                holder.mHeader.setText(header);
            }
        }
        holder.mUsername.setText(contact.getNAMES());
        holder.mPhoneNumber.setText(contact.getADDRESSLIST_VALUE());
        // When IS_REG is "0", the button is hidden for the user's own entry and when IS_FRIEND_TEL
        // is not "0". Otherwise IS_FRIEND and then STATE pick one of three labels. Any other
        // IS_REG value shows the invite label.
        if(contact.getIS_REG().equals("0")){
            if(contact.getUSER_ID().equals(Constants.USER_ID)){
                holder.mStatus.setVisibility(View.GONE);
            }else{
                if(contact.getIS_FRIEND_TEL().equals("0")){
                    if(contact.getIS_FRIEND().equals("0")){
                        holder.mStatus.setVisibility(View.VISIBLE);
                        holder.mStatus.setText("已添加");
                    }else{
                        if(contact.getSTATE().equals("0")){
                            holder.mStatus.setVisibility(View.VISIBLE);
                            holder.mStatus.setText("等待验证");
                        }else{
                            holder.mStatus.setVisibility(View.VISIBLE);
                            holder.mStatus.setText("添加");
                        }
                    }
                }else{
                    holder.mStatus.setVisibility(View.GONE);
                }
            }
        }else{
            holder.mStatus.setVisibility(View.VISIBLE);
            holder.mStatus.setText("邀请");
        }
        // A new listener is set on every bind so that a recycled button acts on this row's contact
        // and not on the one it showed before.
        holder.mStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only IS_REG "0", IS_FRIEND_TEL "0" and IS_FRIEND "1" lead to an action. STATE
                // "0" only shows a waiting toast, and any other STATE sends a request. Every other
                // combination under IS_REG "0" does nothing on click.
                if(contact.getIS_REG().equals("0")){
                    if (contact.getIS_FRIEND_TEL().equals("0")) {
                        if(contact.getIS_FRIEND().equals("1")){
                            if(contact.getSTATE().equals("0")){
                                Utils.shortToast(context,"请求已发送，请耐心等待...");
                            }else{
                                addContact(contact.getUSER_ID());
                            }
                        }
                    }
                }else{
                    // The smsto URI with ACTION_SENDTO opens a messaging app addressed to the
                    // contact's number, with the invite text prefilled as sms_body.
                    Uri smsToUri = Uri.parse("smsto:"+contact.getADDRESSLIST_VALUE());
                    Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                    intent.putExtra("sms_body", "http://www.app.example/download.html"+"您好,"+Constants.USER_NAME+"邀请您使用内外8小时私密社交软件！");
                    context.startActivity(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * 通过环信id添加好友
     */
    public void addContact(final String userId) {
        // Asking to add the current Hyphenate user is refused here, before any dialog or network
        // work starts.
        if (EMClient.getInstance().getCurrentUser().equals(userId)) {
            Utils.shortToast(context, context
                    .getResources().getString(R.string.user_already_in_contactlist));
            return;
        }
        // 先看是否已在联系人列表中
        if (DemoHelper.getInstance().getContactList().containsKey(userId)) {
            //如果在黑名单中
            if (EMClient.getInstance().contactManager().getBlackListUsernames().contains(userId)) {
                Utils.shortToast(context, context.getResources().getString(R.string.user_already_in_contactlist));
            } else {
                Utils.shortToast(context, context.getResources().getString(R.string.This_user_is_already_your_friend));
            }
            return;
        }

        // The dialog cannot be dismissed by an outside touch. It is closed only on the three
        // result paths below.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.Is_sending_a_request));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // The SDK request runs on a new thread, so it never runs on the UI thread. Every UI change
        // after it is posted back through runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    final String addFriendText = context.getResources().getString(R.string.Add_a_friend);
                    // If this call throws, the catch below shows the failure and the server
                    // request is never sent.
                    EMClient.getInstance().contactManager().addContact(userId, Constants.USER_NAME + addFriendText);
                    //发送邀请信息
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            // The server call starts only after the SDK request has returned
                            // without throwing. It uses the same message text as the SDK request.
                            NetworkService.getInstance().applyFriendAdd(Constants.USER_ID,userId, Constants.USER_NAME + addFriendText, new NetworkService.OnHttpResponseListener<BaseResponse>() {
                                @Override
                                public void onSuccess(BaseResponse response) {
                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        public void run() {
                                            progressDialog.dismiss();
                                            Utils.shortToast(context, response.getMsg());
                                        }
                                    });
                                }

                                @Override
                                public void onFailure(Exception error, String msg) {
                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        public void run() {
                                            progressDialog.dismiss();
                                            Utils.shortToast(context, context.getResources().getString(R.string.Request_add_buddy_failure) + msg);
                                        }
                                    });
                                }
                            });

                        }
                    });

                } catch (final Exception e) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            Utils.shortToast(context, context.getResources().getString(R.string.Request_add_buddy_failure) + e.getMessage());
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public Object[] getSections() {
        // Both maps and the label list are rebuilt from scratch on each call, so they match the
        // current items.
        positionOfSection = new SparseIntArray();
        sectionOfPosition = new SparseIntArray();
        int count = getCount();
        list = new ArrayList<String>();
        //添加一个搜索（放大镜）
        list.add(getContext().getString(R.string.search_header));
        // Section 0 is the search entry and maps to position 0. The list has no search row, so the
        // loop starts at 0 and row 0 opens the section of its own letter.
        positionOfSection.put(0, 0);
        sectionOfPosition.put(0, 0);
        for (int j = 0; j < count; j++) {
            String letter = getItem(j).getFirstChar();
            // The current section is always the last label added, because labels are only ever
            // appended.
            int section = list.size() - 1;
            // A new section opens only when the letter differs from the last one added, so the
            // items must already be grouped by first letter. For example, letters A, A, A, B give
            // sections [search, A, B], positionOfSection {0:0, 1:0, 2:3} and sectionOfPosition
            // {0:1, 1:1, 2:1, 3:2}.
            if (list.get(section) != null && !list.get(section).equals(letter)) {
                list.add(letter);
                section++;
                positionOfSection.put(section, j);
            }
            sectionOfPosition.put(j, section);
        }
        // The labels are returned as an array, and the returned index of each label is the section
        // number used by the two lookups below.
        return list.toArray(new String[list.size()]);
    }

    @Override
    public int getPositionForSection(int section) {
        // SparseIntArray.get returns 0 for a key it does not hold, so an unknown section scrolls
        // to the first row.
        return positionOfSection.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        // A position that is not in the map also yields 0, which is the search section.
        return sectionOfPosition.get(position);
    }

    /**
     * Its fields are filled by ButterKnife.bind through the matching _ViewBinding class, so they
     * must stay non-private.
     */
    static class MyHolder {
        @BindView(R.id.tv_header)
        TextView mHeader;
        @BindView(R.id.tv_username)
        TextView mUsername;
        @BindView(R.id.tv_phone_number)
        TextView mPhoneNumber;
        @BindView(R.id.btn_add_friend)
        Button mStatus;

        MyHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
