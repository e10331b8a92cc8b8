/*
 * Backs a list from the fixed NAMES array rather than from data passed in, so the count, the items
 * and the text all come from that array. Each item's id is its position, and rows reuse the
 * single-text industry layout.
 */
package com.galdelio.eight.module.communication.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdelio.eight.R;

/**
 * The chambers of commerce and trade names list: fixed sample rows, like the fixed detail page
 * they open.
 */
public class ShangHuiAdapter extends BaseAdapter {

    /**
     * Both the rows and their order are fixed here; adding a name adds a row.
     */
    private static final String[] NAMES = {"示例市信息技术商会", "示例市电子商务商会", "样例信息技术集团"};

    private final Context context;

    public ShangHuiAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        return NAMES[position];
    }

    @Override
    public long getItemId(int position) {
        // Returns the position because the rows have no separate ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_industry_listview, null);
        }
        ((TextView) convertView.findViewById(R.id.textView)).setText(NAMES[position]);
        return convertView;
    }
}
