/*
 * Fakes a blur by shrinking the bitmap to an eighth of its size with filtering and scaling it back
 * to the original size with filtering, returning a new bitmap.
 */
package com.galdelio.eight.module.communication.hyphenate;

import android.graphics.Bitmap;

/**
 * Blurs a picture for a header background: shrunk to an eighth and smoothly scaled back up.
 */
public class BlurUtils {

    public static Bitmap blurBitmap(Bitmap bitmap) {
        // Uses at least 1 pixel per side, so a 100 by 6 image shrinks to 12 by 1 rather than 12 by
        // 0.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 8), Math.max(1, bitmap.getHeight() / 8), true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }
}
