/*
 * Static helpers for the chat screens: a network check, the letter a contact is grouped under, and
 * a one-line summary of a message.
 */
package com.galdelio.eight.module.communication.hyphenate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galdelio.eight.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.HanziToPinyin;

import java.util.ArrayList;

public class EaseCommonUtils {

    /**
     * Whether the device has a connected network.
     */
    public static boolean isNetWorkConnected(Context context) {
        // getActiveNetworkInfo returns null when there is no default network, and that case counts
        // as not connected.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Sets the user's initial letter from the first character of the shown name (pinyin for
     * Chinese), "#" when it is not a letter.
     */
    public static void setUserInitialLetter(EaseUser user) {
        String letter = "#";
        String nick = user.getNick();
        if (nick != null && nick.length() > 0) {
            // Only the first character of the name is converted. For example, a token whose target
            // is "zhang" gives "Z", and a name starting with "b" gives "B".
            ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(nick.substring(0, 1));
            if (tokens != null && !tokens.isEmpty() && tokens.get(0).target.length() > 0) {
                char c = Character.toUpperCase(tokens.get(0).target.charAt(0));
                // Digits, punctuation and any target that does not start with a Latin letter keep
                // "#", which is also the last entry of the sidebar.
                if (c >= 'A' && c <= 'Z') {
                    letter = String.valueOf(c);
                }
            }
        }
        user.setInitialLetter(letter);
    }

    /**
     * The line a conversation row shows for its last message: a text message's text, a word for
     * the other kinds.
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        // Every type other than IMAGE and VOICE is read as a text body.
        switch (message.getType()) {
            case IMAGE:
                return context.getString(R.string.picture);
            case VOICE:
                return context.getString(R.string.voice);
            default:
                return ((EMTextMessageBody) message.getBody()).getMessage();
        }
    }
}
