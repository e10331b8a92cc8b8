/*
 * Inflates its own layout into this LinearLayout and connects two buttons to a single listener.
 * The send button checks the text, clears the field and passes the untrimmed text to
 * onSendMessage. The card button passes straight to onCardClicked. Both handlers call the listener
 * directly, so setChatInputMenuListener must be called before either button is pressed.
 */
package com.galdelio.eight.module.communication.hyphenate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galdelio.eight.R;
import com.galdelio.eight.common.utils.Utils;

/**
 * The chat's input menu: a text with its send button, and a button that sends a business card.
 * It tells its listener what the user chose; an empty text is not sent.
 */
public class EaseChatInputMenu extends LinearLayout {

    private final EditText mEditText;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_input_menu, this);
        mEditText = (EditText) findViewById(R.id.et_sendmessage);
        findViewById(R.id.btn_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEditText.getText().toString();
                // Text made only of whitespace counts as empty. Text that is sent keeps its
                // leading and trailing spaces.
                if (content.trim().length() == 0) {
                    Utils.shortToast(getContext(), getContext().getString(R.string.cant_send_empty_message));
                    return;
                }
                // The field is cleared before the listener runs, so the listener already sees an
                // empty input box.
                mEditText.setText("");
                listener.onSendMessage(content);
            }
        });
        findViewById(R.id.btn_card).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCardClicked();
            }
        });
    }

    /**
     * Only one listener is held at a time; a new one replaces the previous one.
     */
    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public interface ChatInputMenuListener {

        /** The user sends this text. */
        void onSendMessage(String content);

        /** The user wants to send a business card. */
        void onCardClicked();
    }
}
