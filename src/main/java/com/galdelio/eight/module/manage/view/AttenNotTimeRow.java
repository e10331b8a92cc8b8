/*
 * A punch row for a time slot that cannot be punched yet. It takes the base row's time and status
 * text and only greys the status, leaving the location, range, relocate and punch views as the
 * base row left them.
 */
package com.galdelio.eight.module.manage.view;

import android.content.Context;

import com.galdelio.eight.R;
import com.galdelio.eight.common.response.AttenTodayResponse;
import com.galdelio.eight.common.response.SignNumResponse;
import com.galdelio.eight.module.manage.adapter.AttendanceAdapter;

import java.util.List;

/**
 * 前一次还没打卡的一行：只显示时间和"未到打卡时间"，不能打卡
 */
public class AttenNotTimeRow extends AttenRow {

    public AttenNotTimeRow(Context context, AttenTodayResponse.AttenToday atten, List<SignNumResponse.SignNum> signNumList,
                           int position, AttendanceAdapter adapter, String upDown, String time, String status) {
        super(context, atten, signNumList, position, adapter, upDown, time, status);
        // Gray marks the status as inactive; the punch control is never made visible in this row.
        mStatus.setTextColor(context.getResources().getColor(R.color.gray));
    }
}
