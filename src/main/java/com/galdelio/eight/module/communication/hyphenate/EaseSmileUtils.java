/*
 * Wraps the given text in a new Spannable with no spans added, so each message shows exactly its
 * text.
 */
package com.galdelio.eight.module.communication.hyphenate;

import android.content.Context;
import android.text.Spannable;

/**
 * Turns a message text into the spannable a message row shows. The app ships no smiley pictures,
 * so the text stays as it is.
 */
public class EaseSmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return Spannable.Factory.getInstance().newSpannable(text);
    }
}
