/*
 * Drives the attendance settings. ShowWorkAndRestActivity shows the saved rules and starts
 * WorkAndRestActivity for result. The editor's save needs the loaded rules, both shift times and a
 * company address picked through PoiSearchActivity. Each test builds the show screen with open,
 * takes the editor intent through editor and builds the editor from it by hand, then hands results
 * back with receiveResult. setUp starts the stub server, creates a manager and sets the current
 * position, whose longitude the picked place must carry. time and fillNineToSixOnWeekdays fill the
 * editor through its dialogs.
 */
package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.module.manage.activity.AttendanceCalls.EVERY_DAY;
import static com.galdelio.eight.module.manage.activity.AttendanceCalls.click;
import static com.galdelio.eight.module.manage.activity.AttendanceCalls.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TimePicker;

import com.baidu.mapapi.model.LatLng;
import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.network.NetworkService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Set working hours and attendance rules, with the company address picked on the map. */
@RunWith(RobolectricTestRunner.class)
public class WorkAndRestActivityTest {

    /**
     * Set by open, and read by editor and the tests.
     */
    private ShowWorkAndRestActivity show;

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.newManager(newTel());
        AttendanceCalls.here(23.1291, 113.2644);
    }

    /** Opened from the Work tab's rl_rest_management. */
    private void open() {
        show = Robolectric.buildActivity(ShowWorkAndRestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShowWorkAndRestActivity.class)).setup().get();
    }

    /** The editor ShowWorkAndRestActivity opens for result. */
    private ShadowActivity.IntentForResult editor() {
        // The start may come after an asynchronous step, so peek, which leaves the intent queued,
        // is polled first and the intent is taken only afterwards.
        waitFor(() -> shadowOf(show).peekNextStartedActivityForResult() != null);
        return shadowOf(show).getNextStartedActivityForResult();
    }

    private static void time(Activity editor, int row, int hour, int minute) {
        click(editor.findViewById(row));
        // The row click shows the time dialog, so it is the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TimePicker picker = dialog.findViewById(R.id.time_picker);
        picker.setCurrentHour(hour);
        picker.setCurrentMinute(minute);
        // The confirm click writes the picked time into the clicked row.
        click(dialog.findViewById(R.id.tv_confirm));
    }

    /** One shift 9:00-18:00, Monday to Friday, 30 minutes to seriously late, a 300 m range. */
    private static void fillNineToSixOnWeekdays(Activity editor) {
        time(editor, R.id.rl_one_work_time, 9, 0);
        time(editor, R.id.rl_one_off_duty, 18, 0);
        click(editor.findViewById(R.id.rl_repeat));
        // The weekday entry of the repeat dialog selects Monday to Friday in one click.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_monday_to_friday));
        ((EditText) editor.findViewById(R.id.et_serious_late)).setText("30");
        ((EditText) editor.findViewById(R.id.et_range)).setText("300");
    }

    @Test
    public void setsTheFirstWorkingHoursWithTheAddressPickedOnTheMap() {
        open();
        ShadowActivity.IntentForResult started = editor();
        // With no rules saved yet, the show screen opens the editor by itself.
        assertEquals(WorkAndRestActivity.class.getName(), started.intent.getComponent().getClassName());
        WorkAndRestActivity editor = Robolectric.buildActivity(WorkAndRestActivity.class, started.intent).setup().get();
        // The editor loads the current rules first, and the spinner going away marks the end of
        // that load.
        waitFor(() -> editor.findViewById(R.id.progressBar).getVisibility() == View.GONE);

        time(editor, R.id.rl_one_work_time, 9, 0);
        // The off-duty time is 18:30, so the summary later reads 09:00-18:30.
        time(editor, R.id.rl_one_off_duty, 18, 30);
        click(editor.findViewById(R.id.rl_repeat));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_custom));
        Dialog days = ShadowDialog.getLatestDialog();
        // Monday, Wednesday and Friday are toggled and confirm closes the dialog, giving the
        // summary 星期一,星期三,星期五 in week order.
        for (int day : new int[]{R.id.rl_monday, R.id.rl_wednesday, R.id.rl_friday, R.id.tv_confirm}) {
            click(days.findViewById(day));
        }
        ((EditText) editor.findViewById(R.id.et_serious_late)).setText("30");
        ((EditText) editor.findViewById(R.id.et_range)).setText("300");

        click(editor.findViewById(R.id.tv_company_address));
        ShadowActivity.IntentForResult poi = shadowOf(editor).getNextStartedActivityForResult();
        PoiSearchActivity picker = Robolectric.buildActivity(PoiSearchActivity.class, poi.intent).setup().get();
        final ListView places = picker.findViewById(R.id.listView);
        // The picker must list one place before the choice is confirmed.
        waitFor(() -> places.getCount() == 1);
        // The right-hand action returns the place with RESULT_OK, carrying an address and a LatLng
        // location.
        click(picker.findViewById(R.id.tv_right));
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The longitude is the one set in setUp, compared within 1e-9.
        assertEquals(113.2644, ((LatLng) picked.getParcelableExtra("location")).longitude, 1e-9);
        shadowOf(editor).receiveResult(poi.intent, Activity.RESULT_OK, picked);
        // The editor writes the returned address into the address row.
        assertEquals(picked.getStringExtra("address"), text(editor.getWindow().getDecorView(), R.id.tv_company_address));

        click(editor.findViewById(R.id.tv_right));
        waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // Handing RESULT_OK back makes the show screen reload and show the saved shift and days.
        shadowOf(show).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitFor(() -> text(show.getWindow().getDecorView(), R.id.tv_work_time).length() > 0);
        assertEquals("09:00-18:30", text(show.getWindow().getDecorView(), R.id.tv_work_time));
        assertEquals("星期一,星期三,星期五", text(show.getWindow().getDecorView(), R.id.tv_work_day));
    }

    @Test
    public void refusesMissingTimesAndAddress() {
        open();
        WorkAndRestActivity editor = Robolectric.buildActivity(WorkAndRestActivity.class, editor().intent).setup().get();
        waitFor(() -> editor.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // Saving an empty editor stops at the missing times first.
        click(editor.findViewById(R.id.tv_right));
        assertEquals("上班和下班时间不能为空~", ShadowToast.getTextOfLatestToast());

        fillNineToSixOnWeekdays(editor);
        click(editor.findViewById(R.id.tv_right));
        // With times and days filled but no address, the address check refuses the save next.
        assertEquals("公司地址不能为空", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // Even after idling, the editor is not finishing, so the refused save did not close it.
        assertTrue(!editor.isFinishing());
    }

    @Test
    public void offlineTheSpinnersHideAndASaveWithoutTheLoadedRulesSaysSo() {
        String server = NetworkService.httpurl;
        // Requests to port 1 on the loopback address fail, so every load in this test takes the
        // failure path.
        NetworkService.httpurl = "http://127.0.0.1:1/";
        try {
            open();
            waitFor(() -> show.findViewById(R.id.progressBar).getVisibility() == View.GONE);
            // Built directly from a plain intent rather than one started by the show screen.
            WorkAndRestActivity editor = Robolectric.buildActivity(WorkAndRestActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), WorkAndRestActivity.class)).setup().get();
            waitFor(() -> editor.findViewById(R.id.progressBar).getVisibility() == View.GONE);
            fillNineToSixOnWeekdays(editor);
            click(editor.findViewById(R.id.tv_company_address));
            // The address result is supplied by hand. At save time the only thing missing is the
            // rules the failed load never brought.
            shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("address", "天河路100号").putExtra("location", new LatLng(23.1291, 113.2644)));
            click(editor.findViewById(R.id.tv_right));
            // The save is refused because the rules never loaded, and the spinner stays hidden.
            assertEquals("考勤设置未加载，无法保存", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, editor.findViewById(R.id.progressBar).getVisibility());
        } finally {
            NetworkService.httpurl = server;
        }
    }

    @Test
    public void editsTheSavedRules() {
        // Saves rules for two shifts, the second starting at 13:30, for every day, with the
        // location written longitude first.
        AttendanceCalls.workHours("1", "09:00-12:00;13:30-18:00", EVERY_DAY, "1", "1", "0", "113.2644,23.1291", "300");
        open();
        waitFor(() -> text(show.getWindow().getDecorView(), R.id.tv_work_time).length() > 0);
        // With rules already saved, the editor opens only from the right-hand action.
        click(show.findViewById(R.id.tv_right));
        WorkAndRestActivity editor = Robolectric.buildActivity(WorkAndRestActivity.class, editor().intent).setup().get();
        waitFor(() -> editor.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // The saved shifts are split at the semicolon, so the second shift starts at 13:30.
        assertEquals("13:30", text(editor.getWindow().getDecorView(), R.id.tv_two_work_time));
        assertEquals("天河路100号", text(editor.getWindow().getDecorView(), R.id.tv_company_address));
        assertFalse(((Switch) editor.findViewById(R.id.switch_work_later)).isChecked());
        assertTrue(((Switch) editor.findViewById(R.id.switch_flex_time)).isChecked());
    }
}
