/*
 * Exercises the visit list and visit detail screens against the stub server. setUp keeps the
 * server's store so that saved and deleted visits can be checked directly. Each test creates data
 * through ClientCalls while some user is current, logs in as needed, and then drives
 * VisitClientActivity and AddVisitClientActivity. The list starts the detail screen for result,
 * with sign show for the user's own visits and check for an employee's, and a RESULT_OK coming
 * back makes the list reload. comment opens the feedback dialog, types the text and confirms.
 */
package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.module.manage.activity.AttendanceCalls.click;
import static com.galdelio.eight.module.manage.activity.AttendanceCalls.row;
import static com.galdelio.eight.module.manage.activity.AttendanceCalls.rows;
import static com.galdelio.eight.module.manage.activity.AttendanceCalls.text;
import static com.galdelio.eight.module.manage.activity.ClientCalls.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.stubserver.Store;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Visit records: browse, record one, view and delete my own, comment on an employee's. */
@RunWith(RobolectricTestRunner.class)
public class VisitClientActivityTest {

    private Store store;
    private String manager;
    private String client;

    @Before
    public void setUp() {
        // The store behind the stub server; store.visits maps a visit id to that visit's saved
        // fields.
        store = TestSupport.server().store;
        manager = newTel();
        TestSupport.newManager(manager);
        client = ClientCalls.client("甲公司", "A00001");
    }

    /** My visits, newest first, open to be shown; an employee's open to be commented on. */
    @Test
    public void browsesVisits() {
        ClientCalls.visit(client, "洽谈", "王五", "2024-05-06");
        ClientCalls.visit(ClientCalls.client("乙公司", "A00001"), "签约", "李四", "2024-05-08");
        VisitClientActivity screen = open(VisitClientActivity.class, new Intent());
        final ListView list = screen.findViewById(R.id.listView);
        waitFor(() -> rows(list) == 2);
        // Rows run newest first, so the visit dated 2024-05-08 comes before the one dated
        // 2024-05-06.
        assertEquals("乙公司 2024-05-08", text(row(list, 0), R.id.tv_name) + " " + text(row(list, 0), R.id.tv_time));
        assertEquals("甲公司", text(row(list, 1), R.id.tv_name));
        // The add button is shown only on the user's own list.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_right).getVisibility());
        list.performItemClick(null, 1, 0);
        // The user's own visits open with sign show, for read-only viewing.
        assertEquals("show", shadowOf(screen).getNextStartedActivityForResult().intent.getStringExtra("sign"));

        TestSupport.newEmployee(manager, newTel());
        ClientCalls.visit(ClientCalls.client("丙公司", "A00001"), "回访", "赵六", "2024-05-09");
        // This visit was recorded while the new employee was current. The employee's id is read
        // before the login makes the manager current again.
        String employee = Constants.USER_ID;
        TestSupport.login(manager, TestSupport.PASSWORD);
        VisitClientActivity other = open(VisitClientActivity.class, new Intent().putExtra("userId", employee));
        final ListView his = other.findViewById(R.id.listView);
        waitFor(() -> rows(his) == 1);
        // On another user's list the add button is hidden.
        assertEquals(View.GONE, other.findViewById(R.id.iv_right).getVisibility());
        his.performItemClick(null, 0, 0);
        Intent next = shadowOf(other).getNextStartedActivityForResult().intent;
        // An employee's visit opens with sign check and carries that employee's id.
        assertEquals("check " + employee, next.getStringExtra("sign") + " " + next.getStringExtra("userId"));
    }

    /** Record a visit: client, purpose and receiver are required; the list reloads. */
    @Test
    public void recordsAVisit() {
        // This opportunity supplies the purpose that the purpose picker offers later.
        ClientCalls.opportunity(client, "机床", "100001");
        VisitClientActivity screen = open(VisitClientActivity.class, new Intent());
        final ListView list = screen.findViewById(R.id.listView);
        // Waits for the first load to finish empty, so that the later count of one can only come
        // from the reload.
        waitFor(() -> rows(list) == 0);
        click(screen.findViewById(R.id.iv_right));
        Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
        final AddVisitClientActivity add = open(AddVisitClientActivity.class, next);
        ((TextView) add.findViewById(R.id.et_receiver)).setText("王五");
        // Saving with only the receiver filled is refused with a toast, and the screen stays open.
        click(add.findViewById(R.id.tv_right));
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.tv_company_name));
        // pick chooses the named entry in the picker dialog that the previous click opened.
        ClientCalls.pick("甲公司");
        click(add.findViewById(R.id.tv_visit_objective));
        ClientCalls.pick("机床");
        ((TextView) add.findViewById(R.id.et_visit_content)).setText("谈价格");
        click(add.findViewById(R.id.tv_right));
        // The save is asynchronous, and the screen finishes only once the server has accepted it.
        waitFor(() -> add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        Map<String, Object> saved = ClientCalls.stored(store.visits, "TALK_CONTENT", "谈价格");
        // The stored fields tie the visit to the client id, the picked purpose and the typed
        // receiver.
        assertEquals(client + " 机床 王五", saved.get("CLIENT_DATUM_ID") + " " + saved.get("INTENT_BIZ") + " " + saved.get("DESK_CLERK"));
        // Separately built activities are not linked, so the editor's result is handed to the list
        // by hand. RESULT_OK then makes the list reload.
        shadowOf(screen).receiveResult(next, Activity.RESULT_OK, null);
        waitFor(() -> rows(list) == 1);
        assertEquals("甲公司", text(row(list, 0), R.id.tv_name));
    }

    /** My visit shown read-only, then deleted after the question. */
    @Test
    public void showsAndDeletesMyVisit() {
        // This visit time includes a clock part, which the detail screen does not display.
        ClientCalls.visit(client, "洽谈", "王五", "2024-05-06 00:00:00");
        // The visit id is found in the store by matching its owner, the current user.
        String id = (String) ClientCalls.stored(store.visits, "USER_ID", Constants.USER_ID).get("CLIENT_VISIT_ID");
        final AddVisitClientActivity show = open(AddVisitClientActivity.class,
                new Intent().putExtra("sign", "show").putExtra("sth_id", id).putExtra("userId", Constants.USER_ID));
        // The record and its feedback arrive separately, so the wait covers both the company name
        // and the feedback placeholder.
        waitFor(() -> !text(show.getWindow().getDecorView(), R.id.tv_company_name).isEmpty()
                && show.findViewById(R.id.tv_feedback).getVisibility() == View.VISIBLE);
        // The start-time field must read the date followed by one space, so 2024-05-06 00:00:00
        // shows without its clock part.
        assertEquals("甲公司 洽谈 王五 2024-05-06 ", text(show.getWindow().getDecorView(), R.id.tv_company_name) + " "
                + text(show.getWindow().getDecorView(), R.id.tv_visit_objective) + " "
                + text(show.getWindow().getDecorView(), R.id.et_receiver) + " " + text(show.getWindow().getDecorView(), R.id.tv_start_time));
        assertEquals("暂无数据", text(show.getWindow().getDecorView(), R.id.tv_feedback));
        // In show mode the fields are disabled and no feedback can be added.
        assertFalse(show.findViewById(R.id.et_receiver).isEnabled());
        assertEquals(View.GONE, show.findViewById(R.id.tv_feedback_add).getVisibility());
        // For the user's own visit, the right-hand action asks for confirmation before deleting.
        click(show.findViewById(R.id.tv_right));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您确定要删除吗？", text(ask.getWindow().getDecorView(), R.id.tv_info));
        ask.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> show.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(show).getResultCode());
        // Deleting removes the visit from the store, so a lookup by its id finds nothing.
        assertNull(store.visits.get(id));
    }

    /** A manager comments on an employee's visit; an empty comment is refused; the list reloads. */
    @Test
    public void commentsOnAVisit() {
        TestSupport.newEmployee(manager, newTel());
        ClientCalls.visit(ClientCalls.client("乙公司", "A00001"), "回访", "赵六", "2024-05-09");
        String employee = Constants.USER_ID;
        String id = (String) ClientCalls.stored(store.visits, "USER_ID", employee).get("CLIENT_VISIT_ID");
        TestSupport.login(manager, TestSupport.PASSWORD);
        final AddVisitClientActivity check = open(AddVisitClientActivity.class,
                new Intent().putExtra("sign", "check").putExtra("sth_id", id).putExtra("userId", employee));
        // The feedback placeholder stays visible while the visit has no comments.
        waitFor(() -> check.findViewById(R.id.tv_feedback).getVisibility() == View.VISIBLE);
        // Hidden in check mode, so the manager has no delete action on the employee's visit.
        assertEquals(View.GONE, check.findViewById(R.id.tv_right).getVisibility());
        final ListView comments = check.findViewById(R.id.listView);
        // An empty comment is refused and its dialog stays open, so it is dismissed by hand before
        // the next comment.
        comment(check, "");
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().dismiss();
        comment(check, "跟进得好");
        waitFor(() -> rows(comments) == 1);
        comment(check, "下周再访");
        waitFor(() -> rows(comments) == 2);
        // Comments are listed oldest first. The second comment is therefore row 1, credited to the
        // manager who is now logged in.
        assertEquals(Constants.USER_NAME + " 下周再访", text(row(comments, 1), R.id.tv_name) + " " + text(row(comments, 1), R.id.tv_content));
        // Once comments exist, the placeholder is hidden.
        assertEquals(View.GONE, check.findViewById(R.id.tv_feedback).getVisibility());
    }

    /** The client and purpose pickers with nothing to pick say so and open no list. */
    @Test
    public void emptyPickersSaySo() {
        // A fresh employee has no clients and no opportunities, so neither picker has anything to
        // offer.
        TestSupport.newEmployee(manager, newTel());
        AddVisitClientActivity add = open(AddVisitClientActivity.class, new Intent());
        click(add.findViewById(R.id.tv_company_name));
        waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toasts keeps the first message from satisfying the second wait.
        ShadowToast.reset();
        click(add.findViewById(R.id.tv_visit_objective));
        waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
        // Neither picker opened a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static void comment(AddVisitClientActivity screen, String text) {
        click(screen.findViewById(R.id.tv_feedback_add));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_input)).setText(text);
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Only a non-empty comment is sent and closes the dialog. An empty one leaves the dialog
        // open, so waiting for it to close would never end.
        if (!text.isEmpty()) {
            waitFor(() -> !dialog.isShowing());
        }
    }
}
