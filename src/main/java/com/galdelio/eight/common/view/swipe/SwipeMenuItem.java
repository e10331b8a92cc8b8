/*
 * Holds settings that SwipeMenuLayout reads once, when it builds a row. An item whose width is
 * left at 0 gets a zero-width button.
 */
package com.galdelio.eight.common.view.swipe;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * One button of a {@link SwipeMenu}: a title on a background, of a fixed width in pixels.
 */
public class SwipeMenuItem {

    private Context mContext;
    private String mTitle;
    private int mTitleSize;
    private int mTitleColor;
    private Drawable mBackground;
    private int mWidth;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    /**
     * @param resId a colour or drawable resource
     */
    public void setBackground(int resId) {
        // The drawable is looked up at once from mContext, so this must be called with a resource
        // that exists in that context.
        mBackground = ContextCompat.getDrawable(mContext, resId);
    }

    public Drawable getBackground() {
        return mBackground;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * @param titleSize in sp
     */
    public void setTitleSize(int titleSize) {
        // The default of 0 keeps the TextView's own text size, because SwipeMenuLayout applies
        // only values above 0.
        mTitleSize = titleSize;
    }

    public int getTitleSize() {
        return mTitleSize;
    }

    public void setTitleColor(int titleColor) {
        // An ARGB colour int, not a resource id; left at 0, the title is fully transparent.
        mTitleColor = titleColor;
    }

    public int getTitleColor() {
        return mTitleColor;
    }

    public void setWidth(int width) {
        // In pixels; the menu's width is the sum of its items' widths.
        mWidth = width;
    }

    public int getWidth() {
        return mWidth;
    }
}
