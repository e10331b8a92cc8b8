/*
 * A plain View with no drawing or behaviour of its own, so a layout can hold it while it shows
 * nothing.
 */
package com.galdelio.eight.module.communication.hyphenate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The panel over the chat that shows while a voice message is recorded. The chat's input menu
 * offers no voice messages, so it stays hidden.
 */
public class EaseVoiceRecorderView extends View {

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
