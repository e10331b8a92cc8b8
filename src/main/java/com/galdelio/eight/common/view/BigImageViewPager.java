/*
 * A ViewPager with no behaviour of its own: both constructors pass straight to ViewPager, so it
 * pages and handles touches just as ViewPager does.
 */
package com.galdelio.eight.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 查看大图的ViewPager：左右滑动逐张查看图片
 */
public class BigImageViewPager extends ViewPager {

    public BigImageViewPager(Context context) {
        super(context);
    }

    public BigImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
