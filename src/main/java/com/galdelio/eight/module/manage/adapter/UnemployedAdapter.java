/*
 * Builds one list row per former employee, reusing inflated rows through a tag-held holder. Each
 * bind picks the display name, joins the two dates into a range and starts an asynchronous avatar
 * load into the row's image view.
 */
package com.galdelio.eight.module.manage.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdelio.eight.R;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.EmployeeManageResponse;

import java.util.List;

/**
 * The company's former staff: avatar, name (or the viewer's remark) and the time from joining to
 * leaving.
 */
public class UnemployedAdapter extends ArrayAdapter<EmployeeManageResponse.Employee> {
    /**
     * Kept for inflation and for Glide.with, so avatar loads follow this context's lifecycle.
     */
    private Context context;

    public UnemployedAdapter(Context context, int resource, List<EmployeeManageResponse.Employee> objects) {
        super(context, resource, objects);
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        // A recycled row already carries its holder in the tag, so findViewById runs only once per
        // inflated row. Every row reaching the else branch must therefore have been made by this
        // method.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_unemployed_listview, null);
            holder = new MyHolder();
            holder.mAvatar = ((ImageView) convertView.findViewById(R.id.iv_avatar));
            holder.mUsername = ((TextView) convertView.findViewById(R.id.tv_username));
            holder.mTime = ((TextView) convertView.findViewById(R.id.tv_time));
            convertView.setTag(holder);
        } else {
            holder = ((MyHolder) convertView.getTag());
        }

        EmployeeManageResponse.Employee employee = getItem(position);
        // A BAK_NAME of exactly "0" means no remark is set, so the user's own name is shown; any
        // other value, including an empty one, is shown as the remark.
        holder.mUsername.setText("0".equals(employee.getBAK_NAME()) ? employee.getUSER_NAME() : employee.getBAK_NAME());
        // For example, INTIME "2019-03-01" and UPTIME "2020-05-10" show as "2019-03-01 ~
        // 2020-05-10"; a null part prints as "null".
        holder.mTime.setText(employee.getINTIME() + " ~ " + employee.getUPTIME());
        // The stored face path may use backslashes, which are turned into slashes before being
        // appended to the server base. For example, "upload\a.png" becomes httpurl +
        // "upload/a.png". The placeholder stays up while the image loads or if it fails.
        Glide.with(context)
                .load(NetworkService.httpurl + employee.getUSER_FACE().replace("\\", "/"))
                .placeholder(R.mipmap.default_avatar_blue)
                .into(holder.mAvatar);
        return convertView;
    }

    /**
     * Caches the three child views of one inflated row between binds.
     */
    class MyHolder {
        ImageView mAvatar;
        TextView mUsername;
        TextView mTime;
    }
}
