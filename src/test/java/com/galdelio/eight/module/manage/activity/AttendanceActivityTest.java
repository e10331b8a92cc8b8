/*
 * Drives AttendanceActivity, the screen for today's check-in and check-out, under Robolectric in
 * the zh-rCN locale against the test server. setUp starts the server, registers a manager and
 * places the device at a fixed point through AttendanceCalls.here. Each test then saves working
 * hours with AttendanceCalls.workHours before opening the screen, so its first load sees them. The
 * list has a header at position 0, so the check-in and check-out rows are positions 1 and 2. Tests
 * that go offline change the static NetworkService.httpurl and restore it in finally.
 */
package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.module.manage.activity.AttendanceCalls.EVERY_DAY;
import static com.galdelio.eight.module.manage.activity.AttendanceCalls.row;
import static com.galdelio.eight.module.manage.activity.AttendanceCalls.rows;
import static com.galdelio.eight.module.manage.activity.AttendanceCalls.click;
import static com.galdelio.eight.module.manage.activity.AttendanceCalls.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.network.NetworkService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Check in and check out for today's shifts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AttendanceActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.newManager(newTel());
        // here takes latitude then longitude, while the workHours calls send the same point as
        // longitude,latitude, so the device sits at the company's own point.
        AttendanceCalls.here(23.1291, 113.2644);
    }

    /** Opened from the Work tab's rl_attendance. */
    private static AttendanceActivity open() {
        return Robolectric.buildActivity(AttendanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AttendanceActivity.class)).setup().get();
    }

    @Test
    public void checksInThenOut() {
        // Team 0 with a 00:00-23:59 window on every day makes any moment of the test a working
        // time, with a range of 200 around the device's point.
        AttendanceCalls.workHours("0", "00:00-23:59", EVERY_DAY, "113.2644,23.1291", "200");
        AttendanceActivity screen = open();
        final ListView list = screen.findViewById(R.id.listView);
        // Three rows: the header, then check-in, then check-out.
        waitFor(() -> rows(list) == 3);
        assertEquals("上班时间 00:00", text(row(list, 1), R.id.tv_time));
        assertEquals("已进入考勤范围", text(row(list, 1), R.id.tv_range));
        assertEquals("未到打卡时间", text(row(list, 2), R.id.tv_status));
        // The check-out button stays hidden until the check-in is done.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.tv_punch).getVisibility());

        row(list, 1).findViewById(R.id.tv_punch).performClick();
        // A punch goes to the server, and the row's status changes when the reply comes back.
        waitFor(() -> "打卡成功".equals(text(row(list, 1), R.id.tv_status)));
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        // Once the check-in is done, the second row offers check-out.
        assertEquals("下班打卡", text(row(list, 2), R.id.tv_punch));

        row(list, 2).findViewById(R.id.tv_punch).performClick();
        waitFor(() -> "打卡成功".equals(text(row(list, 2), R.id.tv_status)));
        assertEquals("下班时间 23:59", text(row(list, 2), R.id.tv_time));
    }

    @Test
    public void refusesAPunchWithoutALocation() {
        AttendanceCalls.workHours("0", "00:00-23:59", EVERY_DAY, "113.2644,23.1291", "200");
        // Clears both the last known location and the cached Constants.XY, so the screen has no
        // location at all.
        AttendanceCalls.nowhere();
        AttendanceActivity screen = open();
        final ListView list = screen.findViewById(R.id.listView);
        waitFor(() -> rows(list) == 3);
        assertEquals("定位失败", text(row(list, 1), R.id.tv_address));
        row(list, 1).findViewById(R.id.tv_punch).performClick();
        // The toast comes straight from the click, so no wait is needed before the check.
        assertEquals("定位失败~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keepsAllOfARelocatedAddressAfterItsCity() {
        AttendanceCalls.workHours("0", "00:00-23:59", EVERY_DAY, "113.2644,23.1291", "200");
        AttendanceActivity screen = open();
        final ListView list = screen.findViewById(R.id.listView);
        waitFor(() -> rows(list) == 3);
        // Relocating starts the map picker for a result; the test hands results back instead of
        // running the map.
        row(list, 1).findViewById(R.id.tv_relocation).performClick();
        Intent map = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Two results in turn: an address that is only the city, then the city with more after it.
        // The row shows everything that follows the city.
        for (String address : new String[]{"广州市", "广州市天河区花市"}) {
            shadowOf(screen).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("longitude", "113.2644")
                    .putExtra("latitude", "23.1291").putExtra("address", address));
        }
        assertEquals("天河区花市", text(row(list, 1), R.id.tv_address));
    }

    @Test
    public void offlineTheSpinnerHides() {
        String server = NetworkService.httpurl;
        NetworkService.httpurl = "http://127.0.0.1:1/";
        try {
            AttendanceActivity screen = open();
            // The load fails with the network toast, and the spinner must be hidden by then.
            waitFor(() -> "网络不可用".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());
        } finally {
            NetworkService.httpurl = server;
        }
    }

    @Test
    public void sendsToTheSettingsUntilTheCompanyHasAnAddress() {
        // No workHours are saved here, so the company has no address and the screen sends the user
        // to the settings.
        AttendanceActivity screen = open();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("请先去设置公司地址", ShadowToast.getTextOfLatestToast());
        assertEquals(WorkAndRestActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsTheRestDayOffTheWorkingDays() {
        // Today's weekday name in the default locale is removed from EVERY_DAY, which makes today
        // a rest day. Replacing the doubled comma closes the gap: dropping 星期三 leaves 星期二,星期四 side
        // by side.
        String today = new SimpleDateFormat("EEEE").format(new Date(System.currentTimeMillis()));
        AttendanceCalls.workHours("1", "09:00-12:00;13:00-18:00", EVERY_DAY.replace(today, "").replace(",,", ","),
                "113.2644,23.1291", "200");
        AttendanceActivity screen = open();
        final View restDay = screen.findViewById(R.id.rl_not_work);
        waitFor(() -> restDay.getVisibility() == View.VISIBLE);
        assertEquals("历史记录", ((TextView) screen.findViewById(R.id.tv_right)).getText().toString());
        click(screen.findViewById(R.id.tv_right));
        Intent history = shadowOf(screen).getNextStartedActivity();
        assertEquals(SignCheckActivity.class.getName(), history.getComponent().getClassName());
        // The history button opens SignCheckActivity with the sign flag set.
        assertEquals(true, history.getBooleanExtra("sign", false));
    }
}
