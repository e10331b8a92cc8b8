/*
 * Fills the province column of the region picker and highlights the chosen row. The text comes
 * from IndustryChildAdapter's getView, and this class only sets the background from the position
 * stored by changeSelected.
 */
package com.galdelio.eight.module.communication.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.galdelio.eight.R;

import java.util.List;

/**
 * The left column of the region picker: the provinces, the selected one marked.
 */
public class ReginaAdapter extends IndustryChildAdapter {

    /**
     * Starts at 0, so the first province is highlighted until changeSelected is called.
     */
    private int selected;

    public ReginaAdapter(@NonNull Context context, int resource, @NonNull List<String> objects) {
        super(context, resource, objects);
    }

    public void changeSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The background is set on every bind so recycled rows don't keep another row's colour.
        view.setBackgroundResource(position == selected ? R.color.white : R.color.gray_light);
        return view;
    }
}
