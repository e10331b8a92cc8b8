/*
 * Drives OrganizationalActivity and the EmployeeManagementActivity it starts against the test
 * server, checking which staff rows each entry of the department list leads to. setUp builds one
 * company with a manager, two departments and two employees, then logs the manager in. Each test
 * taps a department row (positions 1 and 2) or the tv_delete view of the row at position 0. It
 * then takes the started screen through CompanyCalls.next and waits with CompanyCalls.shown until
 * the expected number of rows has loaded. The second test keeps its own ActivityController, so it
 * can pause and resume one staff screen after a job change made in JobEditorActivity.
 */
package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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
import org.robolectric.android.controller.ActivityController;

/** Browse the departments, a department's staff and the whole company's. */
@RunWith(RobolectricTestRunner.class)
public class EmployeeManagementActivityTest {

    private String manager;

    /**
     * Display name of the first employee created; the staff rows are expected to begin with it,
     * followed by the edit label.
     */
    private String seller;

    private String buyer;

    @Before
    public void setUp() {
        TestSupport.server();
        manager = newTel();
        TestSupport.newManager(manager);
        // Added in this order, the departments take positions 1 and 2 of the department list,
        // behind the company row at position 0.
        CompanyCalls.addDepartment("销售部");
        CompanyCalls.addDepartment("技术部");
        TestSupport.newEmployee(manager, newTel());
        // Constants.USER_NAME is read right after each newEmployee call, so seller and buyer each
        // hold the name left by their own call.
        seller = Constants.USER_NAME;
        TestSupport.newEmployee(manager, newTel());
        buyer = Constants.USER_NAME;
        // The login comes last, so the screens opened in the tests run with the manager as the
        // current user.
        TestSupport.login(manager, TestSupport.PASSWORD);
    }

    @Test
    public void browsesDepartmentsAndTheirStaff() {
        OrganizationalActivity organization = Robolectric.buildActivity(OrganizationalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrganizationalActivity.class)).setup().get();
        ListView departments = organization.findViewById(R.id.listView);
        // Three rows are expected: the company row and the two departments.
        CompanyCalls.shown(departments, 3);
        assertEquals("销售部", CompanyCalls.row(departments, 1));
        assertEquals("技术部", CompanyCalls.row(departments, 2));

        // The first department is expected to hold both employees, in the order they were created,
        // and its title goes to tv_center.
        departments.performItemClick(departments.getChildAt(1), 1, 0);
        EmployeeManagementActivity staff = CompanyCalls.next(organization, EmployeeManagementActivity.class);
        ListView list = staff.findViewById(R.id.listView);
        CompanyCalls.shown(list, 2);
        assertEquals("销售部", ((TextView) staff.findViewById(R.id.tv_center)).getText().toString());
        assertEquals(seller + " 编辑", CompanyCalls.row(list, 0));
        assertEquals(buyer + " 编辑", CompanyCalls.row(list, 1));

        // The second department has no staff, so the screen is expected to show its notice and
        // hide the list; the wait covers the load.
        departments.performItemClick(departments.getChildAt(2), 2, 0);
        staff = CompanyCalls.next(organization, EmployeeManagementActivity.class);
        final TextView error = staff.findViewById(R.id.tv_error);
        waitFor(() -> "该部门未添加人员".equals(error.getText().toString()));
        assertEquals(View.GONE, staff.findViewById(R.id.listView).getVisibility());

        // The tv_delete view of the company row opens the company-wide list: three rows, with the
        // manager first, since the login in setUp left his name in Constants.USER_NAME.
        departments.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        staff = CompanyCalls.next(organization, EmployeeManagementActivity.class);
        list = staff.findViewById(R.id.listView);
        CompanyCalls.shown(list, 3);
        assertEquals(Constants.CORPORATION_NAME, ((TextView) staff.findViewById(R.id.tv_center)).getText().toString());
        assertEquals(Constants.USER_NAME + " 编辑", CompanyCalls.row(list, 0));
        assertEquals(seller + " 编辑", CompanyCalls.row(list, 1));
        assertEquals(buyer + " 编辑", CompanyCalls.row(list, 2));
    }

    /** An empty department shows its notice; once someone is moved into it, coming back to it shows him. */
    @Test
    public void aDepartmentShowsStaffMovedIntoIt() {
        OrganizationalActivity organization = Robolectric.buildActivity(OrganizationalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrganizationalActivity.class)).setup().get();
        ListView departments = organization.findViewById(R.id.listView);
        CompanyCalls.shown(departments, 3);
        departments.performItemClick(departments.getChildAt(2), 2, 0);
        // Built from the intent the organisation screen started, but through a kept controller, so
        // this same instance can be paused and resumed later.
        ActivityController<EmployeeManagementActivity> controller = Robolectric.buildActivity(EmployeeManagementActivity.class,
                shadowOf(organization).getNextStartedActivity()).setup();
        final TextView error = controller.get().findViewById(R.id.tv_error);
        waitFor(() -> "该部门未添加人员".equals(error.getText().toString()));

        departments.performItemClick(departments.getChildAt(1), 1, 0);
        EmployeeManagementActivity sales = CompanyCalls.next(organization, EmployeeManagementActivity.class);
        ListView staff = sales.findViewById(R.id.listView);
        CompanyCalls.shown(staff, 2);
        // Row 0 of the first department is the seller; the editor moves him to the second
        // department and saves through tv_right, and the editor finishing marks the save as done.
        staff.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        final JobEditorActivity editor = CompanyCalls.next(sales, JobEditorActivity.class);
        CompanyCalls.pick(editor, R.id.tv_department, "技术部");
        AttendanceCalls.click(editor.findViewById(R.id.tv_right));
        waitFor(() -> editor.isFinishing());

        // Pausing and resuming the kept screen makes it load again. It must now list the moved
        // seller, make the list visible and hide the ll_error container.
        controller.pause().resume();
        ListView list = controller.get().findViewById(R.id.listView);
        CompanyCalls.shown(list, 1);
        assertEquals(seller + " 编辑", CompanyCalls.row(list, 0));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, controller.get().findViewById(R.id.ll_error).getVisibility());
    }
}
