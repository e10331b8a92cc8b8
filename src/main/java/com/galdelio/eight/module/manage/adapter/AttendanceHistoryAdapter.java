/*
 * Fills each attendance-history row with the punch time, the address and a status badge. getView
 * reuses a recycled row and the ViewHolder stored in its tag, whose fields ButterKnife binds once
 * at inflation, then writes the current item's values into them.
 */
package com.galdelio.eight.module.manage.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdelio.eight.R;
import com.galdelio.eight.common.response.AttenHistoryResponse;

import java.util.List;

public class AttendanceHistoryAdapter extends ArrayAdapter<AttenHistoryResponse.AttenHistory.Atten> {

    private Context context;

    public AttendanceHistoryAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<AttenHistoryResponse.AttenHistory.Atten> objects) {
        super(context, resource, objects);
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is given; the holder goes into the tag so
        // later calls skip the view lookups.
        if(convertView == null){
            convertView = LinearLayout.inflate(context, R.layout.item_sign_history_listview,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        AttenHistoryResponse.AttenHistory.Atten atten = getItem(position);
        // The punch_time string is used as a prefix, with SIGN_IN_TIME appended directly after it.
        holder.mWorkTime.setText(context.getString(R.string.punch_time)+atten.getSIGN_IN_TIME());
        holder.mAddress.setText(atten.getLOCALITY_ADDRESS());
        holder.mType.setTextColor(context.getResources().getColor(R.color.white));
        holder.mType.setPadding(15,0,15,0);
        // The normal badge needs both fields to be exactly "0"; any other value in either, null
        // included, gives the error text on the orange background. Calling equals on the literal
        // keeps a null field from throwing.
        if ("0".equals(atten.getIS_IN_RANGE())&&"0".equals(atten.getSIGN_TIME_RANGE())) {
            holder.mType.setText(context.getString(R.string.normal));
            holder.mType.setBackground(context.getResources().getDrawable(R.drawable.login_bg_shape));
        } else {
            holder.mType.setText(context.getString(R.string.error));
            holder.mType.setBackground(context.getResources().getDrawable(R.drawable.login_bg_shape_orange));
        }
        // The picture view is hidden for every row, recycled or new.
        holder.mPicture.setVisibility(View.GONE);
        return convertView;
    }


    /**
     * Static, so it holds no reference to the adapter; ButterKnife.bind fills its fields through
     * AttendanceHistoryAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.tv_time)
        TextView mWorkTime;
        @BindView(R.id.tv_address)
        TextView mAddress;
        @BindView(R.id.tv_remarks)
        TextView mType;
        @BindView(R.id.iv_picture)
        ImageView mPicture;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
