/*
 * Lists report items in a single-text row, keeping the constructor's resource argument as type to
 * choose the text: type 1 shows JOURNAL_TIME, and types 2 and 3 show START_TIME and END_TIME
 * joined by "~".
 */
package com.galdelio.eight.module.manage.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.common.response.ReportResponse;

import java.util.List;

public class ReportAdapter extends ArrayAdapter<ReportResponse.Report> {
    private Context context;
    /**
     * Mode selector taken from the resource argument; getView inflates item_industry_listview
     * whatever its value.
     */
    private int type;

    public ReportAdapter(Context context, int resource, List<ReportResponse.Report> objects) {
        super(context, resource, objects);
        this.context = context;
        this.type = resource;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        // The first bind inflates the row and caches its single TextView in the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_industry_listview, null);
            holder = new MyHolder();
            holder.mTextView = ((TextView) convertView.findViewById(R.id.textView));
            convertView.setTag(holder);
        } else {
            holder = ((MyHolder) convertView.getTag());
        }

        ReportResponse.Report report = getItem(position);
        if (type == 1) {
            holder.mTextView.setText(report.getJOURNAL_TIME());
        } else if (type == 2) {
            // A START_TIME of "a" and an END_TIME of "b" give "a~b"; any type other than 1, 2 or 3
            // writes nothing.
            holder.mTextView.setText(report.getSTART_TIME()+"~"+report.getEND_TIME());
        } else if (type == 3) {
            holder.mTextView.setText(report.getSTART_TIME()+"~"+report.getEND_TIME());
        }

        return convertView;
    }

    class MyHolder {
        TextView mTextView;
    }
}
