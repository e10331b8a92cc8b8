/*
 * dispatchTouchEvent records the finger's Y at down and its latest Y on each move and up, and asks
 * canLoad on each of these events whether to start a load. setLoading(true) then adds the footer
 * and blocks further loads until the caller calls setLoading(false). The ListView is found lazily,
 * as the first ListView child, and cached. Every event is still passed on to SwipeRefreshLayout,
 * so pull-to-refresh keeps working alongside.
 */
package com.galdelio.eight.common.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.ProgressBar;

/**
 * 下拉刷新、上拉加载：a SwipeRefreshLayout around a ListView. Pulling down refreshes (OnRefreshListener);
 * pulling up at the list's last row loads more (OnLoadListener) and shows a loading footer until
 * setLoading(false).
 */
public class SwipeRefresh extends SwipeRefreshLayout {

    /**
     * The minimum upward travel, in pixels, before a pull counts; it is the system's scaled touch
     * slop.
     */
    private final int mTouchSlop;
    /**
     * One ProgressBar is reused as the footer for every load.
     */
    private final View mFooter;
    private ListView mListView;
    private OnLoadListener mOnLoadListener;
    /**
     * While this is true canLoad refuses, so one pull starts only one load, even across many move
     * events.
     */
    private boolean mLoading = false;
    private float mDownY;
    private float mLastY;

    public SwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mFooter = new ProgressBar(context);
    }

    /**
     * 上拉加载监听
     */
    public interface OnLoadListener {
        void onLoad();
    }

    /**
     * null stops loading more until a listener is set again.
     */
    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    /**
     * true shows the loading footer under the list, false removes it.
     */
    public void setLoading(boolean loading) {
        mLoading = loading;
        ListView listView = getListView();
        // If no ListView child exists yet, only the flag changes and no footer is shown.
        if (listView == null) {
            return;
        }
        if (loading) {
            listView.addFooterView(mFooter);
        } else {
            listView.removeFooterView(mFooter);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // getAction is not masked, so events from a second pointer have other values and fall
        // outside the switch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mLastY = mDownY;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // ACTION_UP counts too, so a quick flick that ends past the slop still loads.
                mLastY = event.getY();
                if (canLoad()) {
                    setLoading(true);
                    // Loading is marked before onLoad runs, so the next move of the same pull
                    // cannot start a second load.
                    mOnLoadListener.onLoad();
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * A pull up (by more than the touch slop) while the last row is shown, with nothing loading.
     */
    private boolean canLoad() {
        ListView listView = getListView();
        // For example, with a down at y=500, the finger now at y=480 and a slop of 16: 500-480=20
        // > 16, so the distance test passes. A pull down gives a negative difference, which never
        // passes.
        return mOnLoadListener != null && !mLoading && !isRefreshing() && listView != null
                && listView.getAdapter() != null && mDownY - mLastY > mTouchSlop
                && listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1;
    }

    private ListView getListView() {
        // Once found, the list is cached; while no ListView child exists, the search runs again on
        // every call.
        if (mListView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ListView) {
                    mListView = (ListView) getChildAt(i);
                    break;
                }
            }
        }
        return mListView;
    }
}
