/*
 * Helpers shared by the manager work-tab tests. They read list rows as the text a user sees, and
 * they call NetworkService directly to mark an opportunity failed, count today's track points and
 * report a location, blocking until the reply arrives. Each server call puts its reply into a
 * one-slot array and passes it to TestSupport.ok, and a failure callback is rethrown as an
 * AssertionError, so the test stops at that step. aged instead edits the record in the server's
 * store, so it must run after the opportunity exists and before the screen that reads it loads.
 */
package com.galdelio.eight.module.manage.activity;

import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.response.TrackResponse;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** What the work-tab tests of managers share: rows as the user reads them, failed and aged opportunities, reported tracks. */
class ManageCalls {

    /**
     * Gives the date part only, in local time. Both getTrack and fail receive it as the day, so
     * both refer to the device's current day.
     */
    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The text of a one-line row (item_industry_listview). */
    static String line(ListView list, int position) {
        // Casts the row's textView child to TextView, so this suits only rows that carry that id
        // as a TextView.
        return ((TextView) AttendanceCalls.row(list, position).findViewById(R.id.textView)).getText().toString();
    }

    /** How many points of the user's track of today the server keeps. */
    static int tracks(String userId) {
        // The listener writes into this one-element array, and TestSupport.ok then returns the
        // captured response, so the size read below comes from a finished call.
        final Object[] got = new Object[1];
        NetworkService.getInstance().getTrack(userId, Constants.CORPORATION_ID, today(), new NetworkService.OnHttpResponseListener<TrackResponse>() {
            public void onSuccess(TrackResponse r) { got[0] = r; }
            // Throwing here ends the test at this step instead of leaving got empty.
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        return TestSupport.<TrackResponse>ok(got).getKey().size();
    }

    /** The logged-in user's app locates the device at the point, as at login, and reports it. */
    static void locatedAt(double latitude, double longitude) {
        // Counting first and then waiting for exactly one more point makes this return only after
        // the report has reached the server. For example, with 3 points before, it waits until 4
        // are kept.
        int before = tracks(Constants.USER_ID);
        AttendanceCalls.here(latitude, longitude);
        AttendanceCalls.located();
        TestSupport.waitFor(() -> tracks(Constants.USER_ID) == before + 1);
    }

    /** The opportunity fails today, as OpportunityDetailActivity marks it. */
    static void fail(String opportunityId, String name) {
        final Object[] got = new Object[1];
        // The reason text is fixed, so every opportunity failed through this helper carries the
        // same reason.
        NetworkService.getInstance().updateOpportunityFail(name, Constants.USER_ID, opportunityId, "0", today(), "客户放弃",
                new NetworkService.OnHttpResponseListener<BaseResponse>() {
            public void onSuccess(BaseResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        TestSupport.ok(got);
    }

    /** Time passes: the opportunity was added the months ago (the stand-in's record of it). */
    static void aged(String opportunityId, int months) {
        Calendar then = Calendar.getInstance();
        // Subtracting months from now keeps the time of day, so aged(id, 4) stamps the same date
        // and time four months earlier. Calendar clamps the day when that month is shorter.
        then.add(Calendar.MONTH, -months);
        // Overwrites INTIME in place, using seconds precision. If the id is not in the store, get
        // returns null and this line throws a NullPointerException.
        TestSupport.server().store.opportunities.get(opportunityId).put("INTIME", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(then.getTime()));
    }

    /** An overview row as the user reads it: the label and the count/sum of the four periods. */
    static String row(ListView list, int position) {
        android.view.View row = AttendanceCalls.row(list, position);
        // Starts with the label, then appends the eight figures in the order today, week, month
        // and year, count before sum, each after one space. This gives strings such as "待开发 2/个
        // 2000/元 …".
        StringBuilder text = new StringBuilder(AttendanceCalls.text(row, R.id.tv_data_type));
        for (int id : new int[]{R.id.tv_today_num, R.id.tv_today_sum, R.id.tv_week_num, R.id.tv_week_sum, R.id.tv_month_num,
                R.id.tv_month_sum, R.id.tv_year_num, R.id.tv_year_sum}) {
            text.append(' ').append(AttendanceCalls.text(row, id));
        }
        return text.toString();
    }
}
