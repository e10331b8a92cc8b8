/*
 * Stand-in for the Umeng share SDK's UMImage: an image to share, from an app resource or a URL.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    /**
     * Keeps nothing, unlike Umeng's UMImage.
     */
    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
