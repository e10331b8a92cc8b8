/*
 * SwipeMenuLayout reads the items once, when it builds a row, so items added afterwards do not
 * appear. getMenuItems returns the live list, not a copy.
 */
package com.galdelio.eight.common.view.swipe;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons behind one row of a {@link SwipeMenuListView}, in the order they were added.
 */
public class SwipeMenu {

    private List<SwipeMenuItem> mItems = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
