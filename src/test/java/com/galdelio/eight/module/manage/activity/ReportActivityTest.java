/*
 * Drives the report list screen end to end on Robolectric against the server that
 * TestSupport.server() prepares, with the reports made beforehand through ReportCalls as the
 * logged-in user. Each test builds ReportActivity with an intent, waits with waitFor until the
 * list's adapter reaches a row count, then acts through real touch drags (drag), dialog taps or
 * direct onRefresh/onLoad calls. The tests cover day and week tabs, pages of 20 rows, deleting
 * with a long press, and the read-only view of another user's reports. The last test repoints the
 * static NetworkService.httpurl at an unreachable address and restores it in a finally block,
 * because the field is shared by every later test.
 */
package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.module.manage.activity.ReportCalls.row;
import static com.galdelio.eight.module.manage.activity.ReportCalls.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.view.SwipeRefresh;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Browse my reports by type, delete one; another user's reports are read-only. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its first load is
     * already requested when this returns.
     */
    private static ReportActivity open(Intent intent) {
        return Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
    }

    /**
     * With no "userId" extra the screen lists the logged-in user's own reports;
     * anotherUsersReportsAreReadOnly adds the extra to the same intent.
     */
    private static Intent mine() {
        return new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class);
    }

    @Test
    public void browsesReportsByTypeWithRefreshAndLoadMore() {
        TestSupport.newManager(newTel());
        // 21 reports is one more than the first page of 20, so the first load shows 20 and one
        // load-more adds exactly one row.
        for (int i = 0; i < 21; i++) {
            ReportCalls.daily("总结" + i, "2024-05-01");
        }
        // The weekly report only shows under the week tab, so the day tab's counts stay at 20 and
        // 21.
        ReportCalls.weekly("周总结", "2024-04-01", "2024-04-07");
        ReportActivity activity = open(mine());
        final ListView list = activity.findViewById(R.id.listView);
        final SwipeRefresh swipe = activity.findViewById(R.id.swipe_refresh);
        waitFor(() -> rows(list) == 20);

        // The list scrolls to its last row so that the pull up below counts as reaching the end
        // and starts a load-more.
        list.setSelection(19);
        drag(swipe, 400, 100);
        waitFor(() -> rows(list) == 21);

        // A 22nd report with a later date: after the refresh the list shows 20 again rather than
        // 22, and its first row is this date, so a refresh reloads only the first page, newest
        // first.
        ReportCalls.daily("新总结", "2024-05-02");
        list.setSelection(0);
        drag(swipe, 100, 600);
        assertTrue(swipe.isRefreshing());
        // The layout calls onRefresh when its spinner's view animation ends, which Robolectric does not run.
        activity.onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(20, rows(list));
        assertEquals("2024-05-02", row(list, 0));

        // Changing to the week tab replaces the rows with that tab's single report, whose row
        // joins its start and end dates with "~".
        AttendanceCalls.click(activity.findViewById(R.id.tv_week));
        waitFor(() -> rows(list) == 1);
        assertEquals("2024-04-01~2024-04-07", row(list, 0));
    }

    @Test
    public void longPressDeletesMyReport() {
        TestSupport.newManager(newTel());
        ReportCalls.daily("旧", "2024-05-01");
        ReportCalls.daily("新", "2024-05-02");
        ReportActivity activity = open(mine());
        final ListView list = activity.findViewById(R.id.listView);
        waitFor(() -> rows(list) == 2);

        // The listener is called directly with a null view; row 0 is the newer report because the
        // list is newest first.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ReportCalls.tap(R.id.tv_delete);
        // After the delete the only row left is the older report, so the row deleted was the one
        // long-pressed.
        waitFor(() -> rows(list) == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2024-05-01", row(list, 0));
    }

    @Test
    public void anotherUsersReportsAreReadOnly() {
        String manager = newTel();
        TestSupport.newManager(manager);
        TestSupport.newEmployee(manager, newTel());
        // ReportCalls writes as Constants.USER_ID, so the daily report below belongs to this user;
        // its id is kept before the manager logs back in and replaces it.
        String employee = Constants.USER_ID;
        ReportCalls.daily("员工总结", "2024-05-01");
        TestSupport.login(manager, TestSupport.PASSWORD);

        // The "userId" extra makes the list show that user's reports while the manager is logged
        // in.
        ReportActivity activity = open(mine().putExtra("userId", employee));
        final ListView list = activity.findViewById(R.id.listView);
        waitFor(() -> rows(list) == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.iv_right).getVisibility());
        // No long-press listener means another user's report has no way to be deleted.
        assertNull(list.getOnItemLongClickListener());

        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // The detail intent passes the same user id on, and the detail screen then hides its
        // tv_right button.
        assertEquals(employee, detail.getStringExtra("userId"));
        ReportDetailActivity read = Robolectric.buildActivity(ReportDetailActivity.class, detail).setup().get();
        waitFor(() -> "员工总结".equals(((android.widget.TextView) read.findViewById(R.id.tv_work_summary)).getText().toString()));
        assertEquals(View.GONE, read.findViewById(R.id.tv_right).getVisibility());
    }

    @Test
    public void offlineOrOvertakenLoadsStopTheirSpinnersAndSkipNoPage() {
        TestSupport.newManager(newTel());
        for (int i = 0; i < 21; i++) {
            ReportCalls.daily("总结" + i, "2024-05-01");
        }
        ReportCalls.weekly("周总结", "2024-04-01", "2024-04-07");
        // The real address is saved so that it can be put back both mid-test and in the finally
        // block.
        String server = NetworkService.httpurl;
        // Port 1 on the loopback address has no server, so every call fails and the screen goes
        // through its failure path.
        NetworkService.httpurl = "http://127.0.0.1:1/";
        try {
            ReportActivity activity = open(mine());
            final ListView list = activity.findViewById(R.id.listView);
            final SwipeRefresh swipe = activity.findViewById(R.id.swipe_refresh);
            final View bar = activity.findViewById(R.id.progressBar);
            // The first load fails, and the progress bar disappearing is the only sign that it
            // finished.
            waitFor(() -> bar.getVisibility() == View.GONE);
            drag(swipe, 100, 600);
            assertTrue(swipe.isRefreshing());
            activity.onRefresh();
            // Even a failed refresh must stop the spinner; otherwise this wait runs out.
            waitFor(() -> !swipe.isRefreshing());

            NetworkService.httpurl = server;
            activity.onRefresh();
            waitFor(() -> rows(list) == 20);
            // a load-more (started as the pull up starts it) still on its way when the week tab is
            // chosen is not shown there
            swipe.setLoading(true);
            activity.onLoad();
            activity.findViewById(R.id.tv_week).performClick();
            // The wait needs the footer gone, one row, and that row a week range; any row from the
            // overtaken day page would break the count or the "~" check.
            waitFor(() -> list.getFooterViewsCount() == 0 && rows(list) == 1 && row(list, 0).contains("~"));

            AttendanceCalls.click(activity.findViewById(R.id.tv_day));
            waitFor(() -> rows(list) == 20);
            NetworkService.httpurl = "http://127.0.0.1:1/";
            // The toast count is read first, so a toast shown earlier cannot satisfy the wait
            // below.
            final int toasts = ShadowToast.shownToastCount();
            list.setSelection(19);
            drag(swipe, 400, 100);
            waitFor(() -> ShadowToast.shownToastCount() > toasts && list.getFooterViewsCount() == 0);
            // the failed page is the one asked for next
            NetworkService.httpurl = server;
            list.setSelection(19);
            drag(swipe, 400, 100);
            // 21 rows means the retried load-more fetched the page that had failed, rather than
            // skipping it.
            waitFor(() -> rows(list) == 21);
        } finally {
            // Put back even when an assertion throws, because the static address would otherwise
            // break every later test.
            NetworkService.httpurl = server;
        }
    }

    /** A finger drag over the list from one height to another (pull up to load more, pull down to refresh). */
    static void drag(View view, float fromY, float toY) {
        // Idles 100 ms first so that earlier animations and posted work settle before the gesture
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // Ten moves of equal steps; from 400 to 100 they land at 370, 340 and so on down to 100,
        // 10 ms apart, and the up event follows at 120 ms.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, 100, toY, 0));
        // A second of idle lets the layout's release handling and any load it starts proceed
        // before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
