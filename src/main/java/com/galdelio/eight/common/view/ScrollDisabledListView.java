/*
 * Every move event is swallowed before ListView sees it, so the list never scrolls or drags under
 * the finger. Down and up still reach it, so taps on rows work.
 */
package com.galdelio.eight.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A list inside a scrolling page: it does not scroll itself, its height shows every row.
 */
public class ScrollDisabledListView extends ListView {

    public ScrollDisabledListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A move is left to the page around the list.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Returning true reports the move as consumed without passing it on; the page around
            // the list gets the gesture only by intercepting it.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
