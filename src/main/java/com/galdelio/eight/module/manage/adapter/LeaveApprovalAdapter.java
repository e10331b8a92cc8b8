/*
 * Shows leave requests as rows with avatar, display name, leave type, start and end dates, and a
 * button whose look depends on LEAVE_STATE. For state "0" the button opens a confirmation dialog.
 * Confirming sends an approval with Constants.USER_ID and CORPORATION_ID, and on stat 0 the button
 * switches to the approved look, the item's state is set to "1" and the list is redrawn. Any other
 * state shows a disabled "已同意" label. Replies come back through runOnUiThread, so the context must
 * be an Activity.
 */
package com.galdelio.eight.module.manage.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdelio.eight.R;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.response.LeaveApprovalResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.view.CommonDialog;

import java.util.List;

public class LeaveApprovalAdapter extends ArrayAdapter<LeaveApprovalResponse.LeaveApproval> {
    /**
     * Used to inflate rows, read drawables and colors, build dialogs, and cast to Activity inside
     * network callbacks.
     */
    private Context context;

    public LeaveApprovalAdapter(Context context, int resource, List<LeaveApprovalResponse.LeaveApproval> objects) {
        super(context, resource, objects);
        this.context = context;
    }

    /**
     * NewApi is suppressed for View.setBackground, which requires API level 16.
     */
    @SuppressLint("NewApi")
    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;

        // The first bind inflates the row and caches its views in a MyHolder tag; recycled views
        // take them back from the tag.
        if (convertView == null) {
            holder = new MyHolder();
            convertView = View.inflate(context, R.layout.item_leave_approval_listview, null);
            holder.mAvatar = ((ImageView) convertView.findViewById(R.id.iv_avatar));
            holder.mUsername = ((TextView) convertView.findViewById(R.id.tv_username));
            holder.mLeaveType = ((TextView) convertView.findViewById(R.id.tv_leave_type));
            holder.mStartTime = ((TextView) convertView.findViewById(R.id.tv_start_time));
            holder.mEndTime = ((TextView) convertView.findViewById(R.id.tv_end_time));
            holder.mAgree = ((Button) convertView.findViewById(R.id.btn_agree));
            convertView.setTag(holder);
        } else {
            holder = ((MyHolder) convertView.getTag());
        }

        LeaveApprovalResponse.LeaveApproval leaveApproval = getItem(position);

        Glide.with(context).load(NetworkService.httpurl + leaveApproval.getUSER_FACE().replace("\\", "/"))
                .placeholder(R.mipmap.default_avatar_blue)
                .into(holder.mAvatar);
        // The row shows USER_NAME only when BAK_NAME is exactly "0". Any other BAK_NAME, even an
        // empty one, is shown as it is, and a null BAK_NAME gives an empty name.
        holder.mUsername.setText("0".equals(leaveApproval.getBAK_NAME())
                ? leaveApproval.getUSER_NAME()
                : leaveApproval.getBAK_NAME());
        holder.mLeaveType.setText(leaveApproval.getLEAVE_TYPE_NAME());
        // Removes every literal "00:00:00", so a value ending in " 00:00:00" keeps the date part
        // with a trailing space, and other times stay whole.
        holder.mStartTime.setText(leaveApproval.getLEAVE_START_TIME().replace("00:00:00", ""));
        holder.mEndTime.setText(leaveApproval.getLEAVE_END_TIME().replace("00:00:00", ""));
        // Both branches set background, text, color and enabled state, because a recycled row may
        // still carry the other state's look.
        if ("0".equals(leaveApproval.getLEAVE_STATE())) {
            holder.mAgree.setBackground(context.getResources().getDrawable(R.drawable.check_code_bg));
            holder.mAgree.setText("同意");
            holder.mAgree.setTextColor(context.getResources().getColor(R.color.white));
            holder.mAgree.setEnabled(true);

            // Only pending rows get a listener; approved rows are disabled, so a listener left
            // over from recycling cannot fire.
            holder.mAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //状态为待审批
                    showDialog(leaveApproval, holder.mAgree);
                }
            });

        } else {
            holder.mAgree.setBackground(null);
            holder.mAgree.setText("已同意");
            holder.mAgree.setTextColor(Color.BLACK);
            holder.mAgree.setEnabled(false);
        }
        return convertView;
    }

    /**
     * Each call builds a new dialog from the dialog_logout layout, reusing its info, cancel and
     * confirm views for the approval question. agree is the tapped row's button, and leaveApproval
     * is the list item itself, so changing its state survives recycling.
     */
    private void showDialog(final LeaveApprovalResponse.LeaveApproval leaveApproval, final Button agree) {
        final Dialog mDialog = CommonDialog.CenterDialog(context, R.layout.dialog_logout, true);
        mDialog.show();
        mDialog.show();

        ((TextView) mDialog.findViewById(R.id.tv_info)).setText("确定同意请假？");
        mDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        mDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the approver and corporation from Constants together with this record's
                // leave id and leaving user; the two string literals are sent as they are.
                NetworkService.getInstance().leaveApproval(Constants.USER_ID,
                        leaveApproval.getUSER_LEAVE_ID(),
                        leaveApproval.getLEAVE_USER(),
                        Constants.CORPORATION_ID,
                        "0", "",
                        new NetworkService.OnHttpResponseListener<BaseResponse>() {
                            @Override
                            public void onSuccess(final BaseResponse response) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A non-zero stat only toasts the server message and keeps
                                        // the dialog open, so the user can confirm again or
                                        // cancel.
                                        if (response.getStat() == 0) {
                                            Utils.shortToast(context, response.getMsg());
                                            mDialog.dismiss();
                                            agree.setBackground(null);
                                            agree.setText("已同意");
                                            agree.setTextColor(Color.BLACK);
                                            agree.setEnabled(false);
                                            // Setting LEAVE_STATE on the item is what makes later
                                            // getView calls draw the approved look;
                                            // notifyDataSetChanged rebinds the visible rows from
                                            // it.
                                            leaveApproval.setLEAVE_STATE("1");
                                            notifyDataSetChanged();
                                        } else {
                                            Utils.shortToast(context, response.getMsg());
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailure(Exception error, String msg) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A network failure leaves both the dialog and the row
                                        // unchanged.
                                        Utils.shortToast(context, context.getString(R.string.network_isnot_available));
                                    }
                                });
                            }
                        });
            }
        });
    }

    /**
     * View holder kept in each row's tag; mAgree is both the status label and the approve trigger.
     */
    class MyHolder {
        ImageView mAvatar;
        TextView mUsername;
        TextView mLeaveType;
        TextView mStartTime;
        TextView mEndTime;
        Button mAgree;
    }
}
