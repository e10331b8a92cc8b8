/*
 * Edits an employee's job in JobEditorActivity, opened from a staff list that the organisation
 * screen leads to, and checks the result by logging the employee in. setUp makes a company with
 * two departments and two employees but logs nobody in, so each test logs in the user whose view
 * it needs. staff opens a list and waits for its rows, edit taps a row's edit view and takes the
 * editor that starts, and text reads one of the editor's fields. The second test also walks
 * invalid titles and job numbers, each refused with its own toast, then checks what a plain
 * employee may edit.
 */
package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.response.LoginResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A manager sets an employee's title, level, department and job number from a staff list. */
@RunWith(RobolectricTestRunner.class)
public class JobEditorActivityTest {

    private String manager;

    /**
     * Account id, not display name, of the first employee; the first test logs in with it to read
     * his saved job.
     */
    private String seller;

    @Before
    public void setUp() {
        TestSupport.server();
        manager = newTel();
        TestSupport.newManager(manager);
        CompanyCalls.addDepartment("销售部");
        CompanyCalls.addDepartment("技术部");
        seller = newTel();
        // No login follows, so the current user is whatever newEmployee leaves until a test logs
        // someone in.
        TestSupport.newEmployee(manager, seller);
        TestSupport.newEmployee(manager, newTel());
    }

    /** The staff list as the organisation screen opens it: a department's row (1, 2), or the company's header (0). */
    private static ListView staff(int department) {
        OrganizationalActivity organization = Robolectric.buildActivity(OrganizationalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrganizationalActivity.class)).setup().get();
        ListView departments = organization.findViewById(R.id.listView);
        CompanyCalls.shown(departments, 3);
        // Position 0 goes through the company row's tv_delete view; department positions are
        // clicked as list items.
        if (department == 0) {
            departments.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        } else {
            departments.performItemClick(departments.getChildAt(department), department, 0);
        }
        ListView list = CompanyCalls.next(organization, EmployeeManagementActivity.class).findViewById(R.id.listView);
        // A department's list is expected to have two rows, which only the first department has,
        // because the second starts empty; the company list has the manager and both employees.
        CompanyCalls.shown(list, department == 0 ? 3 : 2);
        return list;
    }

    private static JobEditorActivity edit(ListView staff, int row) {
        staff.getChildAt(row).findViewById(R.id.tv_edit).performClick();
        // The list's context is the staff activity, whose started intent CompanyCalls.next takes
        // to build the editor.
        return CompanyCalls.next((android.app.Activity) staff.getContext(), JobEditorActivity.class);
    }

    private static String text(JobEditorActivity editor, int id) {
        return ((TextView) editor.findViewById(id)).getText().toString();
    }

    @Test
    public void setsTheJobOfAnEmployee() {
        TestSupport.login(manager, TestSupport.PASSWORD);
        // Row 0 of the first department is the seller, whose current title, level, department and
        // job number the editor is expected to show.
        JobEditorActivity editor = edit(staff(1), 0);
        assertEquals("销售 普通员工 销售部 A001", text(editor, R.id.et_titles) + " " + text(editor, R.id.tv_level) + " "
                + text(editor, R.id.tv_department) + " " + text(editor, R.id.et_job_number));

        CompanyCalls.pick(editor, R.id.tv_level, "部门经理");
        CompanyCalls.pick(editor, R.id.tv_department, "技术部");
        ((TextView) editor.findViewById(R.id.et_titles)).setText("技术经理");
        ((TextView) editor.findViewById(R.id.et_job_number)).setText("B002");
        AttendanceCalls.click(editor.findViewById(R.id.tv_right));
        waitFor(() -> editor.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        LoginResponse.Login login = TestSupport.login(seller, TestSupport.PASSWORD);
        // The seller's login reads the saved department and role back from the server, and the new
        // level is expected as 10.
        assertEquals("技术部 部门经理 10", login.getDEPARTMENT_NAME() + " " + login.getROLE_NAME() + " " + login.getLEVER());
    }

    @Test
    public void refusesWrongFieldsAndEditsInTheCompanyList() {
        TestSupport.login(manager, TestSupport.PASSWORD);
        // Row 1 of the company list is the seller, since the manager takes row 0.
        final JobEditorActivity editor = edit(staff(0), 1);
        // In the company-wide list the employee comes with his department's id only; its name is looked up.
        waitFor(() -> "销售部".equals(text(editor, R.id.tv_department)));
        // Each case sets the title and the job number, then expects the toast. A title is refused
        // when empty, when it holds a digit, or at 19 characters. A job number is refused when
        // empty or at 20 characters.
        String[][] wrong = {{"", "A001", "职称不能为空！"}, {"销售1", "A001", "职称有误！"}, {"销售销售销售销售销售销售销售销售销售销", "A001", "职称有误！"},
                {"销售", "", "工号不能为空！"}, {"销售", "A0000000000000000001", "工号有误！"}};
        for (String[] fields : wrong) {
            ((TextView) editor.findViewById(R.id.et_titles)).setText(fields[0]);
            ((TextView) editor.findViewById(R.id.et_job_number)).setText(fields[1]);
            AttendanceCalls.click(editor.findViewById(R.id.tv_right));
            assertEquals(fields[2], ShadowToast.getTextOfLatestToast());
        }
        ((TextView) editor.findViewById(R.id.et_job_number)).setText("A009");
        AttendanceCalls.click(editor.findViewById(R.id.tv_right));
        waitFor(() -> editor.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // A normal employee may edit his peers and himself, not his manager.
        TestSupport.login(seller, TestSupport.PASSWORD);
        ListView list = staff(0);
        // After the seller's login, Constants.USER_NAME holds his own name, and his row at
        // position 1 keeps its edit label.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_edit).getVisibility());
        assertEquals(Constants.USER_NAME + " 编辑", CompanyCalls.row(list, 1));
    }
}
