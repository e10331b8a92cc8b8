/*
 * Robolectric tests of the opportunity list and detail screens. Each test seeds clients and
 * opportunities through ClientCalls, opens a screen, waits for its asynchronous load, and then
 * checks what the user sees, which activity was started next and what the server's store holds.
 * setUp registers a fresh manager and one client before every test. After newEmployee,
 * Constants.USER_ID names the employee, so opportunities created afterwards are his. groups
 * flattens the expandable list into one comparable string, and showing opens a detail screen in
 * show mode and waits until its stage label is filled.
 */
package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.module.manage.activity.AttendanceCalls.click;
import static com.galdelio.eight.module.manage.activity.AttendanceCalls.text;
import static com.galdelio.eight.module.manage.activity.ClientCalls.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.stubserver.Store;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Opportunities by stage, adding one, advancing its stage or marking it failed. */
@RunWith(RobolectricTestRunner.class)
public class OpportunityManageActivityTest {

    /**
     * The server's store, read directly to check what the screens saved.
     */
    private Store store;
    private String manager;
    private String client;

    @Before
    public void setUp() {
        store = TestSupport.server().store;
        manager = newTel();
        TestSupport.newManager(manager);
        // Every test here uses this client unless it creates its own.
        client = ClientCalls.client("甲公司", "A00001");
    }

    /** My opportunities in the five groups; an employee's open read-only. */
    @Test
    public void browsesByStage() {
        // The stage ids land in these groups: the two 100001 opportunities in the first group,
        // 100003 in the third, and 100002, once failed, under the last group and not the second.
        // That gives the expected counts 2 0 1 0 1.
        ClientCalls.opportunity(client, "机床", "100001");
        ClientCalls.opportunity(client, "车床", "100001");
        ClientCalls.opportunity(client, "铣床", "100003");
        String planer = ClientCalls.opportunity(client, "刨床", "100002");
        ClientCalls.fail(planer, "刨床", "太贵");
        OpportunityManageActivity screen = open(OpportunityManageActivity.class, new Intent());
        ExpandableListView list = screen.findViewById(R.id.expandable_listView);
        // The adapter stays null until the first load finishes, so it is checked before groups
        // reads it.
        waitFor(() -> list.getExpandableListAdapter() != null && groups(list).equals("待开发2 有意向0 已签单1 已收款0 失败1"));
        // The second opportunity added with 100001 is child 1 of group 0.
        assertEquals("车床", list.getExpandableListAdapter().getChild(0, 1));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_right).getVisibility());
        list.expandGroup(4);
        // Only group 4 is expanded, so flat positions 0 to 4 are the five group headers and
        // position 5 is the first child of group 4, the failed planer.
        list.performItemClick(null, 5, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("show", next.getStringExtra("sign"));
        assertEquals(planer, next.getStringExtra("sth_id"));

        // From here on the new employee's id is Constants.USER_ID, so the next client and
        // opportunity belong to him.
        TestSupport.newEmployee(manager, newTel());
        ClientCalls.opportunity(ClientCalls.client("乙公司", "A00001"), "钻床", "100004");
        // Passing userId in the intent hides iv_right, unlike the list opened without it above.
        OpportunityManageActivity other = open(OpportunityManageActivity.class, new Intent().putExtra("userId", Constants.USER_ID));
        ExpandableListView his = other.findViewById(R.id.expandable_listView);
        waitFor(() -> his.getExpandableListAdapter() != null && groups(his).equals("待开发0 有意向0 已签单0 已收款1 失败0"));
        assertEquals(View.GONE, other.findViewById(R.id.iv_right).getVisibility());
        his.expandGroup(3);
        // With only group 3 expanded, headers take positions 0 to 3, so position 4 is the first
        // child of group 3.
        his.performItemClick(null, 4, 0);
        final OpportunityDetailActivity detail = open(OpportunityDetailActivity.class, shadowOf(other).getNextStartedActivity());
        // Waits for the name to arrive from the server before checking that tv_right is hidden.
        waitFor(() -> "钻床".equals(text(detail.getWindow().getDecorView(), R.id.et_opportunity_name)));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_right).getVisibility());
    }

    /** Add an opportunity for a picked client and stage; every field and the client are required. */
    @Test
    public void addsAnOpportunity() {
        ClientCalls.client("乙公司", "A00001");
        OpportunityManageActivity screen = open(OpportunityManageActivity.class, new Intent());
        click(screen.findViewById(R.id.iv_right));
        // The add button starts the detail for a result. The same intent is later passed to
        // receiveResult to make the list reload.
        Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
        final OpportunityDetailActivity add = open(OpportunityDetailActivity.class, next);
        // A new opportunity starts at the first stage label.
        assertEquals("待开发", text(add.getWindow().getDecorView(), R.id.tv_type));
        ((TextView) add.findViewById(R.id.et_opportunity_name)).setText("磨床");
        ((TextView) add.findViewById(R.id.et_detail)).setText("十台");
        ((TextView) add.findViewById(R.id.et_money)).setText("50000");
        // Saving with no client picked is refused with a toast, even though name, detail and money
        // are filled.
        click(add.findViewById(R.id.tv_right));
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.iv_client));
        ClientCalls.pick("乙公司");
        click(add.findViewById(R.id.tv_type));
        Dialog stages = ShadowDialog.getLatestDialog();
        // tv_two is the second stage. The stored row below records it as 100002, and the list
        // counts it in the second group.
        stages.findViewById(R.id.tv_two).performClick();
        click(add.findViewById(R.id.tv_right));
        waitFor(() -> add.isFinishing());
        Map<String, Object> saved = ClientCalls.stored(store.opportunities, "BIZ_CHANCE_NAME", "磨床");
        // A new opportunity is stored with FAIL_STATE 1. Marking it failed in advancesOrFails
        // turns that into 0.
        assertEquals("100002 50000 乙公司 1", saved.get("BIZ_CHANCE_TYPE_ID") + " " + saved.get("INTENDING_MONEY") + " "
                + store.clients.get(saved.get("CLIENT_DATUM_ID")).get("CLIENT_NAME") + " " + saved.get("FAIL_STATE"));
        // The list reloads only after this result reaches it. startsWith ignores the later groups.
        shadowOf(screen).receiveResult(next, Activity.RESULT_OK, null);
        ExpandableListView list = screen.findViewById(R.id.expandable_listView);
        waitFor(() -> list.getExpandableListAdapter() != null && groups(list).startsWith("待开发0 有意向1"));
    }

    /** The stage only moves forward; a failed one needs a reason; failed and paid ones can't be edited. */
    @Test
    public void advancesOrFails() {
        String id = ClientCalls.opportunity(client, "机床", "100002");
        final OpportunityDetailActivity edit = showing(id);
        // In show mode tv_right reads as edit and the fields stay disabled until it is tapped,
        // when it turns into save.
        assertEquals("编辑", text(edit.getWindow().getDecorView(), R.id.tv_right));
        assertEquals(false, edit.findViewById(R.id.et_money).isEnabled());
        click(edit.findViewById(R.id.tv_right));
        assertEquals("保存", text(edit.getWindow().getDecorView(), R.id.tv_right));
        click(edit.findViewById(R.id.tv_type));
        Dialog stages = ShadowDialog.getLatestDialog();
        // At the second stage the picker hides tv_one and relabels tv_cancel with the paid stage,
        // so it offers only forward moves.
        assertEquals(View.GONE, stages.findViewById(R.id.tv_one).getVisibility());
        assertEquals("已收款", text(stages.getWindow().getDecorView(), R.id.tv_cancel));
        // tv_three moves the stage to 100003, which the store shows below together with the new
        // money.
        stages.findViewById(R.id.tv_three).performClick();
        ((TextView) edit.findViewById(R.id.et_money)).setText("80000");
        click(edit.findViewById(R.id.tv_right));
        waitFor(() -> edit.isFinishing());
        assertEquals("100003 80000", store.opportunities.get(id).get("BIZ_CHANCE_TYPE_ID") + " " + store.opportunities.get(id).get("INTENDING_MONEY"));

        final OpportunityDetailActivity fail = showing(id);
        click(fail.findViewById(R.id.tv_right));
        // tv_status opens the status picker. Its tv_one marks failure, which reveals the ll_fail
        // reason section.
        click(fail.findViewById(R.id.tv_status));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_one).performClick();
        assertEquals(View.VISIBLE, fail.findViewById(R.id.ll_fail).getVisibility());
        click(fail.findViewById(R.id.tv_right));
        // Saving a failure with an empty reason keeps the screen open and shows this toast.
        assertEquals("失败原因不能为空!", ShadowToast.getTextOfLatestToast());
        ((TextView) fail.findViewById(R.id.et_fail_reason)).setText("预算取消");
        click(fail.findViewById(R.id.tv_right));
        waitFor(() -> fail.isFinishing());
        assertEquals("0 预算取消", store.opportunities.get(id).get("FAIL_STATE") + " " + store.opportunities.get(id).get("FAIL_WHYS"));

        OpportunityDetailActivity failed = showing(id);
        assertEquals("失败", text(failed.getWindow().getDecorView(), R.id.tv_status));
        // A failed opportunity and a paid one at 100004 both hide the edit button.
        assertEquals(View.GONE, failed.findViewById(R.id.tv_right).getVisibility());
        OpportunityDetailActivity paid = showing(ClientCalls.opportunity(client, "车床", "100004"));
        assertEquals(View.GONE, paid.findViewById(R.id.tv_right).getVisibility());
    }

    /** The stage picker: adding offers the first three stages and a cancel; a signed one can only stay or be paid. */
    @Test
    public void stagePickerRules() {
        OpportunityDetailActivity add = open(OpportunityDetailActivity.class, new Intent().putExtra("sign", "add"));
        click(add.findViewById(R.id.tv_type));
        Dialog stages = ShadowDialog.getLatestDialog();
        // For a new opportunity the cancel slot keeps its cancel label, and cancelling leaves the
        // stage at the first one.
        assertEquals("取消", text(stages.getWindow().getDecorView(), R.id.tv_cancel));
        stages.findViewById(R.id.tv_cancel).performClick();
        assertEquals("待开发", text(add.getWindow().getDecorView(), R.id.tv_type));

        OpportunityDetailActivity signed = showing(ClientCalls.opportunity(client, "铣床", "100003"));
        click(signed.findViewById(R.id.tv_right));
        click(signed.findViewById(R.id.tv_type));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // View.GONE is 8 and View.VISIBLE is 0, so at stage 100003 only tv_three and tv_cancel
        // remain.
        assertEquals("8 8 0 0", sheet.findViewById(R.id.tv_one).getVisibility() + " " + sheet.findViewById(R.id.tv_two).getVisibility()
                + " " + sheet.findViewById(R.id.tv_three).getVisibility() + " " + sheet.findViewById(R.id.tv_cancel).getVisibility());
    }

    /** Offline, a shown opportunity's stage label still opens the stage picker. */
    @Test
    public void offlineTheStagePickerStillOpens() {
        String id = ClientCalls.opportunity(client, "机床", "100002");
        String server = NetworkService.httpurl;
        // Nothing answers on port 1 of the loopback address, so every request fails. The finally
        // block restores the shared static URL for later tests.
        NetworkService.httpurl = "http://127.0.0.1:1/";
        try {
            OpportunityDetailActivity detail = open(OpportunityDetailActivity.class,
                    new Intent().putExtra("sign", "show").putExtra("sth_id", id).putExtra("userId", Constants.USER_ID));
            waitFor(() -> "网络不可用".equals(ShadowToast.getTextOfLatestToast()));
            click(detail.findViewById(R.id.tv_type));
            // Even though the record failed to load, the picker opens with tv_cancel labelled as
            // for the second stage.
            assertEquals("已收款", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_cancel));
        } finally {
            NetworkService.httpurl = server;
        }
    }

    /** The detail screen as the list opens it for one of my opportunities, once it has loaded. */
    private OpportunityDetailActivity showing(String id) {
        final OpportunityDetailActivity detail = open(OpportunityDetailActivity.class,
                new Intent().putExtra("sign", "show").putExtra("sth_id", id).putExtra("userId", Constants.USER_ID));
        // tv_type stays empty until the record arrives, so a non-empty stage label marks the end
        // of loading.
        waitFor(() -> !text(detail.getWindow().getDecorView(), R.id.tv_type).isEmpty());
        return detail;
    }

    /** Each group's name and how many opportunities it holds. */
    private static String groups(ExpandableListView list) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // Joins each group name directly to its child count and puts a space between groups,
            // e.g. "待开发2 有意向0 …".
            text.append(i > 0 ? " " : "").append(adapter.getGroup(i)).append(adapter.getChildrenCount(i));
        }
        return text.toString();
    }
}
