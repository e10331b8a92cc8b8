/*
 * Fills the left column of the industry picker with the BusinessScopeResponse groups' names and
 * highlights one row. Calling changeSelected stores the position and redraws, and getView then
 * colours that row white and the rest light gray.
 */
package com.galdelio.eight.module.communication.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.common.response.BusinessScopeResponse;

import java.util.List;

/**
 * The left column of the industry picker: the industry groups, the selected one marked.
 */
public class IndustryAdapter extends ArrayAdapter<BusinessScopeResponse.Group> {

    /**
     * Defaults to 0, so the first group is highlighted before any changeSelected call.
     */
    private int selected;

    public IndustryAdapter(@NonNull Context context, int resource, @NonNull List<BusinessScopeResponse.Group> objects) {
        super(context, resource, objects);
    }

    /**
     * Calling notifyDataSetChanged redraws every visible row, so the old row loses its highlight.
     */
    public void changeSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_industry_listview, null);
        }
        ((TextView) convertView.findViewById(R.id.textView)).setText(getItem(position).getP_VOCATION_NAME());
        // Set on every bind because recycled rows keep the colour they had for another position.
        convertView.setBackgroundResource(position == selected ? R.color.white : R.color.gray_light);
        return convertView;
    }
}
