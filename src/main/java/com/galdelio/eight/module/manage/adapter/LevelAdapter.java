package com.galdelio.eight.module.manage.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.common.response.LevelResponse;

import java.util.List;

/**
 * The level picker's rows: one line with the level's name.
 */
public class LevelAdapter extends ArrayAdapter<LevelResponse.Level> {
    private Context context;

    public LevelAdapter(Context context, int resource, List<LevelResponse.Level> objects) {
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

        holder.mTextView.setText(getItem(position).getROLE_NAME());
        return convertView;
    }

    class MyHolder {
        TextView mTextView;
    }
}
