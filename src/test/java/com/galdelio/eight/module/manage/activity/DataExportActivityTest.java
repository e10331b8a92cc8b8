/*
 * Tests the export screen's flow: its checks for a missing month and a missing data type, the
 * "暂无数据" toast for an empty month, and the export of the current month's visits. The export starts
 * ShowWebViewActivity with a title and a URL; the test downloads the CSV from that URL over HTTP
 * and checks its rows, then checks that the share button wraps the URL in a chooser. A separate
 * test shows that an employee gets "没有导出权限". setUp records one visit while the manager is logged
 * in and one after newEmployee, then logs the manager back in.
 */
package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Export data: a manager exports a month of the company's clients, visits or opportunities and opens (and shares) the file. */
@RunWith(RobolectricTestRunner.class)
public class DataExportActivityTest {

    /**
     * The employee's phone number, kept so that onlyManagersExport can log in as them.
     */
    private String employee;
    private DataExportActivity activity;

    @Before
    public void setUp() {
        TestSupport.server();
        String manager = newTel();
        TestSupport.newManager(manager);
        // Recorded after newManager, before the employee exists. The second visit below follows
        // newEmployee.
        ClientCalls.visit(ClientCalls.client("丙公司", "A00001"), "签合同", "王经理", ManageCalls.today() + " 09:00");
        employee = newTel();
        TestSupport.newEmployee(manager, employee);
        ClientCalls.visit(ClientCalls.client("丁公司", "A00001"), "回访", "李经理", ManageCalls.today() + " 15:00");
        // The manager logs in again last, so the screen opens as the manager.
        TestSupport.login(manager, TestSupport.PASSWORD);
        activity = Robolectric.buildActivity(DataExportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DataExportActivity.class)).setup().get();
    }

    @Test
    public void exportsAMonthsVisitsAndSharesTheFile() throws Exception {
        assertEquals("测试公司", text(R.id.tv_company));
        tap(R.id.tv_export);
        assertEquals("请选择导出的月份", ShadowToast.getTextOfLatestToast());
        // The previous month, in which setUp recorded no visits, which leads to the "暂无数据" toast.
        pickMonth(-1);
        tap(R.id.tv_export);
        assertEquals("请选择导出的数据", ShadowToast.getTextOfLatestToast());
        pickData("拜访记录");
        tap(R.id.tv_export);
        waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        // An empty month starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());

        pickMonth(0);
        tap(R.id.tv_export);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The first seven characters of today's date, its year and month, which prefix the
        // expected title.
        String month = ManageCalls.today().substring(0, 7);
        assertEquals(month + "拜访记录", next.getStringExtra("title"));
        ShowWebViewActivity page = Robolectric.buildActivity(ShowWebViewActivity.class, next).setup().get();
        assertEquals(month + "拜访记录", ((TextView) page.findViewById(R.id.tv_center)).getText().toString());
        String url = next.getStringExtra("url");
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // Fetches the exported file from the URL with a plain HTTP client. A header line plus the
        // two visits gives three lines, with the visits in the order they were recorded.
        String csv = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        String[] lines = csv.split("\n");
        assertEquals(3, lines.length);
        assertTrue(lines[1].startsWith("丙公司,签合同,"));
        assertTrue(lines[2].startsWith("丁公司,回访,"));

        page.findViewById(R.id.iv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share button starts a chooser whose wrapped intent carries the URL as its
        // EXTRA_TEXT.
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(url, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void onlyManagersExport() {
        // Only the logged-in user changes; the screen opened by setUp stays. The permission check
        // happens when the export runs.
        TestSupport.login(employee, TestSupport.PASSWORD);
        pickMonth(0);
        pickData("客户资料");
        tap(R.id.tv_export);
        waitFor(() -> "没有导出权限".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks this month (0) or the month the months before it in the date dialog. */
    private void pickMonth(int months) {
        tap(R.id.tv_pick_time);
        java.util.Calendar day = java.util.Calendar.getInstance();
        // A negative number of months goes back in time, and Calendar rolls the year over across
        // January.
        day.add(java.util.Calendar.MONTH, months);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), 1);
        dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pickData(String name) {
        tap(R.id.tv_data);
        ClientCalls.pick(name);
        // The chosen name must appear in the data field once the pick is made.
        assertEquals(name, text(R.id.tv_data));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
