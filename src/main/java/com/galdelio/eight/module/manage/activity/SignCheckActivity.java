/*
 * Shows a month calendar that marks in red the days with records: attendance records or outside
 * sign-ins, depending on the boolean "sign" extra. init picks the mode and the user, which is the
 * "userId" extra or else Constants.USER_ID. It loads the current month, then reloads whenever the
 * calendar is paged to another month. Each load returns to the UI thread, rebuilds the marked days
 * and installs a date-tap listener that opens SignHistoryActivity for the tapped day. isAtten and
 * mUserId are set once in init and read by every later load and tap.
 */
package com.galdelio.eight.module.manage.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.baidu.LocationUtils;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.AttenHistoryResponse;
import com.galdelio.eight.common.response.OuterSignResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.view.calendar.EventDecorator;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SignCheckActivity extends BaseBlueActivity {

    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.tv_right)
    TextView mRight;
    @BindView(R.id.calendarView)
    MaterialCalendarView mCalendarView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * True for attendance mode, false for outside sign-in mode; it stays fixed for the life of the
     * activity.
     */
    private boolean isAtten;
    private String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_check);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        final Calendar calendar=Calendar.getInstance();
        // intent is the inherited field; without a "sign" extra the screen falls back to outside
        // sign-in mode.
        isAtten = intent.getBooleanExtra("sign", false);
        mUserId = intent.getStringExtra("userId");
        if (mUserId == null) {
            mUserId = Constants.USER_ID;
        }
        new LocationUtils();

        if (isAtten) {
            mCenter.setText(getString(R.string.attendance));
            // Calendar.MONTH is zero-based, so March is 2. Adding 1 and padding with %02d sends
            // "03", and the year is sent as its plain decimal text.
            getAttenDate(""+calendar.get(Calendar.YEAR),String.format("%02d",calendar.get(Calendar.MONTH)+1));
        }else {
            mCenter.setText(getString(R.string.sign));
            getOuterSignDate(""+calendar.get(Calendar.YEAR),String.format("%02d",calendar.get(Calendar.MONTH)+1));
        }

        // Paging the calendar is the only trigger for later loads. The month from CalendarDay is
        // treated as zero-based like Calendar, hence the same +1 and padding.
        mCalendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                if (isAtten){
                    getAttenDate(""+date.getYear(),String.format("%02d",date.getMonth()+1));
                }else {
                    getOuterSignDate(""+date.getYear(),String.format("%02d",date.getMonth()+1));
                }
            }
        });
    }

    /**
     * year and month are the strings built in init or onMonthChanged; they are final because the
     * UI-thread runnable parses them back into numbers.
     */
    private void getOuterSignDate(final String year, final String month) {
        progressBar.setVisibility(View.VISIBLE);
        NetworkService.getInstance().getOuterSignDate(this.mUserId, Constants.CORPORATION_ID, year, month, new NetworkService.OnHttpResponseListener<OuterSignResponse>() {
            @Override
            public void onSuccess(final OuterSignResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        // A stat of 0 is success; any other stat shows the server message and
                        // leaves the markers and tap listener as they were.
                        if (response.getStat()==0){
                            List<OuterSignResponse.OuterSign> signList=response.getKey();
                            Calendar calendar=Calendar.getInstance();
                            // Today's date is selected before this Calendar is moved to the loaded
                            // month, so the selection always stays on today.
                            mCalendarView.setSelectedDate(calendar.getTime());
                            // The same Calendar is reused: year and month come from the request,
                            // so "03" gives MONTH 2, and each loop pass changes only DAY_OF_MONTH
                            // before it is copied into a CalendarDay.
                            calendar.set(Calendar.YEAR, Integer.parseInt(year));
                            calendar.set(Calendar.MONTH,Integer.parseInt(month)-1);
                            final ArrayList<CalendarDay> dates = new ArrayList<>();
                            for (int i=0;i<signList.size();i++){
                                // COUNTS and DAY are parsed as decimal integers. A day is marked
                                // only when its count is above zero, and a non-numeric value
                                // throws NumberFormatException on the UI thread.
                                if (Integer.valueOf(signList.get(i).getCOUNTS())>0){
                                    calendar.set(Calendar.DAY_OF_MONTH,Integer.valueOf(signList.get(i).getDAY()));
                                    CalendarDay day = CalendarDay.from(calendar);
                                    dates.add(day);
                                }
                            }
                            // All days marked by this load share one red EventDecorator.
                            mCalendarView.addDecorator(new EventDecorator(Color.RED, dates));
                            // Replaces any earlier listener. Tapping any date, marked or not,
                            // opens the history for that day, with month and day padded to two
                            // digits as in the request.
                            mCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
                                @Override
                                public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                                    startActivity(new Intent(SignCheckActivity.this,SignHistoryActivity.class)
                                            .putExtra("YEAR",""+date.getYear())
                                            .putExtra("MONTH",String.format("%02d",date.getMonth()+1))
                                            .putExtra("DAY",String.format("%02d",date.getDay()))
                                            .putExtra("userId",mUserId));
                                }
                            });
                        }else {
                            Utils.shortToast(SignCheckActivity.this,response.getMsg());
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception error, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        Utils.shortToast(SignCheckActivity.this,getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }

    /**
     * Same flow as getOuterSignDate, but against the attendance endpoint with
     * AttenHistoryResponse; only the history launch differs.
     */
    private void getAttenDate(final String year, final String month) {
        progressBar.setVisibility(View.VISIBLE);
        NetworkService.getInstance().getAttenDate(this.mUserId, Constants.CORPORATION_ID, year, month, new NetworkService.OnHttpResponseListener<AttenHistoryResponse>() {
            @Override
            public void onSuccess(final AttenHistoryResponse response) {
               runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       progressBar.setVisibility(View.GONE);
                       if (response.getStat()==0){
                           List<AttenHistoryResponse.AttenHistory> historyList=response.getKey();
                           Calendar calendar=Calendar.getInstance();
                           mCalendarView.setSelectedDate(calendar.getTime());
                           calendar.set(Calendar.YEAR, Integer.parseInt(year));
                           calendar.set(Calendar.MONTH,Integer.parseInt(month)-1);
                           final ArrayList<CalendarDay> dates = new ArrayList<>();
                           for (int i=0;i<historyList.size();i++){
                               if (Integer.valueOf(historyList.get(i).getCOUNTS())>0){
                                   calendar.set(Calendar.DAY_OF_MONTH,Integer.valueOf(historyList.get(i).getDAY()));
                                   CalendarDay day = CalendarDay.from(calendar);
                                   dates.add(day);
                               }
                           }
                           mCalendarView.addDecorator(new EventDecorator(Color.RED, dates));
                           mCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
                               @Override
                               public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                                   // This launch also passes the "sign" flag, which is always true
                                   // on this path, so the history screen can tell the mode. The
                                   // outside sign-in launch omits it.
                                   startActivity(new Intent(SignCheckActivity.this,SignHistoryActivity.class)
                                           .putExtra("YEAR",""+date.getYear())
                                           .putExtra("MONTH",String.format("%02d",date.getMonth()+1))
                                           .putExtra("DAY",String.format("%02d",date.getDay()))
                                           .putExtra("userId",mUserId)
                                           .putExtra("sign",isAtten));
                               }
                           });
                       }else {
                           Utils.shortToast(SignCheckActivity.this,response.getMsg());
                       }
                   }
               });
            }

            @Override
            public void onFailure(Exception error, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        Utils.shortToast(SignCheckActivity.this,getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }

    /**
     * The back icon in the title bar closes the screen.
     */
    @OnClick(R.id.iv_left)
    public void iv_left() {
        finish();
    }
}
