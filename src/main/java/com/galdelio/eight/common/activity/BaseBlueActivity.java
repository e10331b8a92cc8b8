/*
 * Gives every screen the same lifecycle wiring: onCreate opens the "config" preferences and their
 * editor, keeps the launch intent and a date format, and enters the screen in ActivityCollector,
 * and onDestroy takes it out again. Receivers added through registerReceiver(receiver, actions) go
 * into a list, and onDestroy unregisters each of them before the screen leaves the collector. A
 * subclass must call super.onCreate before it touches sp, edit, intent or simpleDateFormat,
 * because all four stay null until that call.
 */
package com.galdelio.eight.common.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The base of the screens with the blue title bar. It opens the "config" preferences (sp, edit),
 * keeps the starting intent and a "yyyy-MM-dd" date format, and registers the screen with
 * ActivityCollector. Subclasses set their content view, bind their views and then call init()
 * themselves.
 */
public abstract class BaseBlueActivity extends FragmentActivity {

    protected SharedPreferences sp;
    protected SharedPreferences.Editor edit;
    protected Intent intent;
    protected SimpleDateFormat simpleDateFormat;

    /**
     * Holds only the receivers registered through registerReceiver(receiver, actions); one
     * registered straight through a framework overload is not tracked and is not unregistered by
     * onDestroy.
     */
    private final List<BroadcastReceiver> receivers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sp = getSharedPreferences("config", MODE_PRIVATE);
        edit = sp.edit();
        intent = getIntent();
        // SimpleDateFormat keeps mutable state while it formats, so use this instance only on the
        // screen's own UI thread.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        ActivityCollector.addActivity(this);
    }

    public abstract void init();

    protected void requestPermission(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    /** Focuses the field and shows the soft keyboard for it. */
    protected void showSoftInput(final EditText view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // The keyboard request is posted so that it runs after the focus change has been handled;
        // if it is asked for before the view holds focus, the keyboard can stay hidden.
        view.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    protected void sendBroadcast(String action) {
        sendBroadcast(new Intent(action));
    }

    /** Registers the receiver for the actions; it is unregistered when the screen is destroyed. */
    protected void registerReceiver(BroadcastReceiver receiver, String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        // From API level 33 a receiver for broadcasts that are not from the system must be
        // registered with an exported or not-exported flag; older levels take the two-argument
        // overload.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        receivers.add(receiver);
    }

    @Override
    protected void onDestroy() {
        for (BroadcastReceiver receiver : receivers) {
            unregisterReceiver(receiver);
        }
        receivers.clear();
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }
}
