package com.galdelio.eight.module.manage.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.common.response.VisitClientDetailResponse;

import java.util.List;

/**
 * A comment on a visit: who made it, what it says and when.
 */
public class FeedbackAdapter extends ArrayAdapter<VisitClientDetailResponse.VisitDetail> {
    private Context context;

    public FeedbackAdapter(Context context, int resource, List<VisitClientDetailResponse.VisitDetail> objects) {
        super(context, resource, objects);
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_feedback_listview, null);
            holder = new MyHolder();
            holder.mName = ((TextView) convertView.findViewById(R.id.tv_name));
            holder.mContent = ((TextView) convertView.findViewById(R.id.tv_content));
            holder.mTime = ((TextView) convertView.findViewById(R.id.tv_time));
            convertView.setTag(holder);
        } else {
            holder = ((MyHolder) convertView.getTag());
        }

        VisitClientDetailResponse.VisitDetail item = getItem(position);
        holder.mName.setText(item.getUSER_NAME());
        holder.mContent.setText(item.getATTITUDE_FEEDBACK_CONTENT());
        holder.mTime.setText(item.getINTIME());
        return convertView;
    }

    class MyHolder {
        TextView mName;
        TextView mContent;
        TextView mTime;
    }
}
