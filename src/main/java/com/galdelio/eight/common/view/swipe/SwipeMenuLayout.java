/*
 * The constructor turns each menu item into a centred TextView in a horizontal strip and sums
 * their widths into mMenuWidth; setContentView places the adapter's view under that strip. Both
 * views are moved only by translationX in setOffset, so the layout never changes while the row
 * slides. bind records which adapter position the row shows and whether it may slide, and
 * SwipeMenuListView reads these back.
 */
package com.galdelio.eight.common.view.swipe;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * One row of a {@link SwipeMenuListView}: the adapter's view, and its menu hidden past the right edge.
 * Sliding the row to the left by an offset moves both, so the menu comes in from the right.
 */
class SwipeMenuLayout extends FrameLayout {

    private View mContentView;
    private LinearLayout mMenuView;
    private SwipeMenu mMenu;
    private int mMenuWidth;
    /**
     * The current slide, in pixels, kept between 0 and mMenuWidth.
     */
    private int mOffset;
    private int mPosition;
    private boolean mSwipeEnable;

    SwipeMenuLayout(Context context, SwipeMenu menu, final SwipeMenuListView listView) {
        super(context);
        mMenu = menu;
        mMenuView = new LinearLayout(context);
        mMenuView.setOrientation(LinearLayout.HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            button.setTextColor(item.getTitleColor());
            if (item.getTitleSize() > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            if (item.getBackground() != null) {
                button.setBackground(item.getBackground());
            }
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // index is the item's place in the menu. The row's position is read when the
                    // click happens, so a reused row reports the position it shows now.
                    listView.onMenuItemClick(SwipeMenuLayout.this, index);
                }
            });
            mMenuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(),
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mMenuWidth += item.getWidth();
        }
        // Gravity.RIGHT puts the strip's laid-out place at the row's right edge, so a translation
        // of mMenuWidth pushes it fully off the row.
        addView(mMenuView, new LayoutParams(mMenuWidth, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.RIGHT));
        setOffset(0);
    }

    void setContentView(View content) {
        // When the adapter returns the same view (it reused convertView), there is nothing to
        // swap.
        if (content == mContentView) {
            return;
        }
        if (mContentView != null) {
            removeView(mContentView);
        }
        mContentView = content;
        ViewGroup.LayoutParams params = content.getLayoutParams();
        // Index 0 draws the content under the menu strip. The width is forced to fill the row,
        // while the adapter view's own height is kept.
        addView(content, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT));
        // New content starts at the row's current slide.
        setOffset(mOffset);
    }

    View getContentView() {
        return mContentView;
    }

    SwipeMenu getMenu() {
        return mMenu;
    }

    int getMenuWidth() {
        return mMenuWidth;
    }

    /**
     * Where the shown menu starts, in the row's own coordinates.
     */
    int getMenuLeft() {
        // For example, in a row 1080 px wide with an offset of 300, the menu starts at 780.
        return getWidth() - mOffset;
    }

    int getPosition() {
        return mPosition;
    }

    void bind(int position, boolean swipeEnable) {
        mPosition = position;
        mSwipeEnable = swipeEnable;
    }

    boolean canSwipe() {
        // A menu with no items, or only zero-width ones, never slides.
        return mSwipeEnable && mMenuWidth > 0;
    }

    int getOffset() {
        return mOffset;
    }

    /**
     * Slides the row left by offset pixels, between 0 (closed) and the menu's width (open).
     */
    void setOffset(int offset) {
        // For example, -20 gives 0, and 500 with a menu width of 300 gives 300.
        mOffset = Math.max(0, Math.min(offset, mMenuWidth));
        if (mContentView != null) {
            mContentView.setTranslationX(-mOffset);
        }
        // At offset 0 the strip is moved right by its full width, just past the row; at full
        // offset it is back in its laid-out place.
        mMenuView.setTranslationX(mMenuWidth - mOffset);
        // INVISIBLE rather than VISIBLE when the row is shut, so the strip neither draws nor takes
        // touches.
        mMenuView.setVisibility(mOffset > 0 ? VISIBLE : INVISIBLE);
    }
}
