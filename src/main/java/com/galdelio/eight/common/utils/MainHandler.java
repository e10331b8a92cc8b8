/*
 * One Handler bound to the main looper, shared by code on other threads, such as Utils.shortToast,
 * to post work onto the UI thread.
 */
package com.galdelio.eight.common.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main looper, for code that runs on another thread and must touch the views.
 */
public class MainHandler extends Handler {

    private static MainHandler instance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    /**
     * Synchronized so that two threads calling it at the same time cannot each create a handler.
     */
    public static synchronized MainHandler getInstance() {
        if (instance == null) {
            instance = new MainHandler();
        }
        return instance;
    }
}
