package com.galdelio.eight.module.manage.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.common.response.CustomerResponse;

import java.util.List;

/**
 * A client's contact person: name and post, and phone.
 */
public class CustomerAdapter extends ArrayAdapter<CustomerResponse.Customer> {
    private Context context;

    public CustomerAdapter(Context context, int resource, List<CustomerResponse.Customer> objects) {
        super(context, resource, objects);
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_customer_listview, null);
            holder = new MyHolder();
            holder.mName = ((TextView) convertView.findViewById(R.id.tv_name));
            holder.mPhone = ((TextView) convertView.findViewById(R.id.tv_phone));
            convertView.setTag(holder);
        } else {
            holder = ((MyHolder) convertView.getTag());
        }

        CustomerResponse.Customer item = getItem(position);
        holder.mName.setText(item.getCLIENT_LINKMAN_NAME() + "  " + item.getQUARTERS());
        holder.mPhone.setText(item.getCLIENT_LINKMAN_TEL());
        return convertView;
    }

    class MyHolder {
        TextView mName;
        TextView mPhone;
    }
}
