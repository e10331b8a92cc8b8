package com.galdelio.eight.module.manage.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.common.response.ClientInfoResponse;

import java.util.List;

/**
 * A client company's row, in the client list and in the client pickers: its name and when it was recorded.
 */
public class ClientInfoAdapter extends ArrayAdapter<ClientInfoResponse.ClientInfo> {
    private Context context;

    public ClientInfoAdapter(Context context, int resource, List<ClientInfoResponse.ClientInfo> objects) {
        super(context, resource, objects);
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_client_info_listview, null);
            holder = new MyHolder();
            holder.mName = ((TextView) convertView.findViewById(R.id.tv_name));
            holder.mTime = ((TextView) convertView.findViewById(R.id.tv_time));
            convertView.setTag(holder);
        } else {
            holder = ((MyHolder) convertView.getTag());
        }

        ClientInfoResponse.ClientInfo item = getItem(position);
        holder.mName.setText(item.getCLIENT_NAME());
        holder.mTime.setText(item.getREC_TIME());
        return convertView;
    }

    class MyHolder {
        TextView mName;
        TextView mTime;
    }
}
