/*
 * Builds today's attendance rows, one per scheduled punch, choosing for each a row class and a
 * status label from the schedule and from which punches are already recorded. The schedule is read
 * from the first entry of signNumList: TEAM "0", "1" or "2" selects one, two or three work
 * segments, whose start and end times are parsed from WORK_TIME. createRow maps each list position
 * to a segment and to a clock-in or clock-out, then passes the record, the schedule list, the
 * position and the adapter itself to the new row. refresh rebuilds every row from the current
 * lists.
 */
package com.galdelio.eight.module.manage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galdelio.eight.common.response.AttenTodayResponse;
import com.galdelio.eight.common.response.SignNumResponse;
import com.galdelio.eight.module.manage.view.AttenNotTimeRow;
import com.galdelio.eight.module.manage.view.AttenPrepareRow;
import com.galdelio.eight.module.manage.view.AttenRow;
import com.galdelio.eight.module.manage.view.AttenSuccessRow;

import java.util.Calendar;
import java.util.List;

public class AttendanceAdapter extends BaseAdapter {

    private final Calendar calendar;
    protected Context context;
    /**
     * Today's punch records, one per list position; the list is kept by reference, so entries the
     * caller changes or adds show up after refresh.
     */
    protected List<AttenTodayResponse.AttenToday> attenTodays;
    /**
     * Only element 0 is read, so this list must hold at least one entry before any row is built,
     * or createRow throws IndexOutOfBoundsException.
     */
    protected List<SignNumResponse.SignNum> signNumList;

    public AttendanceAdapter(Context context,List<AttenTodayResponse.AttenToday> objects,List<SignNumResponse.SignNum> signNumList) {
        this.context=context;
        this.attenTodays=objects;
        this.signNumList=signNumList;
        calendar = Calendar.getInstance();
    }

    @Override
    public int getCount() {
        // The row count follows attenTodays, so its size should equal the punches the TEAM value
        // implies (2, 4 or 6); positions past that count leave createRow with a null row.
        return attenTodays.size();
    }

    @Override
    public Object getItem(int i) {
        return attenTodays.get(i);
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The recycled view is ignored and a fresh row is built on each call, so every status is
        // re-evaluated from the current data.
        return createRow(context, position);
    }

    /**
     * Even positions are the clock-in ("上") of segment position/2 and odd ones its clock-out
     * ("下"). An entry whose SIGN_IN_ID is "0" gets an AttenNotTimeRow while the previous position
     * is also still "0", otherwise an AttenPrepareRow whose label depends on
     * AttenRow.isBelongTime; any other SIGN_IN_ID gets an AttenSuccessRow labelled "打卡成功". row
     * stays null for an unknown TEAM or a position beyond the segments.
     */
    private AttenRow createRow(Context context, int position) {
        AttenRow row = null;

        String WORK_WEEK = signNumList.get(0).getWORK_WEEK();
        // WORK_TIME uses "-" between start and end and ";" between segments, e.g.
        // "08:00-12:00;13:30-17:30" holds two segments.
        String time = signNumList.get(0).getWORK_TIME();
        String TEAM = signNumList.get(0).getTEAM();
        // A single segment such as "09:00-18:00" gives oneWorkTime "09:00" and oneOffDuty "18:00";
        // a value without "-" throws ArrayIndexOutOfBoundsException at split1[1].
        if ("0".equals(TEAM)) {//一班
            String[] split1 = time.split("-");
            String oneWorkTime = split1[0];
            String oneOffDuty = split1[1];

            // Only the current entry's SIGN_IN_ID decides between a pending row and a success row;
            // "0" is treated as not yet punched.
            if("0".equals(attenTodays.get(position).getSIGN_IN_ID())){
                if (position==0) {
                    // The first clock-in has no earlier punch to wait for, so it is always a
                    // pending row: "正常" when isBelongTime accepts the span from "1:00" to the
                    // start time, "迟到" otherwise.
                    if (AttenRow.isBelongTime(AttenRow.parseDate("1:00"),AttenRow.parseDate(oneWorkTime))) {//上班时间未打卡,且还在时限内
                        row = new AttenPrepareRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "上", oneWorkTime,"正常");
                    } else {
                        row = new AttenPrepareRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "上", oneWorkTime,"迟到");
                    }
                } else if (position==1) {
                    // The clock-out stays locked with "未到打卡时间" until the clock-in at position 0 is
                    // recorded.
                    if ("0".equals(attenTodays.get(0).getSIGN_IN_ID())) {
                        row = new AttenNotTimeRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "下", oneOffDuty,"未到打卡时间");
                    } else {
                        // Here the labels are reversed: a true result over "1:00" to the end time
                        // yields "早退".
                        if (AttenRow.isBelongTime(AttenRow.parseDate("1:00"),AttenRow.parseDate(oneOffDuty))) {
                            row = new AttenPrepareRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "下", oneOffDuty,"早退");
                        } else {
                            row = new AttenPrepareRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "下", oneOffDuty,"正常");
                        }

                    }
                }
            }else {
                // A recorded punch always shows as a success row with its scheduled time; no
                // timing test is applied.
                if (position==0) {
                    row = new AttenSuccessRow(context,attenTodays.get(position),signNumList, position,AttendanceAdapter.this,"上",oneWorkTime,"打卡成功");
                } else if (position==1) {
                    row = new AttenSuccessRow(context,attenTodays.get(position),signNumList, position,AttendanceAdapter.this,"下",oneOffDuty,"打卡成功");
                }
            }
        } else if ("1".equals(TEAM)) {//两班
            // e.g. "08:00-12:00;13:30-17:30" gives oneWorkTime 08:00, oneOffDuty 12:00,
            // twoWorkTime 13:30 and twoOffDuty 17:30; a value with no ";" throws
            // ArrayIndexOutOfBoundsException at split[1].
            String[] split = time.split(";");

            String[] split1 = split[0].split("-");
            String[] split2 = split[1].split("-");

            String oneWorkTime = split1[0];
            String oneOffDuty = split1[1];
            String twoWorkTime = split2[0];
            String twoOffDuty = split2[1];

            if("0".equals(attenTodays.get(position).getSIGN_IN_ID())){
                if (position==0) {
                    if (AttenRow.isBelongTime(AttenRow.parseDate("1:00"),AttenRow.parseDate(oneWorkTime))) {//上班时间未打卡,且还在时限内
                        row = new AttenPrepareRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "上", oneWorkTime,"正常");
                    } else {
                        row = new AttenPrepareRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "上", oneWorkTime,"迟到");
                    }
                } else if (position==1) {
                    // Each later punch is gated on the one just before it: position n stays an
                    // AttenNotTimeRow until position n-1 has a SIGN_IN_ID other than "0".
                    if ("0".equals(attenTodays.get(0).getSIGN_IN_ID())) {
                        row = new AttenNotTimeRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "下", oneOffDuty,"未到打卡时间");
                    } else {
                        // The break between segments uses one test for both sides: isBelongTime
                        // from oneOffDuty to twoWorkTime picks "正常" or "时间异常" for the clock-out at
                        // 1 and the clock-in at 2 alike.
                        if (AttenRow.isBelongTime(AttenRow.parseDate(oneOffDuty),AttenRow.parseDate(twoWorkTime))) {
                            row = new AttenPrepareRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "下", oneOffDuty,"正常");
                        } else {
                            row = new AttenPrepareRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "下", oneOffDuty,"时间异常");
                        }
                    }
                } else if (position==2) {
                    if ("0".equals(attenTodays.get(1).getSIGN_IN_ID())) {
                        row = new AttenNotTimeRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "上", twoWorkTime,"未到打卡时间");
                    } else {
                        if (AttenRow.isBelongTime(AttenRow.parseDate(oneOffDuty),AttenRow.parseDate(twoWorkTime))) {//上班时间未打卡,且还在时限内
                            row = new AttenPrepareRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "上", twoWorkTime,"正常");
                        } else {
                            row = new AttenPrepareRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "上", twoWorkTime,"时间异常");
                        }
                    }
                } else if (position==3) {
                    if ("0".equals(attenTodays.get(2).getSIGN_IN_ID())) {
                        row = new AttenNotTimeRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "下", twoOffDuty,"未到打卡时间");
                    } else {
                        // Only the final clock-out uses the "1:00" test and the "早退" label, as in
                        // the single-segment case.
                        if (AttenRow.isBelongTime(AttenRow.parseDate("1:00"),AttenRow.parseDate(twoOffDuty))) {
                            row = new AttenPrepareRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "下", twoOffDuty,"早退");
                        } else {
                            row = new AttenPrepareRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "下", twoOffDuty,"正常");
                        }
                    }
                }
            }else {
                if (position==0) {
                    row = new AttenSuccessRow(context,attenTodays.get(position),signNumList, position,AttendanceAdapter.this,"上",oneWorkTime,"打卡成功");
                } else if (position==1) {
                    row = new AttenSuccessRow(context,attenTodays.get(position),signNumList, position,AttendanceAdapter.this,"下",oneOffDuty,"打卡成功");
                } else if (position==2) {
                    row = new AttenSuccessRow(context,attenTodays.get(position),signNumList, position,AttendanceAdapter.this,"上",twoWorkTime,"打卡成功");
                } else if (position==3) {
                    row = new AttenSuccessRow(context,attenTodays.get(position),signNumList, position,AttendanceAdapter.this,"下",twoOffDuty,"打卡成功");
                }
            }

        } else if ("2".equals(TEAM)) {//三班
            // Same parsing with a third segment after another ";"; positions 0 to 5 take the six
            // times in order, and the second break (twoOffDuty to threeWorkTime) is tested for
            // positions 3 and 4.
            String[] split = time.split(";");

            String[] split1 = split[0].split("-");
            String[] split2 = split[1].split("-");
            String[] split3 = split[2].split("-");

            String oneWorkTime = split1[0];
            String oneOffDuty = split1[1];
            String twoWorkTime = split2[0];
            String twoOffDuty = split2[1];
            String threeWorkTime = split3[0];
            String threeOffDuty = split3[1];

            if("0".equals(attenTodays.get(position).getSIGN_IN_ID())){
                if (position==0) {
                    if (AttenRow.isBelongTime(AttenRow.parseDate("1:00"),AttenRow.parseDate(oneWorkTime))) {//上班时间未打卡,且还在时限内
                        row = new AttenPrepareRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "上", oneWorkTime,"正常");
                    } else {
                        row = new AttenPrepareRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "上", oneWorkTime,"迟到");
                    }
                } else if (position==1) {
                    if ("0".equals(attenTodays.get(0).getSIGN_IN_ID())) {
                        row = new AttenNotTimeRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "下", oneOffDuty,"未到打卡时间");
                    } else {
                        if (AttenRow.isBelongTime(AttenRow.parseDate(oneOffDuty),AttenRow.parseDate(twoWorkTime))) {
                            row = new AttenPrepareRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "下", oneOffDuty,"正常");
                        } else {
                            row = new AttenPrepareRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "下", oneOffDuty,"时间异常");
                        }
                    }
                } else if (position==2) {
                    if ("0".equals(attenTodays.get(1).getSIGN_IN_ID())) {
                        row = new AttenNotTimeRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "上", twoWorkTime,"未到打卡时间");
                    } else {
                        if (AttenRow.isBelongTime(AttenRow.parseDate(oneOffDuty),AttenRow.parseDate(twoWorkTime))) {//上班时间未打卡,且还在时限内
                            row = new AttenPrepareRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "上", twoWorkTime,"正常");
                        } else {
                            row = new AttenPrepareRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "上", twoWorkTime,"时间异常");
                        }
                    }
                } else if (position==3) {
                    if ("0".equals(attenTodays.get(2).getSIGN_IN_ID())) {
                        row = new AttenNotTimeRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "下", twoOffDuty,"未到打卡时间");
                    } else {
                        if (AttenRow.isBelongTime(AttenRow.parseDate(twoOffDuty),AttenRow.parseDate(threeWorkTime))) {
                            row = new AttenPrepareRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "下", twoOffDuty,"正常");
                        } else {
                            row = new AttenPrepareRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "下", twoOffDuty,"时间异常");
                        }
                    }
                } else if (position==4) {
                    if ("0".equals(attenTodays.get(3).getSIGN_IN_ID())) {
                        row = new AttenNotTimeRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "上", threeWorkTime,"未到打卡时间");
                    } else {
                        if (AttenRow.isBelongTime(AttenRow.parseDate(twoOffDuty),AttenRow.parseDate(threeWorkTime))) {//上班时间未打卡,且还在时限内
                            row = new AttenPrepareRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "上", threeWorkTime,"正常");
                        } else {
                            row = new AttenPrepareRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "上", threeWorkTime,"时间异常");
                        }
                    }
                } else if (position==5) {
                    if ("0".equals(attenTodays.get(4).getSIGN_IN_ID())) {
                        row = new AttenNotTimeRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "下", threeOffDuty,"未到打卡时间");
                    } else {
                        if (AttenRow.isBelongTime(AttenRow.parseDate("1:00"),AttenRow.parseDate(threeOffDuty))) {
                            row = new AttenPrepareRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "下", threeOffDuty,"早退");
                        } else {
                            row = new AttenPrepareRow(context, attenTodays.get(position), signNumList, position, AttendanceAdapter.this, "下", threeOffDuty,"正常");
                        }
                    }
                }
            }else {
                if (position==0) {
                    row = new AttenSuccessRow(context,attenTodays.get(position),signNumList, position,AttendanceAdapter.this,"上",oneWorkTime,"打卡成功");
                } else if (position==1) {
                    row = new AttenSuccessRow(context,attenTodays.get(position),signNumList, position,AttendanceAdapter.this,"下",oneOffDuty,"打卡成功");
                } else if (position==2) {
                    row = new AttenSuccessRow(context,attenTodays.get(position),signNumList, position,AttendanceAdapter.this,"上",twoWorkTime,"打卡成功");
                } else if (position==3) {
                    row = new AttenSuccessRow(context,attenTodays.get(position),signNumList, position,AttendanceAdapter.this,"下",twoOffDuty,"打卡成功");
                } else if (position==4) {
                    row = new AttenSuccessRow(context,attenTodays.get(position),signNumList, position,AttendanceAdapter.this,"上",threeWorkTime,"打卡成功");
                } else if (position==5) {
                    row = new AttenSuccessRow(context,attenTodays.get(position),signNumList, position,AttendanceAdapter.this,"下",threeOffDuty,"打卡成功");
                }
            }

        }
        // Null when no branch matched; getView returns it unchanged.
        return row;
    }

    /**
     * Public, and each row receives AttendanceAdapter.this, so rows can reach it; it stays null
     * until the setter is called.
     */
    public OnPunchListener onPunchListener;

    public void setOnPunchListener(OnPunchListener onPunchListener) {
        this.onPunchListener = onPunchListener;
    }

    /**
     * Callback with no arguments; this class only stores it and never calls it itself.
     */
    public interface OnPunchListener {
        void OnPunch();
    }

    /**
     * Stored and exposed the same way as onPunchListener; null until setOnRelocationListener is
     * called.
     */
    public OnRelocationListener onRelocationListener;

    public void setOnRelocationListener(OnRelocationListener onRelocationListener) {
        this.onRelocationListener = onRelocationListener;
    }

    public interface OnRelocationListener {
        void OnRelocation();
    }

    public void refresh() {
        // The list then asks for its rows again, and because getView builds new rows each time,
        // every label is recomputed from attenTodays and signNumList.
        notifyDataSetChanged();
    }

}
