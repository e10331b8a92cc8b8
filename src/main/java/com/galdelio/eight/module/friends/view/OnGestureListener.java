package com.galdelio.eight.module.friends.view;

/**
 * image gloal affine gesture detecto listener
 */
public interface OnGestureListener {
    void onDrag(float dx, float dy);
    /**
     * Scale by scaleFactor around the point px, py.
     */
    void onScale(float scaleFactor, float px, float py);
    void onFling(float pointX, float pointY, float velocityX, float velocityY);
}
