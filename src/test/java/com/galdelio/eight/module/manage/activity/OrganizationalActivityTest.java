/*
 * Robolectric tests of the department list. A freshly registered manager adds, renames and deletes
 * departments through the add dialog and the actions revealed by sliding a row, while an employee
 * gets the same list without those controls. CompanyCalls reads and drives the rows and waits for
 * the list to reach a given row count or text before the test goes on, and toasts confirm each
 * server reply. In these tests row 0 is the company itself, so departments start at row 1.
 */
package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A manager adds, renames and deletes departments (the rows slide open to edit or delete); staff only browse. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationalActivityTest {

    private String manager;

    @Before
    public void setUp() {
        // Called for its side effect before the manager is registered; its result is not needed
        // here.
        TestSupport.server();
        manager = newTel();
        TestSupport.newManager(manager);
    }

    /**
     * Opened with a plain intent, so the screen serves whoever is logged in at that moment.
     */
    private static OrganizationalActivity open() {
        return Robolectric.buildActivity(OrganizationalActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrganizationalActivity.class)).setup().get();
    }

    @Test
    public void addsRenamesAndDeletesDepartments() {
        OrganizationalActivity organization = open();
        final ListView list = organization.findViewById(R.id.listView);
        // A new company lists only its own row.
        CompanyCalls.shown(list, 1);
        assertEquals(Constants.CORPORATION_NAME, CompanyCalls.row(list, 0));
        // The company's row, tapped beside its name, opens the whole company's staff as the name does.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("CorporationAction_findEmployeeAll.action", shadowOf(organization).getNextStartedActivity().getStringExtra("sign"));

        AttendanceCalls.click(organization.findViewById(R.id.iv_right));
        CompanyCalls.dialog(R.id.et_add_department, "销售部", R.id.tv_confirm);
        CompanyCalls.shown(list, 2);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        AttendanceCalls.click(organization.findViewById(R.id.iv_right));
        CompanyCalls.dialog(R.id.et_add_department, "技术部", R.id.tv_confirm);
        CompanyCalls.shown(list, 3);
        assertEquals("销售部", CompanyCalls.row(list, 1));
        assertEquals("技术部", CompanyCalls.row(list, 2));

        // Swiping row 1 by 400 reveals its edit and delete actions, whose labels the row text then
        // includes.
        CompanyCalls.swipe(list, 1, 400);
        assertEquals("销售部 编辑 删除", CompanyCalls.row(list, 1));
        CompanyCalls.tap(list.getChildAt(1), "编辑");
        CompanyCalls.dialog(R.id.et_add_department, "市场部", R.id.tv_confirm);
        CompanyCalls.shows(list, 1, "市场部");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        CompanyCalls.swipe(list, 2, 400);
        CompanyCalls.tap(list.getChildAt(2), "删除");
        // Deleting the third row leaves two: the company and the renamed department.
        CompanyCalls.shown(list, 2);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("市场部", CompanyCalls.row(list, 1));
    }

    @Test
    public void refusesWhatTheRulesForbid() {
        CompanyCalls.addDepartment("销售部");
        // The new employee is now logged in, so the add button is hidden and a swipe reveals no
        // actions.
        TestSupport.newEmployee(manager, newTel());
        OrganizationalActivity organization = open();
        ListView list = organization.findViewById(R.id.listView);
        CompanyCalls.shown(list, 2);
        assertEquals(View.GONE, organization.findViewById(R.id.iv_right).getVisibility());
        CompanyCalls.swipe(list, 1, 400);
        assertEquals("销售部", CompanyCalls.row(list, 1));

        // Logging back in as the manager brings the controls back.
        TestSupport.login(manager, TestSupport.PASSWORD);
        organization = open();
        list = organization.findViewById(R.id.listView);
        CompanyCalls.shown(list, 2);
        AttendanceCalls.click(organization.findViewById(R.id.iv_right));
        // A blank name keeps the dialog open.
        assertTrue(CompanyCalls.dialog(R.id.et_add_department, "  ", R.id.tv_confirm).isShowing());
        final Dialog twice = CompanyCalls.dialog(R.id.et_add_department, "销售部", R.id.tv_confirm);
        // A duplicate name closes the dialog once the server refuses it with a toast.
        waitFor(() -> !twice.isShowing());
        assertEquals("部门已存在", ShadowToast.getTextOfLatestToast());

        CompanyCalls.swipe(list, 1, 400);
        CompanyCalls.tap(list.getChildAt(1), "删除");
        // The server refuses this delete with a toast, and the row and the count of two both stay.
        waitFor(() -> "该部门还有员工，不能删除".equals(ShadowToast.getTextOfLatestToast()));
        CompanyCalls.shows(list, 1, "销售部");
        assertEquals(2, list.getCount());
    }
}
