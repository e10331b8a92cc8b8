package com.galdelio.eight.module.manage.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galdelio.eight.R;

import java.util.List;

/**
 * A picker's rows: one line with each item's name.
 */
public abstract class NameListAdapter<T> extends ArrayAdapter<T> {
    private Context context;

    public NameListAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
        this.context = context;
    }

    /** The name the row shows. */
    protected abstract String name(T item);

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

        holder.mTextView.setText(name(getItem(position)));
        return convertView;
    }

    class MyHolder {
        TextView mTextView;
    }
}
