/*
 * Feeds an ExpandableListView from a list of group titles and a map from each title to its child
 * titles. Every child lookup goes through childrenOf, which uses the group's title as the map key.
 * Both row kinds reuse one inflated layout and differ only in their left padding.
 */
package com.galdelio.eight.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.galdelio.eight.R;

import java.util.List;
import java.util.Map;

/**
 * Groups of text rows: group i is groups.get(i) and its children, in list order, are
 * children.get(groups.get(i)). A group whose children have not been put in the map yet shows none.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<String> groups;
    /**
     * Held by reference, so changes the caller makes through these same objects are seen by this
     * adapter.
     */
    private Map<String, List<String>> children;

    public ExpandableListAdapter(Context context, List<String> groups, Map<String, List<String>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    private List<String> childrenOf(int groupPosition) {
        // Null when the title has no entry; two groups with the same title share one child list.
        return children.get(groups.get(groupPosition));
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<String> list = childrenOf(groupPosition);
        // The null case counts as zero children, so such a group shows none.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Valid only for positions counted by getChildrenCount; for a group with no map entry this
        // line would throw.
        return childrenOf(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which fits hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView view = row(convertView);
        view.setText(groups.get(groupPosition));
        // Child rows use 96 pixels of left padding against 48 here, so children appear one step
        // indented under their group.
        view.setPadding(48, 0, 16, 0);
        // Returns the text view's parent, which this code treats as the row root and later
        // receives back as convertView.
        return (View) view.getParent();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView view = row(convertView);
        view.setText(childrenOf(groupPosition).get(childPosition));
        view.setPadding(96, 0, 16, 0);
        return (View) view.getParent();
    }

    /** The text view of a one-line row, new or recycled. */
    private TextView row(View convertView) {
        if (convertView == null) {
            // Inflated without a parent; the list attaches the returned row itself.
            convertView = View.inflate(context, R.layout.item_industry_listview, null);
        }
        return convertView.findViewById(R.id.textView);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
