/*
 * Checks the track query screen for one employee, opened by a manager. setUp creates a manager and
 * an employee and records two reported positions before logging in as the manager. open passes the
 * queried user's id as the userId extra. The first test waits for today's two points, then picks
 * another date in the date dialog and expects an empty list with the error text. The second test
 * opens the screen for a user of another company and waits for the refusal toast.
 */
package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Query an employee's track: the places his app reported on a day, from company management. */
@RunWith(RobolectricTestRunner.class)
public class TrackQueryActivityTest {

    private String manager;
    private String employeeId;

    @Before
    public void setUp() {
        TestSupport.server();
        manager = newTel();
        TestSupport.newManager(manager);
        TestSupport.newEmployee(manager, newTel());
        // Read before login, since the later login makes the manager the current user.
        employeeId = Constants.USER_ID;
        // Latitude comes first here, but the list shows longitude first, so this point is expected
        // as (113.2644,23.1291).
        ManageCalls.locatedAt(23.1291, 113.2644);
        ManageCalls.locatedAt(23.1350, 113.3200);
        TestSupport.login(manager, TestSupport.PASSWORD);
    }

    @Test
    public void showsTheDaysTrackAndAnEmptyDay() {
        TrackQueryActivity activity = open(employeeId);
        final ListView list = activity.findViewById(R.id.listView);
        waitFor(() -> AttendanceCalls.rows(list) == 2);
        // With no date chosen, the screen queries and shows today.
        assertEquals(ManageCalls.today(), text(activity, R.id.tv_date));
        assertTrue(ManageCalls.line(list, 0).endsWith("(113.2644,23.1291)"));
        // Trailing zeros are dropped in the display: 23.1350 and 113.3200 print as 23.135 and
        // 113.32.
        assertTrue(ManageCalls.line(list, 1).endsWith("(113.32,23.135)"));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_error).getVisibility());

        activity.findViewById(R.id.tv_date).performClick();
        // The click posts the dialog, and idling the main looper lets it appear before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(2024, 0, 2);
        dialog.findViewById(R.id.tv_confirm).performClick();
        // No points exist for that day, so the list empties and the error text becomes visible.
        waitFor(() -> AttendanceCalls.rows(list) == 0);
        assertEquals("2024-01-02", text(activity, R.id.tv_date));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_error).getVisibility());
        assertEquals("当天没有轨迹", text(activity, R.id.tv_error));
    }

    @Test
    public void anotherCompanysUserIsRefused() {
        String stranger = newTel();
        TestSupport.newManager(stranger);
        // The stranger manager heads a separate company. Its id is captured before the login
        // switches the current user back to the manager.
        String strangerId = Constants.USER_ID;
        TestSupport.login(manager, TestSupport.PASSWORD);
        open(strangerId);
        // The refusal arrives as a toast after the request, so the latest toast text is polled.
        waitFor(() -> "该员工不属于本公司".equals(ShadowToast.getTextOfLatestToast()));
    }

    private TrackQueryActivity open(String userId) {
        return Robolectric.buildActivity(TrackQueryActivity.class, new Intent(RuntimeEnvironment.getApplication(), TrackQueryActivity.class)
                .putExtra("userId", userId)).setup().get();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
