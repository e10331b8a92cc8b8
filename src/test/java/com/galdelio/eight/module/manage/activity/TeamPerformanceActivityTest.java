/*
 * Drives the team performance screen under Robolectric against the stub server that setUp starts,
 * and checks each stage comparison table it opens. setUp creates a manager and one employee, then
 * gives the employee's client three opportunities in different states. Only after that does it log
 * in as the manager, so the tables show the employee's figures in the employee's row.
 * comparesTheTeam picks each stage through comparison, which clicks the stage's child, checks the
 * launch intent and builds the table screen from that same intent. comparison then waits for the
 * table's rows before the test reads them.
 */
package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;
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

/** Team performance: one comparison per stage, one row per employee the user manages. */
@RunWith(RobolectricTestRunner.class)
public class TeamPerformanceActivityTest {

    private String manager;
    private String employee;
    private String employeeName;

    @Before
    public void setUp() {
        TestSupport.server();
        manager = newTel();
        TestSupport.newManager(manager);
        employee = newTel();
        TestSupport.newEmployee(manager, employee);
        // Captured before the manager logs in. The employee row is compared with this name, while
        // Constants.USER_NAME, read after login, gives the manager's row.
        employeeName = Constants.USER_NAME;
        String client = ClientCalls.client("乙公司", "A00001");
        // One opportunity is aged by 13, one is left as it is and one is failed. This gives the
        // employee one entry in each stage checked below.
        ManageCalls.aged(ClientCalls.opportunity(client, "乙一期", "100001"), 13);
        ClientCalls.opportunity(client, "乙二期", "100001");
        ManageCalls.fail(ClientCalls.opportunity(client, "乙三期", "100002"), "乙三期");
        // Logging in last makes the manager the current user, whose id every table intent must
        // carry.
        TestSupport.login(manager, TestSupport.PASSWORD);
    }

    @Test
    public void comparesTheTeam() {
        TeamPerformanceActivity team = open();
        assertEquals("团队业绩", ((TextView) team.findViewById(R.id.tv_center)).getText().toString());

        // Group 0, child 0 opens the first stage's comparison, with two rows: the manager's and
        // the employee's.
        ListView list = comparison(team, 0, 0, "新增待开发数据对比", 2);
        // Row 0 is the logged-in manager, who owns no opportunities, so every count and amount is
        // zero.
        assertEquals(Constants.USER_NAME + " 0/个 0/元 0/个 0/元 0/个 0/元 0/个 0/元", ManageCalls.row(list, 0));
        assertEquals(employeeName + " 1/个 1000/元 1/个 1000/元 1/个 1000/元 1/个 1000/元", ManageCalls.row(list, 1));

        list = comparison(team, 1, 0, "待开发延期数据对比", 2);
        assertEquals(employeeName + " 1/个 1000/元 1/个 1000/元 1/个 1000/元 1/个 1000/元", ManageCalls.row(list, 1));
        // The failure comparison is the second child of group 2, not the first.
        list = comparison(team, 2, 1, "有意向失败数据对比", 2);
        assertEquals(employeeName + " 1/个 1000/元 1/个 1000/元 1/个 1000/元 1/个 1000/元", ManageCalls.row(list, 1));
    }

    private TeamPerformanceActivity open() {
        return Robolectric.buildActivity(TeamPerformanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamPerformanceActivity.class)).setup().get();
    }

    /** Opens the group, taps its child and opens the table it starts, once its rows are in. */
    private ListView comparison(TeamPerformanceActivity team, int group, int child, String sign, final int rows) {
        ExpandableListView groups = team.findViewById(R.id.expandable_listView);
        groups.expandGroup(group);
        // The packed child position is turned into a flat list position, which counts the child
        // only after its group has been expanded.
        int position = groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        // Clicking with a null view still reaches the list's child click handling, which starts
        // the table screen.
        groups.performItemClick(null, position, 0);
        Intent next = shadowOf(team).getNextStartedActivity();
        assertEquals(sign, next.getStringExtra("sign"));
        // The table is asked for the logged-in manager's id, not the employee's.
        assertEquals(Constants.USER_ID, next.getStringExtra("userId"));
        // Building from the captured intent gives the table the same sign and userId extras that
        // were just checked.
        OverviewTableActivity table = Robolectric.buildActivity(OverviewTableActivity.class, next).setup().get();
        assertEquals(sign, ((TextView) table.findViewById(R.id.tv_center)).getText().toString());
        final ListView list = table.findViewById(R.id.listView);
        // The rows arrive asynchronously from the stub server, so the row count is polled rather
        // than read once.
        waitFor(() -> AttendanceCalls.rows(list) == rows);
        return list;
    }
}
