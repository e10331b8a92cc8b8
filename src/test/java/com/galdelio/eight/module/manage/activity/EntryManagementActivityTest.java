/*
 * Exercises EntryManagementActivity, the list of join applications a manager decides on;
 * CompanyCalls.apply creates the applications on the test server. In the first test the first row
 * is refused through the dialog's tv_refuse. The second is agreed through tv_agree, which opens
 * JobEditorActivity with the applicant in the USERNAME extra, and the save there is tried with
 * fields missing until each required one is filled. Logging in as each applicant then reads the
 * outcome back from the server. The second test checks that resuming loads applications made
 * later, and that a refused row's state stays with its applicant when row views are reused.
 */
package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.response.LoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A manager refuses one join application and approves another, giving the new employee his job. */
@RunWith(RobolectricTestRunner.class)
public class EntryManagementActivityTest {

    @Test
    public void refusesOneAndApprovesTheOther() {
        TestSupport.server();
        String manager = newTel();
        TestSupport.newManager(manager);
        CompanyCalls.addDepartment("销售部");
        String refused = newTel();
        // The strings apply returns are what the rows' tv_username shows, and the rows keep the
        // order in which the applications were made.
        String first = CompanyCalls.apply(manager, refused);
        String approved = newTel();
        String second = CompanyCalls.apply(manager, approved);

        // Kept as a controller so the same screen can be paused and resumed once both applications
        // are handled.
        ActivityController<EntryManagementActivity> controller = Robolectric.buildActivity(EntryManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EntryManagementActivity.class)).setup();
        EntryManagementActivity entries = controller.get();
        ListView list = entries.findViewById(R.id.listView);
        CompanyCalls.shown(list, 2);
        assertEquals(first, ((TextView) list.getChildAt(0).findViewById(R.id.tv_username)).getText().toString());
        assertEquals(second, ((TextView) list.getChildAt(1).findViewById(R.id.tv_username)).getText().toString());

        // The button is captured before the click so the wait can watch this same view turn
        // disabled.
        final Button refuse = list.getChildAt(0).findViewById(R.id.btn_approval);
        refuse.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否同意" + first + "入职?", ((TextView) dialog.findViewById(R.id.tv_info)).getText().toString());
        dialog.findViewById(R.id.tv_refuse).performClick();
        // The refusal's result arrives later; the button turning disabled is the signal, after
        // which its text and the toast are checked.
        waitFor(() -> !refuse.isEnabled());
        assertEquals("已拒绝", refuse.getText().toString());
        assertEquals("已拒绝该申请", ShadowToast.getTextOfLatestToast());

        list.getChildAt(1).findViewById(R.id.btn_approval).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        // peek leaves the intent queued, so CompanyCalls.next can still take it to build the
        // editor.
        Intent agree = shadowOf(entries).peekNextStartedActivity();
        assertEquals(second, agree.getStringExtra("USERNAME"));
        final JobEditorActivity editor = CompanyCalls.next(entries, JobEditorActivity.class);
        // A save with nothing picked is refused for the level first, then for the department, each
        // with its own toast; the title and job number are filled only afterwards.
        AttendanceCalls.click(editor.findViewById(R.id.tv_right));
        assertEquals("等级不能为空！", ShadowToast.getTextOfLatestToast());
        CompanyCalls.pick(editor, R.id.tv_level, "普通员工");
        AttendanceCalls.click(editor.findViewById(R.id.tv_right));
        assertEquals("部门不能为空！", ShadowToast.getTextOfLatestToast());
        CompanyCalls.pick(editor, R.id.tv_department, "销售部");
        ((TextView) editor.findViewById(R.id.et_titles)).setText("销售");
        ((TextView) editor.findViewById(R.id.et_job_number)).setText("A002");
        AttendanceCalls.click(editor.findViewById(R.id.tv_right));
        waitFor(() -> editor.isFinishing());
        assertEquals("入职成功", ShadowToast.getTextOfLatestToast());

        // With both applications handled, the list loaded again on resume is empty and the notice
        // text appears.
        controller.pause().resume();
        final TextView error = entries.findViewById(R.id.tv_error);
        waitFor(() -> "无入职申请".equals(error.getText().toString()));

        String company = Constants.CORPORATION_NAME;
        // The approved applicant's login carries the company, the department and the role picked
        // in the editor; the refused applicant's level stays "0".
        LoginResponse.Login login = TestSupport.login(approved, TestSupport.PASSWORD);
        assertEquals(company + " 销售部 普通员工", login.getCORPORATION_NAME() + " " + login.getDEPARTMENT_NAME() + " " + login.getROLE_NAME());
        assertEquals("0", TestSupport.login(refused, TestSupport.PASSWORD).getLEVER());
    }

    /** Applications made after the screen showed none appear on coming back; a row scrolled to another applicant after a refusal is his. */
    @Test
    public void laterApplicationsShowAndARefusalStaysWithItsApplicant() {
        TestSupport.server();
        String manager = newTel();
        TestSupport.newManager(manager);
        ActivityController<EntryManagementActivity> controller = Robolectric.buildActivity(EntryManagementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EntryManagementActivity.class)).setup();
        final TextView error = controller.get().findViewById(R.id.tv_error);
        // The empty notice must appear before the applications exist, so they can only show up
        // through the load on resume.
        waitFor(() -> "无入职申请".equals(error.getText().toString()));
        String first = CompanyCalls.apply(manager, newTel());
        String second = CompanyCalls.apply(manager, newTel());

        controller.pause().resume();
        ListView list = controller.get().findViewById(R.id.listView);
        CompanyCalls.shown(list, 2);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, controller.get().findViewById(R.id.ll_error).getVisibility());

        // After the first row is refused, the adapter is asked for each position with the other
        // position's view passed as convertView. The reused view must take its new applicant's
        // state: position 1 keeps an enabled approval button, and position 0 shows the refusal,
        // disabled.
        final Button refuse = list.getChildAt(0).findViewById(R.id.btn_approval);
        refuse.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_refuse).performClick();
        waitFor(() -> !refuse.isEnabled());
        assertEquals(second + " 审批 true", button(list.getAdapter().getView(1, list.getChildAt(0), list)));
        assertEquals(first + " 已拒绝 false", button(list.getAdapter().getView(0, list.getChildAt(1), list)));
    }

    /** The row's applicant, its button's text and whether it can be tapped. */
    private static String button(View row) {
        // Joins the three parts with single spaces so one assertEquals checks them all; an
        // untouched row gives its applicant, the approval label and true.
        return AttendanceCalls.text(row, R.id.tv_username) + " " + AttendanceCalls.text(row, R.id.btn_approval) + " "
                + row.findViewById(R.id.btn_approval).isEnabled();
    }
}
