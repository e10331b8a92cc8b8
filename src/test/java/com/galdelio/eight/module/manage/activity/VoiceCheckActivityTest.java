/*
 * Drives the voice and video check screens for one employee, with the manager logged in. setUp
 * creates the manager and the employee, keeps the employee's id and name, then logs in as the
 * manager. open passes the id and name as the userId and select_result extras, and the name comes
 * back in the screen title. check types a length in seconds, taps the check button and waits for
 * the spinner to go; the tests then count rows, which are listed newest first.
 */
package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

/** Voice and video checks: a manager asks for recordings of an employee; the checks asked for are listed, newest first. */
@RunWith(RobolectricTestRunner.class)
public class VoiceCheckActivityTest {

    private String employeeId;
    private String employeeName;

    @Before
    public void setUp() {
        TestSupport.server();
        String manager = newTel();
        TestSupport.newManager(manager);
        TestSupport.newEmployee(manager, newTel());
        employeeId = Constants.USER_ID;
        employeeName = Constants.USER_NAME;
        TestSupport.login(manager, TestSupport.PASSWORD);
    }

    @Test
    public void asksForVoiceChecks() {
        Activity activity = open(VoiceCheckActivity.class);
        final ListView list = activity.findViewById(R.id.listView);
        waitFor(() -> AttendanceCalls.rows(list) == 0);
        // The title is built from the select_result extra and the screen's suffix.
        assertEquals(employeeName + "的语音查岗", text(activity, R.id.tv_center));

        // With the length field empty, the tap is refused on the main thread, so idling the looper
        // is enough before reading the toast.
        activity.findViewById(R.id.tv_check).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("录制时长(秒)不能为空", ShadowToast.getTextOfLatestToast());

        check(activity, "30");
        waitFor(() -> AttendanceCalls.rows(list) == 1);
        // Each accepted check adds one row once the list reloads.
        assertEquals("已发起查岗", ShadowToast.getTextOfLatestToast());
        check(activity, "60");
        waitFor(() -> AttendanceCalls.rows(list) == 2);
        // The newer 60-second check is row 0 and the 30-second one is row 1; both still await an
        // upload.
        assertTrue(ManageCalls.line(list, 0).endsWith("  60秒  等待上传"));
        assertTrue(ManageCalls.line(list, 1).endsWith("  30秒  等待上传"));
        // The length field is cleared after a check is sent.
        assertEquals("", text(activity, R.id.et_time));
    }

    @Test
    public void videoChecksAreKeptApartAndALengthOfNoneIsRefused() {
        Activity video = open(VideoCheckActivity.class);
        final ListView list = video.findViewById(R.id.listView);
        assertEquals(employeeName + "的视频查岗", text(video, R.id.tv_center));
        // A length of 0 is refused with its own message, different from the one for an empty
        // field.
        check(video, "0");
        waitFor(() -> "录制时长须为正整数".equals(ShadowToast.getTextOfLatestToast()));
        check(video, "15");
        check(video, "20");
        waitFor(() -> AttendanceCalls.rows(list) == 2);
        // Video rows also show a resolution between the length and the state.
        assertTrue(ManageCalls.line(list, 0).endsWith("  20秒  640x480  等待上传"));

        // The voice screen for the same employee lists neither of the two video checks.
        Activity voice = open(VoiceCheckActivity.class);
        final ListView voices = voice.findViewById(R.id.listView);
        waitFor(() -> AttendanceCalls.rows(voices) == 0);
        assertEquals("暂无数据", text(voice, R.id.tv_error));
    }

    private void check(Activity activity, String seconds) {
        ((TextView) activity.findViewById(R.id.et_time)).setText(seconds);
        activity.findViewById(R.id.tv_check).performClick();
        // Waiting on the spinner rather than on the rows lets callers use check for a refused
        // length too, where no row is added.
        waitFor(() -> !activity.findViewById(R.id.progressBar).isShown());
    }

    private <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("userId", employeeId).putExtra("select_result", employeeName)).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
