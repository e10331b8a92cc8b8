/*
 * Hosts ManageFragment in a bare FragmentActivity and checks two things: the badge counts that
 * push notices raise on its entries, and which rows it shows to an employee versus a manager.
 * setUp creates a manager and an employee, sets DemoHelper's current user name to Constants.TEL
 * and closes the message database helper. push delivers a notice through PushAgent whose chose
 * value decides which entry's badge grows; the notice is also stored in the UmengMessage table.
 * Opening an entry hides its badge, zeroes its count in the config preferences and starts that
 * entry's screen. Every login is followed by a fresh host, so the tab is built for the new user.
 */
package com.galdelio.eight.module.manage.fragment;

import static com.galdelio.eight.TestSupport.newTel;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.module.communication.DB.UmengDBHelper;
import com.galdelio.eight.module.communication.hyphenate.DemoHelper;
import com.galdelio.eight.module.manage.activity.AnnouncementActivity;
import com.galdelio.eight.module.manage.activity.CompanyManageActivity;
import com.galdelio.eight.module.manage.activity.DataExportActivity;
import com.galdelio.eight.module.manage.activity.EntryManagementActivity;
import com.galdelio.eight.module.manage.activity.LeaveActivity;
import com.galdelio.eight.module.manage.activity.LeaveApprovalActivity;
import com.galdelio.eight.module.manage.activity.PersonalPerformanceActivity;
import com.galdelio.eight.module.manage.activity.TeamPerformanceActivity;
import com.umeng.message.PushAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push notices counted on the Work entries until opened, and the Work tab's rows by the user's LEVER. */
@RunWith(RobolectricTestRunner.class)
public class ManageFragmentTest {

    /**
     * Rows that only a manager sees; for the employee every one of them must be hidden.
     */
    private static final int[] MANAGER_ROWS = {R.id.rl_entry_management, R.id.rl_leave_approval, R.id.rl_rest_management,
            R.id.rl_employee, R.id.ll_no2, R.id.rl_export};

    private String manager;
    private String employee;

    @Before
    public void setUp() {
        TestSupport.server();
        manager = newTel();
        TestSupport.newManager(manager);
        employee = newTel();
        TestSupport.newEmployee(manager, employee);
        DemoHelper.getInstance().setCurrentUserName(Constants.TEL);
        UmengDBHelper.getInstance(RuntimeEnvironment.getApplication()).closeDB();
    }

    @Test
    public void noticesAreCountedOnTheirEntriesUntilOpened() throws Exception {
        FragmentActivity host = host();
        // The tab's other views are found from the root view of one of its rows.
        View tab = host.findViewById(R.id.rl_leave).getRootView();
        // With no notice yet, the leave badge is invisible but still takes up its space.
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.tv_leave_count).getVisibility());
        // Both notices use chose 2, so both count on the leave entry, which then reads 2.
        push(2, "m1");
        push(2, "m2");
        assertEquals("2", text(tab, R.id.tv_leave_count));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_leave_count).getVisibility());
        // Each notice is stored with its message id and chose value, so the last row is m2 with 2.
        Cursor stored = UmengDBHelper.getInstance(host).getReadableDatabase().rawQuery("select msg_id, chose from UmengMessage", null);
        assertEquals(2, stored.getCount());
        stored.moveToLast();
        assertEquals("m2 2", stored.getString(0) + " " + stored.getString(1));
        stored.close();

        tab.findViewById(R.id.rl_leave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.tv_leave_count).getVisibility());
        // The -1 default fails this check if the key was never written, so opening the entry must
        // store a count of 0.
        assertEquals(0, host.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("MessageLeaveOKCount", -1));
        assertEquals(LeaveActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        TestSupport.login(manager, TestSupport.PASSWORD);
        host = host();
        tab = host.findViewById(R.id.rl_leave).getRootView();
        // For the manager, chose 1, 3 and 4 feed the leave approval, announcement and entry
        // badges. The two chose 4 notices make the entry badge read 2, giving 1 1 2.
        push(1, "m3");
        push(3, "m4");
        push(4, "m5");
        push(4, "m6");
        assertEquals("1 1 2", text(tab, R.id.tv_leave_apply_count) + " " + text(tab, R.id.tv_announcement_count) + " " + text(tab, R.id.tv_entry_count));
        int[][] opens = {{R.id.rl_leave_approval, R.id.tv_leave_apply_count}, {R.id.rl_announcement, R.id.tv_announcement_count},
                {R.id.rl_entry_management, R.id.tv_entry_count}};
        Class<?>[] screens = {LeaveApprovalActivity.class, AnnouncementActivity.class, EntryManagementActivity.class};
        // Each opened entry hides its own badge and starts the screen at the same index in
        // screens.
        for (int i = 0; i < opens.length; i++) {
            tab.findViewById(opens[i][0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.INVISIBLE, tab.findViewById(opens[i][1]).getVisibility());
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
        // Opening the entry row also zeroes its stored count.
        assertEquals(0, host.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("MessageEntryCount", -1));
    }

    @Test
    public void theRowsFollowTheUsersLever() {
        // Built before any login, for the user that setUp left current; the checks below show that
        // this user is not given the manager rows.
        View tab = host().findViewById(R.id.rl_leave).getRootView();
        assertEquals("工作管理", text(tab, R.id.tv_center));
        for (int row : MANAGER_ROWS) {
            assertEquals(View.GONE, tab.findViewById(row).getVisibility());
        }
        // The sign row is shown to every user.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_sign).getVisibility());

        TestSupport.login(manager, TestSupport.PASSWORD);
        FragmentActivity host = host();
        tab = host.findViewById(R.id.rl_leave).getRootView();
        for (int row : MANAGER_ROWS) {
            assertEquals(View.VISIBLE, tab.findViewById(row).getVisibility());
        }
        // Entries a manager can open, each paired by index with the screen it must start.
        int[] entries = {R.id.rl_employee, R.id.rl_export, R.id.ll_personal_performance, R.id.ll_team_performance};
        Class<?>[] screens = {CompanyManageActivity.class, DataExportActivity.class, PersonalPerformanceActivity.class, TeamPerformanceActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tab.findViewById(entries[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    /** The Work tab on a screen of its own, as the main screen shows it. */
    private static FragmentActivity host() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, and idling the main looper then runs the work
        // its views post.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ManageFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** A push notice of the kind arrives, as the push service sends it. */
    private static void push(int chose, String id) throws Exception {
        // The chose value sits in the notice body next to the display fields, and msg_id gives
        // each notice its own stored row.
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).deliver("{\"display_type\":\"notification\",\"msg_id\":\"" + id
                + "\",\"body\":{\"ticker\":\"八号\",\"title\":\"八号\",\"text\":\"新消息\",\"after_open\":\"go_app\",\"chose\":" + chose + "}}");
        // Idling lets the delivery's main-thread work update the badges before the caller reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
