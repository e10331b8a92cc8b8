/*
 * Read-only list of leave requests that reuses the leave-approval row layout. Avatar, name and
 * leave type are filled, the start and end time sections are hidden, and the button serves only as
 * a status label. LEAVE_STATE "0" shows "等待审核", and any other value shows "已同意". No click handling
 * is attached anywhere.
 */
package com.galdelio.eight.module.manage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdelio.eight.R;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.LeaveHistoryResponse;

import java.util.List;

public class LeaveHistoryAdapter extends ArrayAdapter<LeaveHistoryResponse.LeaveHistory> {

    /**
     * Used for inflating rows and for loading avatars with Glide.
     */
    private Context context;

    public LeaveHistoryAdapter(Context context, int resource, List<LeaveHistoryResponse.LeaveHistory> objects) {
        super(context, resource, objects);
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;

        // The first bind inflates the row and caches its views, including the two time containers,
        // in the tag for recycled views.
        if (convertView == null) {
            holder = new MyHolder();
            convertView = View.inflate(context, R.layout.item_leave_approval_listview, null);
            holder.mAvatar = ((ImageView) convertView.findViewById(R.id.iv_avatar));
            holder.mUsername = ((TextView) convertView.findViewById(R.id.tv_username));
            holder.mLeaveType = ((TextView) convertView.findViewById(R.id.tv_leave_type));
            holder.mStartTime = ((TextView) convertView.findViewById(R.id.tv_start_time));
            holder.mEndTime = ((TextView) convertView.findViewById(R.id.tv_end_time));
            holder.mAgree = ((Button) convertView.findViewById(R.id.btn_agree));
            holder.mLLStart = ((LinearLayout) convertView.findViewById(R.id.ll_start_time));
            holder.mLLEnd = ((LinearLayout) convertView.findViewById(R.id.ll_end_time));
            convertView.setTag(holder);
        } else {
            holder = ((MyHolder) convertView.getTag());
        }

        LeaveHistoryResponse.LeaveHistory leave = getItem(position);
        // The avatar URL is the service base address plus USER_FACE with backslashes turned into
        // forward slashes.
        Glide.with(context).load(NetworkService.httpurl + leave.getUSER_FACE().replace("\\", "/"))
                .placeholder(R.mipmap.default_avatar_blue)
                .into(holder.mAvatar);
        holder.mUsername.setText(leave.getUSER_NAME());
        holder.mLeaveType.setText(leave.getLEAVE_TYPE_NAME());

        // Hidden on every bind, so the time fields of the shared layout are never shown or filled
        // by this list.
        holder.mLLStart.setVisibility(View.GONE);
        holder.mLLEnd.setVisibility(View.GONE);

        // Both branches clear the background and use black text, and only the label differs, so a
        // null or unexpected state reads as "已同意".
        if ("0".equals(leave.getLEAVE_STATE())) {
            //状态为待审批
            holder.mAgree.setBackground(null);
            holder.mAgree.setText("等待审核");
            holder.mAgree.setTextColor(Color.BLACK);
        } else {
            holder.mAgree.setBackground(null);
            holder.mAgree.setText("已同意");
            holder.mAgree.setTextColor(Color.BLACK);
        }
        return convertView;
    }

    /**
     * Holder for the shared layout; mStartTime and mEndTime are looked up but never written, since
     * their containers are hidden.
     */
    class MyHolder {
        ImageView mAvatar;
        TextView mUsername;
        TextView mLeaveType;
        TextView mStartTime;
        TextView mEndTime;
        Button mAgree;
        LinearLayout mLLStart;
        LinearLayout mLLEnd;
    }
}
