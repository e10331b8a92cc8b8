/*
 * Contract for a touch gesture detector that reports drags, scales and flings to an
 * OnGestureListener.
 */
package com.galdelio.eight.module.friends.view;

import android.view.MotionEvent;

/**
 * image gloal affine gesture detector
 */
public interface GestureDetector {
    boolean onTouchEvent(MotionEvent ev);
    boolean isScaling();
    void setOnGestureListener(OnGestureListener listener);
}
