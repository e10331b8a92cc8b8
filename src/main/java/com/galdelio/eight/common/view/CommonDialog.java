/*
 * Both factories go through create, which makes an untitled Dialog with its content and
 * outside-touch rule already set. They differ only in what they then do to the window: its gravity
 * and, for the bottom dialog, its size.
 */
package com.galdelio.eight.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Builds the app's dialogs from a layout: centred on the screen, or across the bottom of it. The
 * content view is set before the dialog is returned, so its views can be looked up at once;
 * cancelOnTouchOutside says whether a touch outside the dialog closes it.
 */
public class CommonDialog {

    public static Dialog CenterDialog(Context context, int layoutResId, boolean cancelOnTouchOutside) {
        Dialog dialog = create(context, layoutResId, cancelOnTouchOutside);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }

    public static Dialog BottomDialog(Context context, int layoutResId, boolean cancelOnTouchOutside) {
        Dialog dialog = create(context, layoutResId, cancelOnTouchOutside);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The bottom dialog is full width and only as tall as its content, so it spans the screen
        // from edge to edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    private static Dialog create(Context context, int layoutResId, boolean cancelOnTouchOutside) {
        Dialog dialog = new Dialog(context);
        // requestWindowFeature must come before setContentView, because the platform throws if a
        // feature is requested after content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutResId);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return dialog;
    }
}
