/*
 * Stand-in for the Hyphenate IM SDK's EMTextMessageBody: the text of a text message.
 */
package com.hyphenate.chat;

public class EMTextMessageBody extends EMMessageBody {

    private final String mMessage;

    public EMTextMessageBody(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
