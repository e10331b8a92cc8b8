/*
 * Stand-in for the Hyphenate IM SDK's DateUtils: the time text of a conversation's last message.
 */
package com.hyphenate.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * "HH:mm" for today, "昨天 HH:mm" for yesterday, "M月d日 HH:mm" earlier this year and
     * "yyyy年M月d日 HH:mm" before that.
     */
    public static String getTimestampString(Date messageDate) {
        Calendar message = Calendar.getInstance();
        message.setTime(messageDate);
        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        String pattern;
        if (sameDay(message, today)) {
            pattern = "HH:mm";
        } else if (sameDay(message, yesterday)) {
            pattern = "昨天 HH:mm";
        } else if (message.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            pattern = "M月d日 HH:mm";
        } else {
            pattern = "yyyy年M月d日 HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(messageDate);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
