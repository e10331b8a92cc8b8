/*
 * Runs EaseBaiduMapActivity the way the attendance and outer sign screens start it for a result,
 * then feeds its result back to them. A test controls the device position through
 * AttendanceCalls.here, and the map counts as located once its address text is filled. For
 * attendance, the intent carries the range radius, and the map shows the distance to the company.
 * Moving 0.01 degrees north puts the user 1107 metres away, outside a 200-metre range, and the
 * result updates Constants.XY (longitude first) and the row's range text. For the outer sign, the
 * distance is hidden and the returned address fills the sign screen.
 */
package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.module.manage.activity.AttendanceCalls.click;
import static com.galdelio.eight.module.manage.activity.AttendanceCalls.row;
import static com.galdelio.eight.module.manage.activity.AttendanceCalls.rows;
import static com.galdelio.eight.module.manage.activity.AttendanceCalls.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.module.communication.hyphenate.EaseBaiduMapActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Locate on the map (EaseBaiduMapActivity), as attendance and outer sign relocate with it; the
 * company address picker is in WorkAndRestActivityTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class EaseBaiduMapActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.newManager(newTel());
        // The starting position is the same point used below as the attendance centre, given here
        // as latitude then longitude.
        AttendanceCalls.here(23.1291, 113.2644);
    }

    /** Runs the map screen as it was started, once it has located; its result. */
    private static EaseBaiduMapActivity located(Intent started) {
        EaseBaiduMapActivity map = Robolectric.buildActivity(EaseBaiduMapActivity.class, started).setup().get();
        // Location is asynchronous, and a non-empty address marks that the map has located.
        waitFor(() -> text(map.getWindow().getDecorView(), R.id.tv_address).length() > 0);
        return map;
    }

    @Test
    public void relocatesTheAttendanceRows() {
        // The range centre, longitude first, equals the device position, and the radius is 200
        // metres, so row 1 starts in range.
        AttendanceCalls.workHours("0", "00:00-23:59", AttendanceCalls.EVERY_DAY, "113.2644,23.1291", "200");
        AttendanceActivity attendance = Robolectric.buildActivity(AttendanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AttendanceActivity.class)).setup().get();
        final ListView list = attendance.findViewById(R.id.listView);
        waitFor(() -> rows(list) == 3);
        assertEquals("已进入考勤范围", text(row(list, 1), R.id.tv_range));

        row(list, 1).findViewById(R.id.tv_relocation).performClick();
        ShadowActivity.IntentForResult started = shadowOf(attendance).getNextStartedActivityForResult();
        // The attendance screen passes its range radius on to the map.
        assertEquals("200", started.intent.getStringExtra("radius"));
        // A move of 0.01 degrees of latitude, which the map reports as 1107 metres, well outside
        // the 200-metre radius.
        AttendanceCalls.here(23.1391, 113.2644);
        EaseBaiduMapActivity map = located(started.intent);
        assertEquals("距公司1107米，考勤范围200米", text(map.getWindow().getDecorView(), R.id.tv_distance));
        click(map.findViewById(R.id.tv_right));
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        assertEquals("23.1391", shadowOf(map).getResultIntent().getStringExtra("latitude"));

        // Handing the map's result back to the attendance screen updates Constants.XY and
        // recomputes the row's range.
        shadowOf(attendance).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        assertEquals("113.2644,23.1391", Constants.XY);
        assertEquals("不在考勤范围内", text(row(list, 1), R.id.tv_range));
    }

    @Test
    public void placesTheOuterSign() {
        // Cleared so the address shown at the end can only come from the map's result.
        Constants.XY_ADDRESS = null;
        OuterSignActivity sign = Robolectric.buildActivity(OuterSignActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OuterSignActivity.class)).setup().get();
        click(sign.findViewById(R.id.tv_relocation));
        ShadowActivity.IntentForResult started = shadowOf(sign).getNextStartedActivityForResult();
        EaseBaiduMapActivity map = located(started.intent);
        // Unlike for attendance, the map hides the distance line when the outer sign starts it.
        assertEquals(View.GONE, map.findViewById(R.id.tv_distance).getVisibility());
        click(map.findViewById(R.id.tv_right));

        shadowOf(sign).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        assertEquals(shadowOf(map).getResultIntent().getStringExtra("address"), text(sign.getWindow().getDecorView(), R.id.tv_address));
    }
}
