/*
 * Helpers shared by the attendance-related tests. Some set the device's location through
 * Robolectric's LocationManager shadow and through the app's statics Constants.XY and XY_ADDRESS.
 * Others save server data by calling NetworkService directly, with listeners that keep the reply
 * in a one-slot array that TestSupport.ok then reads, and that turn a failure into an
 * AssertionError. These helpers read Constants.USER_ID and CORPORATION_ID, so a user must be
 * logged in first. The view helpers take ListView rows straight from the adapter.
 */
package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.baidu.LocationUtils;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.response.WorkTimeResponse;

import org.robolectric.RuntimeEnvironment;

/**
 * Attendance data made through the app's own calls, and the device's place: what the attendance,
 * outer-sign and map tests share.
 */
class AttendanceCalls {

    /** Every weekday, in the words WorkAndRestActivity sends for 每天. */
    static final String EVERY_DAY = "星期一,星期二,星期三,星期四,星期五,星期六,星期日";

    /** The device is at the point (the app may read its location). */
    static void here(double latitude, double longitude) {
        // Location permissions are granted first, so the app may read the location set below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The fix is stamped with the current time.
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** The device cannot tell where it is. */
    static void nowhere() {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A null last location makes the GPS provider report nothing.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        // The statics are cleared too, because the app keeps its last location there.
        Constants.XY = null;
        Constants.XY_ADDRESS = null;
    }

    /** Locates the device as the app does after login; Constants.XY and XY_ADDRESS are filled. */
    static void located() {
        Constants.XY = null;
        Constants.XY_ADDRESS = null;
        // Constructing LocationUtils starts a location request as the app does, and waitFor polls
        // until the static is filled.
        new LocationUtils();
        waitFor(() -> Constants.XY != null);
    }

    /** Saves the logged-in user's company working hours as WorkAndRestActivity does (switches: late-leave on, the others off). */
    static void workHours(String team, String workTime, String workWeek, String localityXY, String range) {
        // Passes 0 for late leave and 1 for the other two switches, where 0 means on and 1 off.
        workHours(team, workTime, workWeek, "0", "1", "1", localityXY, range);
    }

    /** The same with the switches: late arrive after late leave, no clock-out, flexible time ("0" on, "1" off). */
    static void workHours(String team, String workTime, String workWeek, String lastGoLast, String isOffdutyKa,
                          String flexibleTime, String localityXY, String range) {
        final Object[] got = new Object[1];
        // The current settings are read first only for the attendance id, which the upload sends
        // back; the first entry of the key list is taken.
        NetworkService.getInstance().getWorkRestTime(Constants.CORPORATION_ID, Constants.USER_ID, new NetworkService.OnHttpResponseListener<WorkTimeResponse>() {
            public void onSuccess(WorkTimeResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        // get(0) throws if the company has no entry.
        String attendanceId = TestSupport.<WorkTimeResponse>ok(got).getKey().get(0).getATTENDANCE_ID();
        // Emptied so that the next ok reads only the upload's reply.
        got[0] = null;
        // The 30 and the street address are sent the same on every call; only the parameters vary.
        NetworkService.getInstance().uploadTime(team, Constants.CORPORATION_ID, workTime, workWeek, "", lastGoLast, isOffdutyKa, flexibleTime, "30",
                Constants.USER_ID, attendanceId, "天河路100号", localityXY, range, new NetworkService.OnHttpResponseListener<BaseResponse>() {
            public void onSuccess(BaseResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        TestSupport.ok(got);
    }

    /** An outer sign of the logged-in user as OuterSignActivity sends it. */
    static void outerSign(String address, String remark, String photoBase64) {
        final Object[] got = new Object[1];
        NetworkService.getInstance().outerSign(Constants.USER_ID, Constants.CORPORATION_ID, Constants.DEPARTMENT_ID, Constants.DEVICE_TYPE,
                address, remark, photoBase64, new NetworkService.OnHttpResponseListener<BaseResponse>() {
            public void onSuccess(BaseResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        TestSupport.ok(got);
    }

    /**
     * Taps the view and lets the main looper run: ButterKnife ignores taps until the one before has
     * been handled.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int rows(ListView list) {
        // Returns -1 while there is no adapter, so a wait for 0 rows is not met before the first
        // load sets one.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    /** The row the list shows at the position (the header is position 0). */
    static View row(ListView list, int position) {
        // getView with no view to reuse builds a fresh row, so it reflects the adapter's current
        // data.
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View parent, int id) {
        // Throws if the parent has no view with that id or the view isn't a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
