/*
 * setAdapter wraps the caller's adapter in MenuAdapter, so every row is a SwipeMenuLayout that
 * carries its menu. A gesture runs through mState. onInterceptTouchEvent records the down point
 * and the touched row; once a mostly horizontal move passes the touch slop, it switches to
 * STATE_SWIPE, cancels the list's own handling and takes the events. onTouchEvent then slides the
 * row and, on release, snaps it open or shut. At most one row is open, held in mOpenView; a down
 * outside its menu closes it, and STATE_CLOSING swallows the rest of that gesture.
 */
package com.galdelio.eight.common.view.swipe;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * A list whose rows slide to the left under the finger to show menu buttons behind them. The
 * buttons come from the {@link SwipeMenuCreator}; a tap on one is reported with the row's position
 * in the adapter and the button's index. A row released past half of its menu stays open; a touch
 * anywhere else closes it.
 */
public class SwipeMenuListView extends ListView {

    /**
     * No swipe yet; the list handles the gesture as usual.
     */
    private static final int STATE_NONE = 0;
    /**
     * The touched row follows the finger until the finger lifts.
     */
    private static final int STATE_SWIPE = 1;
    /**
     * This gesture's down closed a menu; every event until up or cancel is consumed and ignored.
     */
    private static final int STATE_CLOSING = 2;

    public interface OnMenuItemClickListener {
        /**
         * @return true to keep the menu open
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * The row under the current gesture's down; null if the down hit no SwipeMenuLayout or closed
     * a menu.
     */
    private SwipeMenuLayout mTouchView;
    /**
     * The one row left open after a release. It is cleared whenever that row closes or is laid out
     * again for another position.
     */
    private SwipeMenuLayout mOpenView;
    private float mDownX;
    private float mDownY;
    /**
     * The touched row's offset at the down, so dragging a row that is already open continues from
     * where it is.
     */
    private int mStartOffset;
    private int mState = STATE_NONE;
    private int mTouchSlop;

    public SwipeMenuListView(Context context) {
        super(context);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mOpenView = null;
        mTouchView = null;
        // References to the old rows are dropped first, since those rows belong to the previous
        // adapter. Wrapping makes getView always return a SwipeMenuLayout.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    private void closeMenu() {
        if (mOpenView != null) {
            mOpenView.setOffset(0);
            mOpenView = null;
        }
    }

    void onMenuItemClick(SwipeMenuLayout row, int index) {
        // A listener returning true keeps the menu open. No listener, or a false, closes it, but
        // only when this row is the open one.
        boolean keepOpen = mOnMenuItemClickListener != null
                && mOnMenuItemClickListener.onMenuItemClick(row.getPosition(), row.getMenu(), index);
        if (!keepOpen && row == mOpenView) {
            closeMenu();
        }
    }

    private SwipeMenuLayout rowAt(float x, float y) {
        // pointToPosition gives an adapter position, and subtracting the first visible position
        // turns it into a child index; for example, position 12 with 10 first visible is child 2.
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        // A child that is not a SwipeMenuLayout, such as a header, counts as no row.
        return child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
    }

    private boolean startsSwipe(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        // A swipe needs a row that can slide under the down, and horizontal travel that is past
        // the slop and greater than the vertical travel. With a slop of 16: dx -30, dy 10 starts a
        // swipe; dx -30, dy 40 does not.
        return mTouchView != null && mTouchView.canSwipe() && Math.abs(dx) > mTouchSlop
                && Math.abs(dx) > Math.abs(dy);
    }

    /**
     * Stops what the list itself made of the gesture so far (press, long press, scroll).
     */
    private void cancelListTouch(MotionEvent ev) {
        // The cancel is sent on a copy, so the caller's event is untouched, and the copy is
        // recycled after use.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        // Calling super.onTouchEvent skips this class's override, so the cancel reaches only
        // ListView's own handling and clears its press, long press and scroll.
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // The state is reset at each down, so nothing from an earlier gesture carries into
                // this one.
                mState = STATE_NONE;
                SwipeMenuLayout row = rowAt(ev.getX(), ev.getY());
                // A down on another row, on empty space, or on the open row's content left of its
                // menu closes the menu. A down on the menu's buttons falls through, so the button
                // gets the tap.
                if (mOpenView != null && (row != mOpenView || ev.getX() < mOpenView.getMenuLeft())) {
                    // A touch outside the open menu only closes it.
                    closeMenu();
                    mTouchView = null;
                    mState = STATE_CLOSING;
                    // Returning true sends the rest of this gesture to onTouchEvent, so no row
                    // sees a tap.
                    return true;
                }
                mTouchView = row;
                // With no row, the start offset is 0, and startsSwipe refuses because mTouchView
                // is null.
                mStartOffset = row == null ? 0 : row.getOffset();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mState == STATE_NONE && startsSwipe(ev)) {
                    mState = STATE_SWIPE;
                    // Once the list intercepts, the child that held the gesture receives
                    // ACTION_CANCEL from the framework, and the moves that follow come to
                    // onTouchEvent.
                    cancelListTouch(ev);
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every event of a closing gesture is consumed, and the state returns to none at the
        // gesture's end.
        if (mState == STATE_CLOSING) {
            if (ev.getActionMasked() == MotionEvent.ACTION_UP
                    || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                mState = STATE_NONE;
            }
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The same start test runs again for gestures that reach onTouchEvent directly,
                // which happens when no child took the down and intercept is then no longer
                // consulted.
                if (mState == STATE_NONE && startsSwipe(ev)) {
                    mState = STATE_SWIPE;
                    cancelListTouch(ev);
                }
                if (mState == STATE_SWIPE) {
                    // The offset is the start offset minus the finger's x travel. From 0, a move
                    // of -120 px gives 120; from an open row at 300, a move of +100 gives 200.
                    // setOffset clamps the result.
                    mTouchView.setOffset(mStartOffset - (int) (ev.getX() - mDownX));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == STATE_SWIPE) {
                    mState = STATE_NONE;
                    // The row opens only if it is released past half its menu by a real up. With a
                    // width of 300, an offset of 151 opens it fully and 150 shuts it; a cancel
                    // always shuts it.
                    if (mTouchView.getOffset() * 2 > mTouchView.getMenuWidth()
                            && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        mTouchView.setOffset(mTouchView.getMenuWidth());
                        // The row is remembered, so the next down outside its menu closes it.
                        mOpenView = mTouchView;
                    } else {
                        mTouchView.setOffset(0);
                        // A row that was open and is now shut stops being tracked as open.
                        if (mOpenView == mTouchView) {
                            mOpenView = null;
                        }
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Wraps each row of the caller's adapter with its menu.
     */
    private class MenuAdapter implements WrapperListAdapter {

        private ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout row;
            // A reused row keeps its menu, so mMenuCreator runs only when a new row is built; a
            // creator set later affects new rows only.
            if (convertView instanceof SwipeMenuLayout) {
                row = (SwipeMenuLayout) convertView;
            } else {
                SwipeMenu menu = new SwipeMenu();
                if (mMenuCreator != null) {
                    mMenuCreator.create(menu);
                }
                row = new SwipeMenuLayout(getContext(), menu, SwipeMenuListView.this);
            }
            // The caller's adapter gets back its own earlier view as convertView, not the wrapper,
            // so its own reuse works as usual.
            row.setContentView(mAdapter.getView(position, row.getContentView(), row));
            // Adapters that do not extend BaseSwipListAdapter let every row slide.
            boolean swipeEnable = !(mAdapter instanceof BaseSwipListAdapter)
                    || ((BaseSwipListAdapter) mAdapter).getSwipEnableByPosition(position);
            // A row stays open when the list lays it out again in its place; put to another use, it closes.
            if (row.getPosition() != position || !swipeEnable) {
                row.setOffset(0);
                if (row == mOpenView) {
                    mOpenView = null;
                }
            }
            // bind must come after the position check, because that check compares against the
            // position the row showed before.
            row.bind(position, swipeEnable);
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        /**
         * This and the methods below pass straight to the caller's adapter, so counts, ids, view
         * types and data-change notices are all its own.
         */
        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
