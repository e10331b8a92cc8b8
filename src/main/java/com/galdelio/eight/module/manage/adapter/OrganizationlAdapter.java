package com.galdelio.eight.module.manage.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.common.response.OrganizationResponse;

import java.util.List;

/**
 * The department rows of the organisation list: one line with the department's name.
 */
public class OrganizationlAdapter extends ArrayAdapter<OrganizationResponse.Organization> {
    private Context context;

    public OrganizationlAdapter(Context context, int resource, List<OrganizationResponse.Organization> objects) {
        super(context, resource, objects);
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_industry_listview, null);
            holder = new MyHolder();
            holder.mTextView = ((TextView) convertView.findViewById(R.id.textView));
            convertView.setTag(holder);
        } else {
            holder = ((MyHolder) convertView.getTag());
        }

        holder.mTextView.setText(getItem(position).getDEPARTMENT_NAME());
        return convertView;
    }

    class MyHolder {
        TextView mTextView;
    }
}
