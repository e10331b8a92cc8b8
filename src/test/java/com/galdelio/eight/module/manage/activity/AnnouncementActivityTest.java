/*
 * Drives the announcement list and detail screens under Robolectric against the test server, with
 * a manager and one employee of the manager's company. Each test seeds announcements through
 * AnnounceCalls as the logged-in user and switches login where the viewer matters. It builds
 * AnnouncementActivity through open and polls with waitFor, because the screens load
 * asynchronously. A list row is checked as one joined string from row, so one assertion covers the
 * title, the publisher and both counters. The paging test changes the static
 * NetworkService.httpurl, which every screen reads, and restores it in finally so that later tests
 * reach the server again.
 */
package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.module.manage.activity.AttendanceCalls.rows;
import static com.galdelio.eight.module.manage.activity.AttendanceCalls.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Read announcements (list with read and unread counts, detail with pictures), delete one. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementActivityTest {

    /**
     * Phone numbers serve as logins, and newTel makes both of them fresh for each test, so each
     * test registers new accounts.
     */
    private String manager;
    private String employee;

    @Before
    public void setUp() {
        // The server is set up before the account calls that follow, because they all go through
        // it.
        TestSupport.server();
        manager = newTel();
        employee = newTel();
        TestSupport.newManager(manager);
        TestSupport.newEmployee(manager, employee);
        // setUp ends logged in as the manager, so a test that doesn't log in again acts as the
        // director who may add and delete announcements.
        TestSupport.login(manager, TestSupport.PASSWORD);
    }

    /**
     * Builds the screen from an explicit intent and runs setup through resume, so the first load
     * has already been sent when the caller starts waiting.
     */
    private static AnnouncementActivity open() {
        return Robolectric.buildActivity(AnnouncementActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnnouncementActivity.class)).setup().get();
    }

    /**
     * Joins the row's title, publisher, read label and unread label with single spaces, in the
     * form the assertions below spell out.
     */
    private static String row(ListView list, int position) {
        View row = AttendanceCalls.row(list, position);
        return text(row, R.id.tv_title) + " " + text(row, R.id.tv_publisher) + " " + text(row, R.id.tv_read_num) + " " + text(row, R.id.tv_unread_num);
    }

    @Test
    public void readsTheListAndADetailWithItsPictures() {
        // The third argument is the number of pictures; the detail below checks for two of them on
        // this announcement.
        AnnounceCalls.announce("放假通知", "国庆放假七天", 2);
        AnnounceCalls.announce("开会", "", 0);
        // Read while the manager is still logged in, because the employee's login below replaces
        // Constants.USER_NAME, and the publisher shown is the manager.
        String name = Constants.USER_NAME;
        TestSupport.login(employee, TestSupport.PASSWORD);
        AnnouncementActivity activity = open();
        final ListView list = activity.findViewById(R.id.listView);
        // rows returns -1 until an adapter exists, so waiting for exactly 2 also waits out the
        // first load.
        waitFor(() -> rows(list) == 2);
        assertEquals(View.GONE, activity.findViewById(R.id.iv_right).getVisibility());
        // The newest announcement comes first, and both start with no reader and two unread.
        assertEquals("开会 " + name + " 已读:0 未读:2", row(list, 0));
        assertEquals("放假通知 " + name + " 已读:0 未读:2", row(list, 1));

        // Position 1 is the older announcement. The detail is started for a result, and its intent
        // is taken from the shadow to build the detail screen.
        list.performItemClick(null, 1, 0);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        AnnounceDetailActivity detail = Robolectric.buildActivity(AnnounceDetailActivity.class, started.intent).setup().get();
        final ListView pictures = detail.findViewById(R.id.listView);
        waitFor(() -> pictures.getAdapter() != null);
        assertEquals("放假通知", text(detail.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("发布人：" + name, text(detail.getWindow().getDecorView(), R.id.tv_username));
        // The detail puts leading spaces before the content, so the expected string keeps them.
        assertEquals("         国庆放假七天", text(detail.getWindow().getDecorView(), R.id.tv_content));
        assertEquals(2, pictures.getAdapter().getCount());
        // The employee gets no delete button on the detail.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_right).getVisibility());

        // a pull to refresh shows that the employee has read it
        activity.onRefresh();
        // Opening the detail as the employee counts as a read. After the refresh, the older
        // announcement goes from 0 read and 2 unread to 1 and 1, while the newer one, never
        // opened, stays the same.
        waitFor(() -> row(list, 1).endsWith("已读:1 未读:1"));
        assertEquals("开会 " + name + " 已读:0 未读:2", row(list, 0));
    }

    @Test
    public void aDirectorDeletesOneByLongPress() {
        AnnounceCalls.announce("通知一", "内容", 0);
        AnnounceCalls.announce("通知二", "内容", 1);
        AnnouncementActivity activity = open();
        final ListView list = activity.findViewById(R.id.listView);
        waitFor(() -> rows(list) == 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_right).getVisibility());

        // The long-press listener is called directly with a null view; position 0 is the newest,
        // so 通知二 is the one deleted.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals("确定删除吗？", ReportCalls.dialogInfo());
        ReportCalls.tap(R.id.tv_confirm);
        waitFor(() -> rows(list) == 1);
        assertEquals("通知一", text(AttendanceCalls.row(list, 0), R.id.tv_title));
        // Checks the server as well: only one announcement comes back from the list call.
        assertEquals(1, AnnounceCalls.list().getKey().size());
    }

    @Test
    public void onlyDirectorsDeleteAndPagesHoldTwenty() {
        // Twenty-one announcements overflow a page of twenty, so exactly one falls on the second
        // page.
        for (int i = 1; i <= 21; i++) {
            AnnounceCalls.announce("通知" + i, "", 0);
        }
        TestSupport.login(employee, TestSupport.PASSWORD);
        AnnouncementActivity activity = open();
        final ListView list = activity.findViewById(R.id.listView);
        waitFor(() -> rows(list) == 20);
        // Newest first, so the last one created heads the first page.
        assertEquals("通知21", text(AttendanceCalls.row(list, 0), R.id.tv_title));
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // No dialog appears for an employee, so the long press does nothing there.
        assertNull(ShadowDialog.getLatestDialog());

        // onLoad asks for the next page and appends it, which puts the oldest announcement at
        // position 20.
        activity.onLoad();
        waitFor(() -> rows(list) == 21);
        assertEquals("通知1", text(AttendanceCalls.row(list, 20), R.id.tv_title));
    }

    @Test
    public void offlineOrOvertakenLoadsStopTheirSpinnersAndSkipNoPage() {
        for (int i = 1; i <= 21; i++) {
            AnnounceCalls.announce("通知" + i, "", 0);
        }
        // Kept for restoring in finally, since httpurl is static and shared by every screen.
        String server = NetworkService.httpurl;
        // Nothing answers at this local port, so every request fails and the screen takes its
        // error path.
        NetworkService.httpurl = "http://127.0.0.1:1/";
        try {
            AnnouncementActivity activity = open();
            final ListView list = activity.findViewById(R.id.listView);
            final SwipeRefresh swipe = activity.findViewById(R.id.swipe_refresh);
            final View bar = activity.findViewById(R.id.progressBar);
            // Waits for the first, failed load to end before the pull starts.
            waitFor(() -> bar.getVisibility() == View.GONE);
            // Dragging down from y 100 to 600 starts a pull-to-refresh, which the next assertion
            // checks.
            ReportActivityTest.drag(swipe, 100, 600);
            assertTrue(swipe.isRefreshing());
            // This refresh fails offline, and the spinner must still stop.
            activity.onRefresh();
            waitFor(() -> !swipe.isRefreshing());

            NetworkService.httpurl = server;
            activity.onRefresh();
            // Back online, a refresh loads the first page of twenty.
            waitFor(() -> ReportCalls.rows(list) == 20);
            // a load-more (started as the pull up starts it) still on its way when the list is
            // refreshed is not shown as the refresh
            AnnounceCalls.announce("通知22", "", 0);
            // setLoading marks a load-more as running, as a pull up would. onLoad sends it, and
            // onRefresh overtakes it before it returns.
            swipe.setLoading(true);
            activity.onLoad();
            activity.onRefresh();
            // The wait ends when the footer is gone and the new announcement heads the list.
            // Twenty rows, not 22, show that page two's two rows from the stale load-more were not
            // appended.
            waitFor(() -> list.getFooterViewsCount() == 0 && "通知22".equals(text(AttendanceCalls.row(list, 0), R.id.tv_title)));
            assertEquals(20, ReportCalls.rows(list));

            // Offline again, for a load-more that will fail.
            NetworkService.httpurl = "http://127.0.0.1:1/";
            final int toasts = ShadowToast.shownToastCount();
            // Selecting row 19 puts the list at its end, so the upward drag from 400 to 100 starts
            // a load-more.
            list.setSelection(19);
            ReportActivityTest.drag(swipe, 400, 100);
            // Waits for the error toast, counted from the number taken before the drag, and for
            // the footer to go.
            waitFor(() -> ShadowToast.shownToastCount() > toasts && list.getFooterViewsCount() == 0);
            // the failed page is the one asked for next
            NetworkService.httpurl = server;
            // Retried online, the same load-more brings page two's two rows, 22 in all, which
            // shows the failed page was asked for again and not skipped.
            list.setSelection(19);
            ReportActivityTest.drag(swipe, 400, 100);
            waitFor(() -> ReportCalls.rows(list) == 22);
        } finally {
            // Restored even when an assertion fails, so later tests reach the server.
            NetworkService.httpurl = server;
        }
    }

    @Test
    public void aDeletedAnnouncementAndAUserWithoutACompanyAreRefused() {
        // announce returns the new announcement's id, which is compared below with the extra that
        // the list passes to the detail.
        String id = AnnounceCalls.announce("通知", "", 0);
        AnnouncementActivity activity = open();
        final ListView list = activity.findViewById(R.id.listView);
        waitFor(() -> rows(list) == 1);
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The list passes the announcement id under the key userId.
        assertEquals(id, detail.getStringExtra("userId"));
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ReportCalls.tap(R.id.tv_confirm);
        waitFor(() -> rows(list) == 0);
        // The detail is built from the saved intent after its announcement was deleted, and its
        // load answers with the not-found toast.
        Robolectric.buildActivity(AnnounceDetailActivity.class, detail).setup();
        waitFor(() -> "通告不存在".equals(ShadowToast.getTextOfLatestToast()));

        String stranger = newTel();
        // A registered user who belongs to no company is refused by the list with a toast to join
        // one first.
        TestSupport.register(stranger, TestSupport.PASSWORD);
        TestSupport.login(stranger, TestSupport.PASSWORD);
        open();
        waitFor(() -> "请先加入公司".equals(ShadowToast.getTextOfLatestToast()));
    }
}
