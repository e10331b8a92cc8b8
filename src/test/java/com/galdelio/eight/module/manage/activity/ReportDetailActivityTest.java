/*
 * Tests the report detail screen by opening it the way the list does: openRow builds
 * ReportActivity, waits for its rows, taps one, and builds ReportDetailActivity from the intent
 * the tap started. Reading checks each text field and the url handed to the big-image screen when
 * the picture is tapped. Editing starts AddReportActivity for a result, changes text and picture,
 * confirms, and feeds that activity's result intent back to the detail screen, which must then
 * show the new summary and the new picture or none. Every test starts with a new manager logged
 * in, so the reports made belong to that manager.
 */
package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.module.manage.activity.ReportCalls.rows;
import static com.galdelio.eight.module.manage.activity.ReportCalls.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.ReportResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** Read a report and its attachment, edit my report. */
@RunWith(RobolectricTestRunner.class)
public class ReportDetailActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.newManager(newTel());
    }

    /** Opens my report list and taps a row; the detail screen, started as the list starts it. */
    private static ReportDetailActivity openRow(final int position, int rowCount) {
        // The list opens without a "userId" extra, so it shows the logged-in manager's own
        // reports.
        ReportActivity list = Robolectric.buildActivity(ReportActivity.class, new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)).setup().get();
        final ListView listView = list.findViewById(R.id.listView);
        // rowCount lets the caller wait for every report to be listed before tapping; tapping
        // sooner could hit a missing row.
        waitFor(() -> rows(listView) == rowCount);
        listView.performItemClick(null, position, 0);
        // The detail screen is built from the intent the list started, so it gets the same extras
        // a real tap gives it.
        return Robolectric.buildActivity(ReportDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void readsAReportAndItsPicture() throws Exception {
        String id = ReportCalls.daily("完成了报表", "2024-05-01");
        // The picture is attached after the report is submitted, so the detail screen finds it
        // when it loads the report.
        String path = ReportCalls.attach(id);
        // LoginActivity keeps the user's own name under his id
        RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
                .putString(Constants.USER_ID, Constants.USER_NAME).commit();

        final ReportDetailActivity detail = openRow(0, 1);
        waitFor(() -> "完成了报表".equals(text(detail, R.id.tv_work_summary)));
        assertEquals("2024-05-01", text(detail, R.id.tv_date));
        assertEquals("计划", text(detail, R.id.tv_work_plan));
        assertEquals("问题", text(detail, R.id.tv_work_problem));
        assertEquals("体会", text(detail, R.id.tv_feedback_title));
        // The title joins the name stored under the user's id in the "config" preferences with
        // "的日报".
        assertEquals(Constants.USER_NAME + "的日报", text(detail, R.id.tv_center));

        // Tapping the picture opens the big-image screen with the server address followed by the
        // stored path.
        AttendanceCalls.click(detail.findViewById(R.id.iv_upload_pic));
        Intent big = shadowOf(detail).getNextStartedActivity();
        assertEquals(NetworkService.httpurl + path, big.getStringExtra("url"));
    }

    @Test
    public void editsMyReportAndReplacesItsPicture() throws Exception {
        // The older report is listed second, at position 1, because the list is newest first.
        String older = ReportCalls.daily("旧总结", "2024-05-01");
        String oldPath = ReportCalls.attach(older);
        ReportCalls.daily("另一篇", "2024-05-02");

        final ReportDetailActivity detail = openRow(1, 2);
        waitFor(() -> "旧总结".equals(text(detail, R.id.tv_work_summary)));
        AttendanceCalls.click(detail.findViewById(R.id.tv_right));
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        // The edit screen knows it is editing from the "edit" extra, and it opens filled with the
        // report's summary.
        assertEquals("edit", started.intent.getStringExtra("edit"));
        AddReportActivity add = Robolectric.buildActivity(AddReportActivity.class, started.intent).setup().get();
        assertEquals("旧总结", text(add, R.id.et_work_summary));

        ((EditText) add.findViewById(R.id.et_work_summary)).setText("新总结");
        // Deleting the old picture shows the upload button again; a new picture then brings the
        // delete button back.
        AttendanceCalls.click(add.findViewById(R.id.iv_delete));
        shown(add.findViewById(R.id.iv_upload_attachment));
        ReportCalls.camera(add);
        shown(add.findViewById(R.id.iv_delete));
        AttendanceCalls.click(add.findViewById(R.id.tv_right));
        // Saving asks for confirmation in a dialog, and the screen finishes only after tv_confirm
        // is tapped.
        ReportCalls.tap(R.id.tv_confirm);
        waitFor(add::isFinishing);

        Intent result = shadowOf(add).getResultIntent();
        // The edited report's attachments come back in the "sign" extra as DAILY_ACCESSORYEntity
        // items; the new upload's path must differ from the old one.
        List<?> attachments = (List<?>) result.getSerializableExtra("sign");
        String newPath = ((ReportResponse.Report.DAILY_ACCESSORYEntity) attachments.get(0)).getDAILY_PATH();
        assertNotEquals(oldPath, newPath);
        // The result is fed back through the same intent the detail screen started, as the system
        // would deliver it.
        shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK, result);
        waitFor(() -> "新总结".equals(text(detail, R.id.tv_work_summary)));
        AttendanceCalls.click(detail.findViewById(R.id.iv_upload_pic));
        assertEquals(NetworkService.httpurl + newPath, shadowOf(detail).getNextStartedActivity().getStringExtra("url"));

        // edited again: the picture deleted and saved without a new one
        AttendanceCalls.click(detail.findViewById(R.id.tv_right));
        ShadowActivity.IntentForResult again = shadowOf(detail).getNextStartedActivityForResult();
        AddReportActivity edit = Robolectric.buildActivity(AddReportActivity.class, again.intent).setup().get();
        AttendanceCalls.click(edit.findViewById(R.id.iv_delete));
        shown(edit.findViewById(R.id.iv_upload_attachment));
        AttendanceCalls.click(edit.findViewById(R.id.tv_right));
        ReportCalls.tap(R.id.tv_confirm);
        waitFor(edit::isFinishing);
        shadowOf(detail).receiveResult(again.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // Saving with the picture deleted leaves the detail screen with no drawable.
        assertNull(((ImageView) detail.findViewById(R.id.iv_upload_pic)).getDrawable());
        // Earlier big-image starts are cleared, so the null check below sees only what this tap
        // starts.
        shadowOf(detail).clearNextStartedActivities();
        AttendanceCalls.click(detail.findViewById(R.id.iv_upload_pic));
        assertNull(shadowOf(detail).getNextStartedActivity());

        // the other report, which never had a picture: one added while editing shows on return
        final ReportDetailActivity other = openRow(0, 2);
        waitFor(() -> "另一篇".equals(text(other, R.id.tv_work_summary)));
        AttendanceCalls.click(other.findViewById(R.id.tv_right));
        ShadowActivity.IntentForResult third = shadowOf(other).getNextStartedActivityForResult();
        AddReportActivity otherEdit = Robolectric.buildActivity(AddReportActivity.class, third.intent).setup().get();
        ReportCalls.camera(otherEdit);
        shown(otherEdit.findViewById(R.id.iv_delete));
        AttendanceCalls.click(otherEdit.findViewById(R.id.tv_right));
        ReportCalls.tap(R.id.tv_confirm);
        waitFor(otherEdit::isFinishing);
        shadowOf(other).receiveResult(third.intent, Activity.RESULT_OK, shadowOf(otherEdit).getResultIntent());
        shadowOf(other).clearNextStartedActivities();
        AttendanceCalls.click(other.findViewById(R.id.iv_upload_pic));
        // A picture added while editing must make the picture tappable on return, even though the
        // report had none before.
        assertNotNull(shadowOf(other).getNextStartedActivity());
    }
}
