/*
 * Runs once for each process, before any activity is created. It stores the application context
 * for static callers, fills the device fields of Constants and installs the push message handler.
 * Each notice first gets the library's default handling and is then parsed, saved through
 * UmengDBHelper, counted and broadcast, in that order. So a receiver of "UmengMessage" already
 * finds the message stored and its counter raised.
 */
package com.galdelio.eight.common.global;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import com.galdelio.eight.common.response.UmengMessageResponse;
import com.galdelio.eight.module.communication.DB.UmengDBHelper;
import com.google.gson.Gson;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/**
 * The application: keeps the application context for the classes that have none of their own, and
 * handles the push notices: each is stored (UmengDBHelper), counted in the "config" preferences by
 * its body's chose (COUNTERS) and announced with the "UmengMessage" broadcast the Work tab listens to.
 */
public class MyApplication extends Application {

    /**
     * The counter of each chose: 1 a leave application to approve, 2 my leave approved, 3 a new
     * announcement, 4 an entry application.
     */
    private static final String[] COUNTERS = {null, "MessageLeaveApplyCount", "MessageLeaveOKCount", "MessageAnnouncementCount", "MessageEntryCount"};

    /**
     * Set in onCreate, so getContext returns null before that; static initializers that call
     * getContext, such as NetworkService.httpurl, must not run any earlier.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Constants.DEVICE_TYPE = getDeviceName();
        Constants.DEVICE_ID = getDeviceId(this);
        PushAgent.getInstance(this).setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                super.dealWithNotificationMessage(context, msg);
                // The JSON text of the raw payload is parsed into one UmengMessageResponse, which
                // is both saved and read for its chose.
                UmengMessageResponse message = new Gson().fromJson(msg.getRaw().toString(), UmengMessageResponse.class);
                UmengDBHelper.getInstance(context).saveMessage(message);
                int chose = message.getBody().getChose();
                // Slot 0 of COUNTERS is null and chose > 0 keeps it out, so chose indexes the
                // array directly. For example, chose 3 raises MessageAnnouncementCount. A chose of
                // 0, below 0, or 5 and above is still saved and broadcast but is counted nowhere.
                if (chose > 0 && chose < COUNTERS.length) {
                    SharedPreferences sp = context.getSharedPreferences("config", MODE_PRIVATE);
                    // Reads and writes the same key. apply writes to disk in the background but
                    // updates the in-memory value at once, so the next notice already reads the
                    // raised count.
                    sp.edit().putInt(COUNTERS[chose], sp.getInt(COUNTERS[chose], 0) + 1).apply();
                }
                context.sendBroadcast(new Intent("UmengMessage"));
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    /** The device's id, sent with login, register and password reset. */
    public static String getDeviceId(Context context) {
        // ANDROID_ID is read through the content resolver; it stays the same across app restarts,
        // so login, register and reset all send one value.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The device's model name, sent with login and register. */
    public static String getDeviceName() {
        return Build.MODEL;
    }
}
