/*
 * A single static helper around AnimationUtils.
 */
package com.galdelio.eight.module.friends.picture;

import android.content.Context;
import android.content.res.Resources;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * 加载动画，动画资源读不到时给一个不改变外观的空动画，调用处不必判空
 */
public class OptAnimationLoader {

    public static Animation loadAnimation(Context context, int id) {
        try {
            return AnimationUtils.loadAnimation(context, id);
        } catch (Resources.NotFoundException e) {
            // An alpha of 1 to 1 keeps the view fully opaque. Only a missing resource is caught
            // here; other failures still propagate to the caller.
            return new AlphaAnimation(1f, 1f);
        }
    }
}
