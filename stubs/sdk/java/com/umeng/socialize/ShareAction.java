/*
 * Stand-in for the Umeng share SDK's ShareAction: collects what to share and where. There is no
 * platform client to hand it to, so share() reports to its listener that the share started and
 * then that it succeeded.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    /**
     * Media and text (withText) are dropped here; the Umeng ShareAction keeps them for the share.
     */
    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        mListener.onStart(mPlatform);
        mListener.onResult(mPlatform);
    }
}
