/*
 * Lists entry applications as rows with avatar, name, entry time and an approval button, reusing
 * row views through a MyHolder kept in each view's tag. Tapping the button opens a dialog from
 * showDialog. Refusing calls the network service and, on stat 0, records the EMPLOYEE_ID in the
 * refused set and disables the button; agreeing starts JobEditorActivity with the applicant's
 * name, ids and phone. Network callbacks post back through runOnUiThread, so the context passed in
 * must be an Activity. getView reads the refused set, so refused rows stay marked as they scroll.
 */
package com.galdelio.eight.module.manage.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdelio.eight.R;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.EntryRefuseResponse;
import com.galdelio.eight.common.response.EntryResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.view.CommonDialog;
import com.galdelio.eight.module.manage.activity.JobEditorActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EntryAdapter extends ArrayAdapter<EntryResponse.Entry> {

    /**
     * Used to inflate rows, load avatars, build dialogs and start activities; the refuse callbacks
     * cast it to Activity.
     */
    private Context context;
    /**
     * Holds only the dialog last opened by showDialog; its click handlers and the refuse callback
     * dismiss whatever this field holds when they run.
     */
    private Dialog mDialog;
    /** EMPLOYEE_IDs of the applications refused here; their rows show "已拒绝" wherever they scroll. */
    private Set<String> refused = new HashSet<>();

    /**
     * resource is only passed to ArrayAdapter, because getView inflates its own layout; objects is
     * a raw List of entries.
     */
    public EntryAdapter(Context context, int resource, List objects) {
        super(context, resource, objects);
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        // The first bind inflates the row and caches its child views in the tag, so later binds of
        // a recycled view skip findViewById.
        if (convertView == null) {
            holder = new MyHolder();
            convertView = View.inflate(context, R.layout.item_entry_listview, null);
            holder.mAvatar = ((ImageView) convertView.findViewById(R.id.iv_avatar));
            holder.mUsername = ((TextView) convertView.findViewById(R.id.tv_username));
            holder.mEntryTime = ((TextView) convertView.findViewById(R.id.tv_time));
            holder.mApproval = ((Button) convertView.findViewById(R.id.btn_approval));
            convertView.setTag(holder);
        } else {
            holder = ((MyHolder) convertView.getTag());
        }

        final EntryResponse.Entry entry = getItem(position);
        // The avatar URL is the service base address plus USER_FACE with each backslash turned
        // into a forward slash, so img\face.png becomes httpurl + "img/face.png"; the placeholder
        // shows until loading finishes.
        Glide.with(context).load(NetworkService.httpurl + entry.getUSER_FACE().replace("\\", "/"))
                .placeholder(R.mipmap.default_avatar)
                .into(holder.mAvatar);
        holder.mUsername.setText(entry.getUSER_NAME());
        holder.mEntryTime.setText(entry.getINTIME());
        // A reused row may have shown another applicant, so the button is set for this one.
        boolean isRefused = refused.contains(entry.getEMPLOYEE_ID());
        holder.mApproval.setText(isRefused ? "已拒绝" : "审批");
        holder.mApproval.setEnabled(!isRefused);

        // A new listener on every bind captures this row's entry, so a recycled view never acts on
        // the applicant it showed before.
        holder.mApproval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog(entry.getUSER_ID(), entry.getEMPLOYEE_ID(), entry.getUSER_NAME(), entry.getTEL(), holder.mApproval);
            }
        });

        return convertView;
    }

    /**
     * Builds a fresh dialog on each tap. user_ID and employee_ID identify the application to
     * refuse or forward, username and tel are only shown or passed on, and mApproval is the button
     * of the row that was tapped.
     */
    private void showDialog(String user_ID, String employee_ID, final String username, final String tel, final Button mApproval) {
        mDialog = CommonDialog.CenterDialog(context, R.layout.dialog_entry_approval, true);
        mDialog.show();

        TextView info = ((TextView) mDialog.findViewById(R.id.tv_info));
        info.setText("是否同意" + username + "入职?");
        // Any server reply closes the dialog and toasts its message, but only stat 0 marks the row
        // refused; a network failure toasts and leaves the dialog open.
        mDialog.findViewById(R.id.tv_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //拒绝申请
                NetworkService.getInstance().refuseEntryApply(user_ID, employee_ID, new NetworkService.OnHttpResponseListener<EntryRefuseResponse>() {
                    @Override
                    public void onSuccess(final EntryRefuseResponse response) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mDialog.dismiss();
                                Utils.shortToast(context, response.getMsg());
                                if (response.getStat() == 0) {
                                    // Adding the id lets getView redraw this row as refused after
                                    // recycling, and the direct button update shows the change at
                                    // once without notifyDataSetChanged.
                                    refused.add(employee_ID);
                                    mApproval.setText("已拒绝");
                                    mApproval.setEnabled(false);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception error, String msg) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.shortToast(context, context.getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });
            }
        });
        mDialog.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This path changes neither the refused set nor the button, so the row stays "审批"
                // when the list is shown again.
                if (mDialog != null) mDialog.dismiss();
                //同意，跳转向入职编辑页面
                Intent intent = new Intent(context, JobEditorActivity.class);
                intent.putExtra("USERNAME", username);
                intent.putExtra("USER_ID", user_ID);
                intent.putExtra("TEL", tel);
                intent.putExtra("EMPLOYEE_ID", employee_ID);
                context.startActivity(intent);
            }
        });
    }

    /**
     * View holder kept in each row's tag so that rebinding needs no view lookups.
     */
    class MyHolder {
        ImageView mAvatar;
        TextView mUsername;
        TextView mEntryTime;
        Button mApproval;
    }
}
