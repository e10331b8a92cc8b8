/*
 * A plain grid layout manager with no behaviour of its own beyond GridLayoutManager.
 */
package com.galdelio.eight.module.friends.picture;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在可滚动页面里的图片网格：高度随内容撑开，显示全部行（RecyclerView 的自动测量负责撑开）
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Passes the span count, orientation and reverse flag straight to the superclass.
     */
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
