package com.galdelio.eight.module.manage.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.common.response.ClientInfoVisitResponse;

import java.util.List;

/**
 * One visit to a client: who visited, the purpose and the time.
 */
public class ClientInfoVisitAdapter extends ArrayAdapter<ClientInfoVisitResponse.ClientInfoVisit> {
    private Context context;

    public ClientInfoVisitAdapter(Context context, int resource, List<ClientInfoVisitResponse.ClientInfoVisit> objects) {
        super(context, resource, objects);
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_visit_listview, null);
            holder = new MyHolder();
            holder.mName = ((TextView) convertView.findViewById(R.id.tv_name));
            holder.mIntent = ((TextView) convertView.findViewById(R.id.tv_intent));
            holder.mTime = ((TextView) convertView.findViewById(R.id.tv_time));
            convertView.setTag(holder);
        } else {
            holder = ((MyHolder) convertView.getTag());
        }

        ClientInfoVisitResponse.ClientInfoVisit item = getItem(position);
        holder.mName.setText(item.getUSER_NAME());
        holder.mIntent.setText(item.getCLIENT_INTENT());
        holder.mTime.setText(item.getCLIENT_VISIT_TIME());
        return convertView;
    }

    class MyHolder {
        TextView mName;
        TextView mIntent;
        TextView mTime;
    }
}
