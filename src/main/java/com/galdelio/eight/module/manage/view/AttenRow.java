/*
 * The common part of every attendance punch row. It inflates view_atten_row into this vertical
 * LinearLayout and fills in the slot's time and status line, and subclasses then reveal and fill
 * the address, range, relocate and punch views. Two static helpers parse "HH:mm" times and test
 * whether the current time of day falls strictly between two such times.
 */
package com.galdelio.eight.module.manage.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.common.response.AttenTodayResponse;
import com.galdelio.eight.common.response.SignNumResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.module.manage.adapter.AttendanceAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 考勤打卡的一行：上班或下班的时间和状态，行的种类决定其余的内容
 */
public class AttenRow extends LinearLayout {

    /**
     * Kept for subclasses: the punch row needs the context to show toasts and run work on the UI
     * thread, atten for the sign order, signNumList for the company location and range, and
     * adapter for its listeners.
     */
    protected Context context;
    protected AttenTodayResponse.AttenToday atten;
    protected List<SignNumResponse.SignNum> signNumList;
    protected AttendanceAdapter adapter;

    protected TextView mTime;
    protected TextView mStatus;
    protected TextView mAddress;
    protected TextView mRange;
    protected TextView mRelocation;
    protected TextView mPunch;

    public AttenRow(Context context, AttenTodayResponse.AttenToday atten, List<SignNumResponse.SignNum> signNumList,
                    int position, AttendanceAdapter adapter, String upDown, String time, String status) {
        super(context);
        this.context = context;
        this.atten = atten;
        this.signNumList = signNumList;
        this.adapter = adapter;
        setOrientation(VERTICAL);
        // 12 dp of padding on every side is converted to pixels for the current screen density.
        int padding = Utils.dip2px(context, 12);
        setPadding(padding, padding, padding, padding);
        // The layout is inflated with this row as its parent and attached to it, so the
        // findViewById calls below search the row's own children.
        View.inflate(context, R.layout.view_atten_row, this);
        mTime = (TextView) findViewById(R.id.tv_time);
        mStatus = (TextView) findViewById(R.id.tv_status);
        mAddress = (TextView) findViewById(R.id.tv_address);
        mRange = (TextView) findViewById(R.id.tv_range);
        mRelocation = (TextView) findViewById(R.id.tv_relocation);
        mPunch = (TextView) findViewById(R.id.tv_punch);
        //上班时间 09:00
        mTime.setText(upDown + "班时间 " + time);
        mStatus.setText(status);
    }

    /**
     * "H:mm" 转为当天不计日期的时刻，格式不对时为 null
     */
    public static Date parseDate(String time) {
        try {
            // Each call creates a new formatter, which avoids sharing one instance across threads.
            // The result falls on 1970-01-01 in the default time zone, so it can be compared only
            // with other time-of-day values. Text after the minutes is ignored by parse.
            return new SimpleDateFormat("HH:mm").parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 当前时刻是否在 begin 和 end 之间
     */
    public static boolean isBelongTime(Date begin, Date end) {
        // The seconds are kept, so, for example, 09:00:30 counts as after a 09:00 begin.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        Date now;
        try {
            // Formatting now and parsing it back drops the date, which puts now on the same
            // 1970-01-01 base as values from parseDate.
            now = format.parse(format.format(new Date()));
        } catch (ParseException e) {
            return false;
        }
        // Both ends are exclusive. With begin 09:00 and end 18:00, exactly 09:00:00 gives false
        // and 09:00:01 gives true. A null begin or end throws, so results from parseDate must be
        // checked first.
        return now.after(begin) && now.before(end);
    }
}
