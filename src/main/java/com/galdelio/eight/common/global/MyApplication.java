package com.galdelio.eight.common.global;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * The application: keeps the application context for the classes that have none of their own.
 */
public class MyApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Constants.DEVICE_TYPE = getDeviceName();
        Constants.DEVICE_ID = getDeviceId(this);
    }

    public static Context getContext() {
        return context;
    }

    /** The device's id, sent with login, register and password reset. */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The device's model name, sent with login and register. */
    public static String getDeviceName() {
        return Build.MODEL;
    }
}
