/*
 * Shows a plain list of strings in the single-text industry row layout, each row showing the
 * string at its position. ReginaAdapter extends it to add a selection highlight.
 */
package com.galdelio.eight.module.communication.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galdelio.eight.R;

import java.util.List;

/**
 * The right column of the two-column pickers (industries, regions): one name per row.
 */
public class IndustryChildAdapter extends ArrayAdapter<String> {

    public IndustryChildAdapter(@NonNull Context context, int resource, @NonNull List<String> objects) {
        super(context, resource, objects);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The layout is inflated only when there is no recycled row to reuse.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_industry_listview, null);
        }
        ((TextView) convertView.findViewById(R.id.textView)).setText(getItem(position));
        return convertView;
    }
}
