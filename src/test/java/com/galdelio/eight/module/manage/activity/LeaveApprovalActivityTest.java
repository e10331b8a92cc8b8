/*
 * Checks LeaveApprovalActivity, the manager's list of leave applications, and how an approval
 * shows in the employee's LeaveHistoryActivity. setUp makes a manager and an employee and files
 * two applications through LeaveCalls.apply. The first test approves one through the row's confirm
 * dialog, then logs in as the employee to read his history. The other two check the progress bar
 * after a failed connection and the empty notice for a manager of another company.
 */
package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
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

/** A manager approves leave, which the employee's history then shows; managers see their own company's only. */
@RunWith(RobolectricTestRunner.class)
public class LeaveApprovalActivityTest {

    private String manager;

    private String employee;

    @Before
    public void setUp() {
        TestSupport.server();
        manager = newTel();
        TestSupport.newManager(manager);
        employee = newTel();
        TestSupport.newEmployee(manager, employee);
        // apply takes the current user's ids from Constants, so both applications are filed as
        // whoever newEmployee left as the current user; the later history check expects them under
        // the employee.
        LeaveCalls.apply("1", "家里有事");
        LeaveCalls.apply("2", "看病");
    }

    private static LeaveApprovalActivity open() {
        return Robolectric.buildActivity(LeaveApprovalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LeaveApprovalActivity.class)).setup().get();
    }

    @Test
    public void managerApprovesOneAndTheEmployeeSeesIt() {
        String name = Constants.USER_NAME;
        TestSupport.login(manager, TestSupport.PASSWORD);
        LeaveApprovalActivity approval = open();
        final ListView list = approval.findViewById(R.id.listView);
        waitFor(() -> AttendanceCalls.rows(list) == 2);
        // The application filed second is expected at row 0 and the first at row 1.
        assertEquals(name + " 病假 同意", LeaveCalls.row(list, 0));
        assertEquals(name + " 事假 同意", LeaveCalls.row(list, 1));

        // The button comes from a view the adapter builds for position 1 with no convertView and
        // is clicked directly; the wait then watches that same view turn disabled.
        final Button agree = list.getAdapter().getView(1, null, list).findViewById(R.id.btn_agree);
        agree.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定同意请假？", ((TextView) confirm.findViewById(R.id.tv_info)).getText().toString());
        confirm.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> !agree.isEnabled());
        assertEquals("已同意", agree.getText().toString());
        assertEquals("审批成功", ShadowToast.getTextOfLatestToast());
        // A row view built again from the adapter also shows the approval, so the change is kept
        // in the list's data, not only on the clicked view.
        assertEquals(name + " 事假 已同意", LeaveCalls.row(list, 1));

        TestSupport.login(employee, TestSupport.PASSWORD);
        LeaveHistoryActivity history = Robolectric.buildActivity(LeaveHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LeaveHistoryActivity.class)).setup().get();
        final ListView mine = history.findViewById(R.id.listView);
        // The employee's history holds both applications: the one approved above and the one still
        // waiting.
        waitFor(() -> AttendanceCalls.rows(mine) == 2);
        assertEquals(name + " 病假 等待审核", LeaveCalls.row(mine, 0));
        assertEquals(name + " 事假 已同意", LeaveCalls.row(mine, 1));
    }

    @Test
    public void offlineTheSpinnerHides() {
        TestSupport.login(manager, TestSupport.PASSWORD);
        String server = NetworkService.httpurl;
        // Restored in finally because the field is static and read by every later test.
        NetworkService.httpurl = "http://127.0.0.1:1/";
        try {
            LeaveApprovalActivity approval = open();
            waitFor(() -> "网络不可用".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, approval.findViewById(R.id.progressBar).getVisibility());
        } finally {
            NetworkService.httpurl = server;
        }
    }

    @Test
    public void anotherCompanysManagerSeesNoApplications() {
        // No login follows newManager, so the screen opens with the session it leaves, whose
        // company has no applications.
        TestSupport.newManager(newTel());
        LeaveApprovalActivity approval = open();
        final View error = approval.findViewById(R.id.ll_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("没有请假申请", ((TextView) approval.findViewById(R.id.tv_error)).getText().toString());
        // Only requires the list not to be visible, whether it is GONE or INVISIBLE.
        assertFalse(approval.findViewById(R.id.listView).getVisibility() == View.VISIBLE);
    }
}
