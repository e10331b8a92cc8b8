/*
 * Robolectric tests of the personal performance screen and the overview tables it opens. setUp
 * registers a manager and an employee, who stays logged in, and has the employee add four
 * opportunities to one client: two waiting at 100001, one at 100003, and one at 100002 that is
 * marked failed right away. Each test taps an entry, checks the sign extra the table is started
 * with, builds the table and waits for its four stage rows, then compares each row's text across
 * today, week, month and year.
 */
package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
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

/** Personal performance: per stage, the opportunities added, failed or left waiting, from the user's own figures. */
@RunWith(RobolectricTestRunner.class)
public class PersonalPerformanceActivityTest {

    private String manager;
    private String employeeId;
    private String employeeName;
    private String waiting;

    @Before
    public void setUp() {
        TestSupport.server();
        manager = newTel();
        TestSupport.newManager(manager);
        TestSupport.newEmployee(manager, newTel());
        // Captured here because a later login changes the shared Constants.
        employeeId = Constants.USER_ID;
        employeeName = Constants.USER_NAME;
        String client = ClientCalls.client("甲公司", "A00001");
        // Kept so the test can backdate it for the deferred table.
        waiting = ClientCalls.opportunity(client, "甲一期", "100001");
        ClientCalls.opportunity(client, "甲二期", "100001");
        ClientCalls.opportunity(client, "甲三期", "100003");
        // Failed at once, so it counts in the second row of the failed table and not in the new
        // table.
        ManageCalls.fail(ClientCalls.opportunity(client, "甲四期", "100002"), "甲四期");
    }

    @Test
    public void newFailedAndDeferredOverviews() {
        PersonalPerformanceActivity performance = Robolectric.buildActivity(PersonalPerformanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalPerformanceActivity.class)).setup().get();
        assertEquals("个人业绩", ((TextView) performance.findViewById(R.id.tv_center)).getText().toString());

        OverviewTableActivity table = overview(performance, R.id.tv_new_data, "new");
        assertEquals("今日新增", ((TextView) table.findViewById(R.id.tv_one)).getText().toString());
        ListView list = table.findViewById(R.id.listView);
        // The rows show 1000 per opportunity, so two give 2000. All four periods agree because
        // everything was added today.
        assertEquals("待开发 2/个 2000/元 2/个 2000/元 2/个 2000/元 2/个 2000/元", ManageCalls.row(list, 0));
        assertEquals("有意向 0/个 0/元 0/个 0/元 0/个 0/元 0/个 0/元", ManageCalls.row(list, 1));
        assertEquals("已签单 1/个 1000/元 1/个 1000/元 1/个 1000/元 1/个 1000/元", ManageCalls.row(list, 2));
        table.findViewById(R.id.iv_change).performClick();
        // iv_change toggles the orientation. Idling the main looper lets the first change settle
        // before the second tap.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, table.getRequestedOrientation());
        shadowOf(Looper.getMainLooper()).idle();
        table.findViewById(R.id.iv_change).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, table.getRequestedOrientation());

        list = overview(performance, R.id.tv_failure_data, "fail").findViewById(R.id.listView);
        assertEquals("有意向 1/个 1000/元 1/个 1000/元 1/个 1000/元 1/个 1000/元", ManageCalls.row(list, 1));
        assertEquals("待开发 0/个 0/元 0/个 0/元 0/个 0/元 0/个 0/元", ManageCalls.row(list, 0));

        // Backdated four months, the waiting opportunity shows in the deferred table's first row
        // for today and week but not for month or year.
        ManageCalls.aged(waiting, 4);
        list = overview(performance, R.id.tv_deferred_data, "deferred").findViewById(R.id.listView);
        assertEquals("待开发 1/个 1000/元 1/个 1000/元 0/个 0/元 0/个 0/元", ManageCalls.row(list, 0));
    }

    @Test
    public void aManagerSeesAnEmployeesFiguresAndHisOwnAreEmpty() {
        // The manager views the employee by passing his id and name, and the title is built from
        // that name.
        TestSupport.login(manager, TestSupport.PASSWORD);
        PersonalPerformanceActivity his = Robolectric.buildActivity(PersonalPerformanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalPerformanceActivity.class)
                        .putExtra("userId", employeeId).putExtra("select_result", employeeName)).setup().get();
        assertEquals(employeeName + "的个人业绩", ((TextView) his.findViewById(R.id.tv_center)).getText().toString());
        ListView list = overview(his, R.id.tv_new_data, "new").findViewById(R.id.listView);
        assertEquals("待开发 2/个 2000/元 2/个 2000/元 2/个 2000/元 2/个 2000/元", ManageCalls.row(list, 0));

        PersonalPerformanceActivity mine = Robolectric.buildActivity(PersonalPerformanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalPerformanceActivity.class)).setup().get();
        list = overview(mine, R.id.tv_new_data, "new").findViewById(R.id.listView);
        // The manager's own figures are zero because every opportunity belongs to the employee.
        assertEquals("待开发 0/个 0/元 0/个 0/元 0/个 0/元 0/个 0/元", ManageCalls.row(list, 0));
    }

    /** Taps the overview's entry and opens the table it starts, once its rows are in. */
    private OverviewTableActivity overview(PersonalPerformanceActivity performance, int entry, String sign) {
        performance.findViewById(entry).performClick();
        Intent next = shadowOf(performance).getNextStartedActivity();
        assertEquals(sign, next.getStringExtra("sign"));
        OverviewTableActivity table = Robolectric.buildActivity(OverviewTableActivity.class, next).setup().get();
        final ListView list = table.findViewById(R.id.listView);
        // Rows load asynchronously; four stage rows mean the data is in.
        waitFor(() -> AttendanceCalls.rows(list) == 4);
        return table;
    }
}
