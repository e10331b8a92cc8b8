/*
 * Runs the report screens against the test server as a freshly made manager. setUp builds the
 * report list and waits for its empty first load. add() taps the list's add button and returns the
 * recorded request. save() confirms the add screen and delivers its result to the list by hand,
 * since Robolectric records started screens without launching them. Each test then checks the list
 * row, the uploaded pictures or the server's draft.
 */
package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.module.manage.activity.ReportCalls.row;
import static com.galdelio.eight.module.manage.activity.ReportCalls.rows;
import static com.galdelio.eight.module.manage.activity.ReportCalls.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.ReportDetailResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Write a daily, weekly and monthly report with a picture, discard a new draft. */
@RunWith(RobolectricTestRunner.class)
public class AddReportActivityTest {

    /**
     * Built anew in setUp for every test; add() and save() both act on this instance.
     */
    private ReportActivity list;
    private ListView listView;

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.newManager(newTel());
        list = Robolectric.buildActivity(ReportActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)).setup().get();
        listView = list.findViewById(R.id.listView);
        waitFor(() -> rows(listView) == 0);
    }

    /** Taps the list's add button; the add screen it opens, started as it is started. */
    private ShadowActivity.IntentForResult add() throws InterruptedException {
        ReportCalls.later();
        AttendanceCalls.click(list.findViewById(R.id.iv_right));
        // The add screen is not started straight from the tap, so the test polls with peek, which
        // leaves the request in place for the get that follows.
        waitFor(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
        return shadowOf(list).getNextStartedActivityForResult();
    }

    private static AddReportActivity open(Intent intent) {
        return Robolectric.buildActivity(AddReportActivity.class, intent).setup().get();
    }

    private static void type(Activity add, String summary, String plan) {
        ((EditText) add.findViewById(R.id.et_work_summary)).setText(summary);
        ((EditText) add.findViewById(R.id.et_work_plan)).setText(plan);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Saves and confirms; the list gets the add screen's result. */
    private void save(ShadowActivity.IntentForResult started, final AddReportActivity add) {
        AttendanceCalls.click(add.findViewById(R.id.tv_right));
        // Saving first asks for confirmation in a dialog, and only confirming sends the report.
        assertEquals("确定提交吗？", ReportCalls.dialogInfo());
        ReportCalls.tap(R.id.tv_confirm);
        waitFor(add::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The add screen's result intent is forwarded too, since it carries the report type under
        // select_result.
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
    }

    @Test
    public void writesADailyReportWithAPhoto() throws Exception {
        ShadowActivity.IntentForResult started = add();
        // Without a tab chosen the request is for a daily report, and it already carries a draft's
        // id under sth_id.
        assertEquals("日报", started.intent.getStringExtra("sign"));
        assertNotNull(started.intent.getStringExtra("sth_id"));
        AddReportActivity add = open(started.intent);
        assertEquals("添加日报", text(add, R.id.tv_center));

        AttendanceCalls.click(add.findViewById(R.id.tv_right));
        // An empty summary and plan are refused with a toast.
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());

        type(add, "完成了报表", "明天开会");
        ReportCalls.camera(add);
        shown(add.findViewById(R.id.iv_delete));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // A daily report's list row shows its date, so the date is read before saving.
        String date = text(add, R.id.tv_date);
        save(started, add);
        assertEquals("日报", shadowOf(add).getResultIntent().getStringExtra("select_result"));

        waitFor(() -> rows(listView) == 1);
        assertEquals(date, row(listView, 0));
        listView.performItemClick(null, 0, 0);
        // Tapping the row starts a screen whose select_result extra holds the report's
        // attachments: the one photo taken.
        List<?> attachments = (List<?>) shadowOf(list).getNextStartedActivity().getSerializableExtra("select_result");
        assertEquals(1, attachments.size());
    }

    @Test
    public void aPhotoTakenWhileTheScreenIsRecreatedIsUploaded() throws Exception {
        ActivityController<AddReportActivity> screen = Robolectric.buildActivity(AddReportActivity.class, add().intent).setup();
        type(screen.get(), "完成了报表", "明天开会");
        // The capture request is kept so its result can be delivered to the recreated instance,
        // which must still upload the photo.
        Intent capture = ReportCalls.takePicture(screen.get());
        // the system recreates the screen while the camera app is in front
        screen.recreate();
        AddReportActivity add = screen.get();
        // Typed text survives the recreation.
        assertEquals("完成了报表", text(add, R.id.et_work_summary));
        shadowOf(add).receiveResult(capture, Activity.RESULT_OK, null);
        shown(add.findViewById(R.id.iv_delete));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void writesWeeklyWithAPickedPictureAndMonthly() throws Exception {
        // Switching to the weekly tab first makes the add button start a weekly report.
        AttendanceCalls.click(list.findViewById(R.id.tv_week));
        ShadowActivity.IntentForResult started = add();
        AddReportActivity add = open(started.intent);
        assertEquals("添加周报", text(add, R.id.tv_center));
        type(add, "本周总结", "下周计划");
        ReportCalls.gallery(add);
        shown(add.findViewById(R.id.iv_delete));
        // A weekly or monthly row shows its period as start~end.
        String week = text(add, R.id.tv_start_time) + "~" + text(add, R.id.tv_end_time);
        save(started, add);
        waitFor(() -> rows(listView) == 1);
        assertEquals(week, row(listView, 0));

        AttendanceCalls.click(list.findViewById(R.id.tv_month));
        // The monthly tab has no reports yet; waiting for its empty load keeps the row count below
        // from seeing the weekly report.
        waitFor(() -> rows(listView) == 0);
        started = add();
        add = open(started.intent);
        assertEquals("添加月报", text(add, R.id.tv_center));
        type(add, "本月总结", "下月计划");
        String month = text(add, R.id.tv_start_time) + "~" + text(add, R.id.tv_end_time);
        save(started, add);
        waitFor(() -> rows(listView) == 1);
        assertEquals(month, row(listView, 0));
    }

    @Test
    public void datesChangeOnlyWhenRepairIsChecked() throws Exception {
        AddReportActivity add = open(add().intent);
        AttendanceCalls.click(add.findViewById(R.id.tv_date));
        // Without the repair box checked, the date opens no picker; no dialog has been shown at
        // all so far in this test.
        assertNull(ShadowDialog.getLatestDialog());
        AttendanceCalls.click(add.findViewById(R.id.rb_repair));
        AttendanceCalls.click(add.findViewById(R.id.tv_date));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void discardingANewReportDeletesItsDraft() throws Exception {
        Intent intent = add().intent;
        // The draft id made for this new report, used below to query the server.
        final String draft = intent.getStringExtra("sth_id");
        AddReportActivity add = open(intent);
        // Some text makes the screen count as changed, so leaving it asks before discarding.
        type(add, "写了一半", "");

        AttendanceCalls.click(add.findViewById(R.id.iv_left));
        assertEquals("已添加数据，确定放弃吗", ReportCalls.dialogInfo());
        ReportCalls.tap(R.id.tv_confirm);
        waitFor(add::isFinishing);

        final Object[] got = new Object[1];
        NetworkService.getInstance().getDayReport(Constants.USER_ID, draft, new NetworkService.OnHttpResponseListener<ReportDetailResponse>() {
            public void onSuccess(ReportDetailResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        // Asking the server for the draft after discarding returns no entries: it was deleted.
        assertEquals(0, TestSupport.<ReportDetailResponse>ok(got).getKey().size());
    }
}
