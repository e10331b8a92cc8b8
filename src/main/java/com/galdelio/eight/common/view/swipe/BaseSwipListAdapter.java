/*
 * SwipeMenuListView asks getSwipEnableByPosition each time it lays out a row. By default every row
 * may slide; subclasses override it to lock rows.
 */
package com.galdelio.eight.common.view.swipe;

import android.widget.BaseAdapter;

/**
 * An adapter for a {@link SwipeMenuListView} that says for each row whether it may be slid open.
 */
public abstract class BaseSwipListAdapter extends BaseAdapter {

    public boolean getSwipEnableByPosition(int position) {
        return true;
    }
}
