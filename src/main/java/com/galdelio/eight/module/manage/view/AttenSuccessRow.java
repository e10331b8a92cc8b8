/*
 * A punch row for a slot already punched. It colours the status blue and shows the recorded punch
 * time and place from atten in the range and address views.
 */
package com.galdelio.eight.module.manage.view;

import android.content.Context;

import com.galdelio.eight.R;
import com.galdelio.eight.common.response.AttenTodayResponse;
import com.galdelio.eight.common.response.SignNumResponse;
import com.galdelio.eight.module.manage.adapter.AttendanceAdapter;

import java.util.List;

/**
 * 已打卡的一行：显示打卡时间和打卡地点
 */
public class AttenSuccessRow extends AttenRow {

    public AttenSuccessRow(Context context, AttenTodayResponse.AttenToday atten, List<SignNumResponse.SignNum> signNumList,
                           int position, AttendanceAdapter adapter, String upDown, String time, String status) {
        super(context, atten, signNumList, position, adapter, upDown, time, status);
        // The range view is reused for the punch-time line, which is the string resource followed
        // by SIGN_IN_TIME as received.
        mStatus.setTextColor(context.getResources().getColor(R.color.blue));
        mRange.setVisibility(VISIBLE);
        mRange.setText(context.getString(R.string.punch_time) + atten.getSIGN_IN_TIME());
        mAddress.setVisibility(VISIBLE);
        mAddress.setText(atten.getLOCALITY_ADDRESS());
    }
}
