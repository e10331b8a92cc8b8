/*
 * Checks the sign calendar and the day history it opens, for outer signs and for attendance
 * punches. Records are first made on the server through AttendanceCalls or punch, then
 * SignCheckActivity is built with the "sign" extra chosen as its callers choose it, and its
 * calendar cell for today is found by walking the view tree. Tapping that cell starts
 * SignHistoryActivity, and the tests build it from that intent, sometimes with its "DAY" or "YEAR"
 * extras changed to reach days with no records. The last test shows a manager reading a chosen
 * employee's punches through the "userId" extra.
 */
package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.module.manage.activity.AttendanceCalls.row;
import static com.galdelio.eight.module.manage.activity.AttendanceCalls.rows;
import static com.galdelio.eight.module.manage.activity.AttendanceCalls.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.main.activity.ShowSingleBigImageActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/** The attendance and outer-sign calendar with a day's records. */
@RunWith(RobolectricTestRunner.class)
public class SignCheckActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.newManager(newTel());
    }

    /** The calendar's cell of the day (DayView is the library's own, not public). */
    private static View day(View parent, CalendarDay date) throws Exception {
        if (parent.getClass().getSimpleName().equals("DayView")) {
            // DayView is not public, so its getDate is found and called by reflection;
            // setAccessible lets the call through.
            Method getDate = parent.getClass().getMethod("getDate");
            getDate.setAccessible(true);
            return date.equals(getDate.invoke(parent)) ? parent : null;
        }
        if (parent instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
                View found = day(((ViewGroup) parent).getChildAt(i), date);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void showsTheOuterSignsOfTheDayTapped() throws Exception {
        // One outer sign with a picture, sent as Base64 without line breaks, and one with an empty
        // picture string, which is listed with its picture view gone.
        AttendanceCalls.outerSign("天河路1号", "拜访客户", Base64.encodeToString(ReportCalls.jpeg(), Base64.NO_WRAP));
        AttendanceCalls.outerSign("天河路2号", "送货", "");
        // as OuterSignActivity opens it after a sign
        SignCheckActivity check = Robolectric.buildActivity(SignCheckActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignCheckActivity.class).putExtra("sign", false)).setup().get();
        waitFor(() -> check.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // With "sign" false the screen is titled "签到".
        assertEquals("签到", text(check.getWindow().getDecorView(), R.id.tv_center));

        day(check.findViewById(R.id.calendarView), CalendarDay.today()).performClick();
        Intent opened = shadowOf(check).getNextStartedActivity();
        assertEquals(SignHistoryActivity.class.getName(), opened.getComponent().getClassName());
        // The day is passed as two digits, so the 5th gives "05".
        assertEquals(String.format("%02d", CalendarDay.today().getDay()), opened.getStringExtra("DAY"));

        SignHistoryActivity history = Robolectric.buildActivity(SignHistoryActivity.class, opened).setup().get();
        final ListView list = history.findViewById(R.id.listView);
        // Three rows for two signs: row 0 carries the user's name and rows 1 and 2 the signs in
        // the order they were made.
        waitFor(() -> rows(list) == 3);
        assertEquals(Constants.USER_NAME, text(row(list, 0), R.id.tv_username));
        assertEquals("天河路1号", text(row(list, 1), R.id.tv_address));
        assertEquals("备注:拜访客户", text(row(list, 1), R.id.tv_remarks));
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.iv_picture).getVisibility());

        row(list, 1).findViewById(R.id.iv_picture).performClick();
        Intent big = shadowOf(history).getNextStartedActivity();
        assertEquals(ShowSingleBigImageActivity.class.getName(), big.getComponent().getClassName());
        // The big-image screen gets "big" under "sign" and a url under the server's upload folder.
        assertEquals("big", big.getStringExtra("sign"));
        assertTrue(big.getStringExtra("url").startsWith(NetworkService.httpurl + "upload/"));
    }

    private static SignHistoryActivity history(Intent intent) {
        return Robolectric.buildActivity(SignHistoryActivity.class, intent).setup().get();
    }

    /** The logged-in user checks in for the first slot of today, the company's hours being set. */
    private static void punch() {
        final Object[] got = new Object[1];
        // Uses the same coordinates that workHours is given below.
        NetworkService.getInstance().signIn(Constants.USER_ID, Constants.CORPORATION_ID, "1", "113.2644,23.1291", "天河路100号", "0", "0",
                new NetworkService.OnHttpResponseListener<BaseResponse>() {
            public void onSuccess(BaseResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        TestSupport.ok(got);
    }

    @Test
    public void saysWhenADayOrAMonthHasNoPunches() throws Exception {
        // The same point that workHours receives as "113.2644,23.1291", which lists longitude
        // first.
        AttendanceCalls.here(23.1291, 113.2644);
        // The hours 00:00-23:59 on every day mean the punch below falls inside them whenever the
        // test runs.
        AttendanceCalls.workHours("0", "00:00-23:59", AttendanceCalls.EVERY_DAY, "113.2644,23.1291", "200");
        punch();
        // as AttendanceActivity opens it
        SignCheckActivity check = Robolectric.buildActivity(SignCheckActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignCheckActivity.class).putExtra("sign", true)).setup().get();
        waitFor(() -> check.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        CalendarDay today = CalendarDay.today();
        day(check.findViewById(R.id.calendarView), today).performClick();
        Intent opened = shadowOf(check).getNextStartedActivity();

        SignHistoryActivity thatDay = history(opened);
        final ListView list = thatDay.findViewById(R.id.listView);
        waitFor(() -> rows(list) == 2);
        // Two rows for one punch, and the punch's row is marked "正常".
        assertEquals("正常", text(row(list, 1), R.id.tv_remarks));

        // Another day of the same month that is never today: on the 1st it uses "02", on any other
        // day "01".
        SignHistoryActivity otherDay = history(new Intent(opened).putExtra("DAY", today.getDay() == 1 ? "02" : "01"));
        waitFor(() -> otherDay.findViewById(R.id.rl_not_work).getVisibility() == View.VISIBLE);
        // A day with no punches in a month that has some gives the day message.
        assertEquals("今天没有打卡记录", text(otherDay.getWindow().getDecorView(), R.id.tv_not_work));

        // The same month of the previous year has no punches at all, so the screen gives the month
        // message instead.
        SignHistoryActivity lastYear = history(new Intent(opened).putExtra("YEAR", "" + (today.getYear() - 1)).putExtra("DAY", "01"));
        waitFor(() -> lastYear.findViewById(R.id.rl_not_work).getVisibility() == View.VISIBLE);
        assertEquals("这个月没有打卡记录", text(lastYear.getWindow().getDecorView(), R.id.tv_not_work));
    }

    @Test
    public void aManagerSeesTheChosenEmployeesPunchesOfADay() throws Exception {
        // The manager's number is read before newEmployee changes the logged-in user, so the
        // manager can log back in.
        String manager = Constants.TEL;
        AttendanceCalls.workHours("0", "00:00-23:59", AttendanceCalls.EVERY_DAY, "113.2644,23.1291", "200");
        TestSupport.newEmployee(manager, newTel());
        // The employee is logged in after newEmployee, so the punch below is the employee's.
        String employee = Constants.USER_ID;
        punch();
        TestSupport.login(manager, TestSupport.PASSWORD);
        SignCheckActivity check = Robolectric.buildActivity(SignCheckActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SignCheckActivity.class).putExtra("userId", employee).putExtra("sign", true)).setup().get();
        waitFor(() -> check.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        day(check.findViewById(R.id.calendarView), CalendarDay.today()).performClick();
        final ListView list = history(shadowOf(check).getNextStartedActivity()).findViewById(R.id.listView);
        waitFor(() -> rows(list) == 2);
        assertEquals("正常", text(row(list, 1), R.id.tv_remarks));
    }
}
