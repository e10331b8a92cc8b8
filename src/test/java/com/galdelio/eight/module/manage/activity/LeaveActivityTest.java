/*
 * Fills in LeaveActivity as a newly made employee and submits it through tv_right. It checks the
 * success path into LeaveHistoryActivity, a refusal when the reason is left empty, and the
 * progress bar after a failed connection. setUp starts the test server, makes a manager and an
 * employee, and opens the screen. pickType and pickDate drive the pickers the screen opens as
 * dialogs, and text reads a view's text.
 */
package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import com.galdelio.eight.common.network.NetworkService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Apply for leave: pick a type and the times, give a reason; an empty field is refused. */
@RunWith(RobolectricTestRunner.class)
public class LeaveActivityTest {

    private LeaveActivity activity;

    @Before
    public void setUp() {
        TestSupport.server();
        String manager = newTel();
        TestSupport.newManager(manager);
        TestSupport.newEmployee(manager, newTel());
        activity = Robolectric.buildActivity(LeaveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LeaveActivity.class)).setup().get();
    }

    @Test
    public void appliesAndOpensTheHistory() {
        pickType("病假");
        // DatePicker months count from 0, so month 4 shows as 05 in the start time, and a time
        // part follows the date after a space.
        pickDate(R.id.rl_start_time, 2024, 4, 6);
        pickDate(R.id.rl_end_time, 2024, 4, 7);
        assertTrue(text(R.id.tv_start_time).startsWith("2024-05-06 "));
        ((TextView) activity.findViewById(R.id.et_reason)).setText("看病");
        // A successful submit finishes the screen and starts LeaveHistoryActivity, whose list must
        // then hold the new application waiting for review.
        activity.findViewById(R.id.tv_right).performClick();

        waitFor(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LeaveHistoryActivity.class.getName(), next.getComponent().getClassName());
        LeaveHistoryActivity history = Robolectric.buildActivity(LeaveHistoryActivity.class, next).setup().get();
        final ListView list = history.findViewById(R.id.listView);
        waitFor(() -> AttendanceCalls.rows(list) == 1);
        assertEquals(Constants.USER_NAME + " 病假 等待审核", LeaveCalls.row(list, 0));
    }

    @Test
    public void anEmptyFieldIsRefused() {
        pickType("事假");
        pickDate(R.id.rl_start_time, 2024, 4, 6);
        pickDate(R.id.rl_end_time, 2024, 4, 7);
        // No reason is set; idling the main looper runs the posted work, so the toast can be
        // checked and no screen has been started.
        activity.findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void offlineTheSpinnerHides() {
        pickType("病假");
        pickDate(R.id.rl_start_time, 2024, 4, 6);
        pickDate(R.id.rl_end_time, 2024, 4, 7);
        ((TextView) activity.findViewById(R.id.et_reason)).setText("看病");
        // httpurl is a static field that later tests read too, so it is restored in finally even
        // when the wait fails; port 1 on the loopback address refuses the connection.
        String server = NetworkService.httpurl;
        NetworkService.httpurl = "http://127.0.0.1:1/";
        try {
            activity.findViewById(R.id.tv_right).performClick();
            waitFor(() -> "网络不可用".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            NetworkService.httpurl = server;
        }
        // After the failure the progress bar must be hidden again.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    /** Taps the type row and, when the types have come, the named one in the picker. */
    private void pickType(String name) {
        // The types load over the network, so the wait runs until a dialog with a listView exists.
        // Each label is read from a view the adapter builds, and the matching position is clicked
        // with a null view.
        activity.findViewById(R.id.rl_leave_type).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null);
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            TextView label = types.getAdapter().getView(i, null, types).findViewById(R.id.textView);
            if (name.equals(label.getText().toString())) {
                types.performItemClick(null, i, 0);
            }
        }
        // If no label matched, no click happened and this check fails.
        assertEquals(name, text(R.id.tv_leave_type));
    }

    private void pickDate(int row, int year, int month, int day) {
        activity.findViewById(row).performClick();
        // Idling before the dialog is read makes sure it is shown; idling after confirming lets
        // the picked date reach the row's text.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(year, month, day);
        dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
