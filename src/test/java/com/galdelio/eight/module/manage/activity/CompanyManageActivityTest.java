/*
 * Company management tests, run with one manager and two employees. The employee list's rows open
 * a dialog, and each dialog action must start its screen with the picked employee's id. The header
 * row opens the staff who left. With the server address pointed at a closed port, the load fails
 * with a "网络不可用" toast and the progress bar stops. NetworkService.httpurl is static state shared
 * by all tests, so the offline test restores it in a finally block.
 */
package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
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

/** Company management: the employees A-Z; a picked one's tracking, checks, records, performance, clients, opportunities and visits. */
@RunWith(RobolectricTestRunner.class)
public class CompanyManageActivityTest {

    /**
     * Taken from Constants right after the first newEmployee, before the second employee and the
     * manager's login overwrite them.
     */
    private String employeeId;
    private String employeeName;
    private CompanyManageActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        TestSupport.server();
        String manager = newTel();
        TestSupport.newManager(manager);
        TestSupport.newEmployee(manager, newTel());
        employeeId = Constants.USER_ID;
        employeeName = Constants.USER_NAME;
        TestSupport.newEmployee(manager, newTel());
        TestSupport.login(manager, TestSupport.PASSWORD);
        activity = Robolectric.buildActivity(CompanyManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompanyManageActivity.class)).setup().get();
        list = activity.findViewById(R.id.listView);
        // The list loads asynchronously. Five adapter items are awaited before any test touches
        // its rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
    }

    @Test
    public void picksAnEmployeeAndActsOnThem() {
        assertEquals("测试公司", ((TextView) activity.findViewById(R.id.tv_center)).getText().toString());
        assertEquals("3位企业联系人", ((TextView) activity.findViewById(R.id.tv_contacts_total)).getText().toString());
        // Row 0 is the header for staff who left, so the first person is at row 1. After the
        // manager's login, Constants.USER_NAME is the manager's name.
        View first = AttendanceCalls.row(list, 1);
        assertEquals("Y " + Constants.USER_NAME, AttendanceCalls.text(first, R.id.tv_header) + " " + AttendanceCalls.text(first, R.id.tv_username));
        // Row 2 carries no letter header of its own, so its tv_header is GONE.
        assertEquals(View.GONE, AttendanceCalls.row(list, 2).findViewById(R.id.tv_header).getVisibility());
        assertEquals(employeeName, AttendanceCalls.text(AttendanceCalls.row(list, 2), R.id.tv_username));

        // actions and screens are parallel arrays: the dialog button at index i must start the
        // screen at index i.
        int[] actions = {R.id.ll_tracking, R.id.ll_sign_check, R.id.ll_report, R.id.ll_client_info, R.id.ll_opportunity_manage,
                R.id.ll_visiting, R.id.ll_personal_performance, R.id.ll_voice_check, R.id.ll_video_check};
        Class<?>[] screens = {TrackQueryActivity.class, SignCheckActivity.class, ReportActivity.class, ClientInfoActivity.class,
                OpportunityManageActivity.class, VisitClientActivity.class, PersonalPerformanceActivity.class, VoiceCheckActivity.class,
                VideoCheckActivity.class};
        for (int i = 0; i < actions.length; i++) {
            // Position 2 is the first employee, whose id and name were saved in setUp. The dialog
            // is opened again on each pass.
            list.performItemClick(null, 2, 0);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(actions[i]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(employeeId, next.getStringExtra("userId"));
            // From index 6 onward (performance, voice check and video check), the intent also
            // carries the employee's name as select_result.
            if (i >= 6) {
                assertEquals(employeeName, next.getStringExtra("select_result"));
            }
            // Only voice check and video check (indexes 7 and 8) close the dialog themselves.
            // Every dialog is dismissed here so the next pass's latest dialog is a fresh one.
            assertEquals(i >= 7, !dialog.isShowing());
            dialog.dismiss();
        }
    }

    @Test
    public void theHeaderOpensTheStaffWhoLeft() {
        // Row 0 carries the staff-who-left header, whose tv_delete text opens UnemployedActivity.
        TextView header = AttendanceCalls.row(list, 0).findViewById(R.id.tv_delete);
        assertEquals("离职员工", header.getText().toString());
        header.performClick();
        assertEquals(UnemployedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // After loading, the sidebar is shown and the progress bar is hidden.
        assertTrue(activity.findViewById(R.id.sidebar).isShown());
        assertFalse(activity.findViewById(R.id.progressBar).isShown());

        // Its whole row, tapped beside the text, does the same.
        list.performItemClick(AttendanceCalls.row(list, 0), 0, 0);
        assertEquals(UnemployedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineTheSpinnerStops() {
        // Saved so that the finally block can restore it, because httpurl is static and later
        // tests need the real server.
        String server = NetworkService.httpurl;
        // Port 1 on the loopback address is expected to refuse the connection, so the request
        // fails.
        NetworkService.httpurl = "http://127.0.0.1:1/";
        try {
            final CompanyManageActivity offline = Robolectric.buildActivity(CompanyManageActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), CompanyManageActivity.class)).setup().get();
            waitFor(() -> "网络不可用".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(offline.findViewById(R.id.progressBar).isShown());
        } finally {
            NetworkService.httpurl = server;
        }
    }
}
