/*
 * Drives the client screens under Robolectric: the client list, a client's detail with its
 * contacts, the add and edit form, the contact form and the visit list. setUp starts the test
 * server, keeps its Store so that tests can check what the app saved, and registers a manager.
 * Data is seeded through ClientCalls as the logged-in user. Each next screen is opened with
 * ClientCalls.open from the intent the previous screen started, and results are handed back with
 * receiveResult wherever a screen started one for a result. The sign extra picks the detail's
 * mode, and a userId that isn't the viewer's makes the screens read-only.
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
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.stubserver.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Client companies, their details, contact persons and visit records. */
@RunWith(RobolectricTestRunner.class)
public class ClientInfoActivityTest {

    /**
     * The server's stored tables, read directly to check the fields the app saved.
     */
    private Store store;
    private String manager;

    @Before
    public void setUp() {
        store = TestSupport.server().store;
        manager = newTel();
        TestSupport.newManager(manager);
    }

    /** My clients, and a client's details; opened for an employee both are read-only. */
    @Test
    public void browsesClientsAndDetails() {
        // The first client's category is checked below by the name the detail shows for it.
        String first = ClientCalls.client("甲公司", "A00001");
        ClientCalls.client("乙公司", "C00001");
        ClientCalls.visit(first, "洽谈", "王五", "2024-05-06");
        ClientCalls.customer(first, "赵六", "13900000001");
        ClientInfoActivity list = open(ClientInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), ClientInfoActivity.class));
        final ListView clients = list.findViewById(R.id.listView);
        // Both clients, in the order they were created.
        waitFor(() -> rows(clients) == 2);
        assertEquals("甲公司", text(row(clients, 0), R.id.tv_name));
        assertEquals("乙公司", text(row(clients, 1), R.id.tv_name));
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_right).getVisibility());

        // The list opens the detail in show mode.
        clients.performItemClick(null, 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("show", next.getStringExtra("sign"));
        final ClientInfoDetailActivity detail = open(ClientInfoDetailActivity.class, next);
        final ListView contacts = detail.findViewById(R.id.listView);
        // Waits for both the company fields and the contacts, which load separately.
        waitFor(() -> !text(detail.getWindow().getDecorView(), R.id.tv_company).isEmpty() && rows(contacts) == 1);
        assertEquals("农、林、牧、渔业", text(detail.getWindow().getDecorView(), R.id.tv_business_scope));
        assertEquals("甲公司路1号", text(detail.getWindow().getDecorView(), R.id.tv_address));
        // One visit was recorded for this client.
        assertEquals("被拜访1次", text(detail.getWindow().getDecorView(), R.id.tv_visit_num));
        // A contact row joins the name and the post with two spaces.
        assertEquals("赵六  经理", text(row(contacts, 0), R.id.tv_name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_right).getVisibility());

        // newEmployee leaves the new employee logged in, so the next client is his, and his
        // USER_ID is kept before the manager logs back in.
        TestSupport.newEmployee(manager, newTel());
        ClientCalls.client("丙公司", "A00001");
        String employee = Constants.USER_ID;
        TestSupport.login(manager, TestSupport.PASSWORD);
        // The manager opens the employee's list through the userId extra, which hides the add
        // button here and the edit and add-contact buttons on the detail.
        ClientInfoActivity other = open(ClientInfoActivity.class, new Intent().putExtra("userId", employee));
        final ListView his = other.findViewById(R.id.listView);
        waitFor(() -> rows(his) == 1);
        assertEquals("丙公司", text(row(his, 0), R.id.tv_name));
        assertEquals(View.GONE, other.findViewById(R.id.iv_right).getVisibility());
        his.performItemClick(null, 0, 0);
        ClientInfoDetailActivity check = open(ClientInfoDetailActivity.class, shadowOf(other).getNextStartedActivity());
        assertEquals(View.GONE, check.findViewById(R.id.tv_right).getVisibility());
        assertEquals(View.GONE, check.findViewById(R.id.tv_add_customer).getVisibility());
    }

    /** Add a client company (the three texts are required, a category is picked), then edit it. */
    @Test
    public void addsAndEditsAClient() {
        // An empty intent opens the logged-in user's own list.
        ClientInfoActivity list = open(ClientInfoActivity.class, new Intent());
        final ListView clients = list.findViewById(R.id.listView);
        // A wait for 0 also needs the adapter to be set, since rows is -1 before that.
        waitFor(() -> rows(clients) == 0);
        click(list.findViewById(R.id.iv_right));
        final AddClientInfoActivity add = open(AddClientInfoActivity.class, shadowOf(list).getNextStartedActivity());
        // The form starts on the first category.
        assertEquals("农、林、牧、渔业", text(add.getWindow().getDecorView(), R.id.tv_business_scope));
        ((TextView) add.findViewById(R.id.et_company_name)).setText("丁公司");
        // Saving with only the name filled is refused with a toast.
        click(add.findViewById(R.id.tv_right));
        assertEquals("姓名、地址、企业资料不能为空~", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_address)).setText("天河路2号");
        ((TextView) add.findViewById(R.id.et_company_info)).setText("做软件");
        click(add.findViewById(R.id.tv_business_scope));
        // By now the category list has been kept in CLIENT_INFO_SCOPE.txt, which the next line
        // checks.
        ClientCalls.pick("制造业");
        assertNotNull(Utils.readFile("CLIENT_INFO_SCOPE.txt"));
        click(add.findViewById(R.id.tv_right));
        waitFor(() -> add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The saved row is found by name in the store, and its category id is the one the pick
        // chose.
        String id = (String) ClientCalls.stored(store.clients, "CLIENT_NAME", "丁公司").get("CLIENT_DATUM_ID");
        assertEquals("C00001", store.clients.get(id).get("CLIENT_TYPE_ID"));
        // The list started the form for a result; handing back OK makes it reload and show the new
        // client.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        waitFor(() -> rows(clients) == 1);

        // Edit mode takes the client id in sth_id and loads the saved values into the form.
        final AddClientInfoActivity edit = open(AddClientInfoActivity.class, new Intent().putExtra("sth_id", id).putExtra("sign", "edit"));
        // Waits until the loaded category shows.
        waitFor(() -> "制造业".equals(text(edit.getWindow().getDecorView(), R.id.tv_business_scope)));
        assertEquals("丁公司", text(edit.getWindow().getDecorView(), R.id.et_company_name));
        ((TextView) edit.findViewById(R.id.et_address)).setText("黄埔路3号");
        click(edit.findViewById(R.id.tv_business_scope));
        ClientCalls.pick("建筑业");
        click(edit.findViewById(R.id.tv_right));
        waitFor(() -> edit.isFinishing());
        // The store holds the new address and the new category id.
        assertEquals("黄埔路3号", store.clients.get(id).get("CLIENT_ADDRESS"));
        assertEquals("E00001", store.clients.get(id).get("CLIENT_TYPE_ID"));
    }

    /** Add contact persons to a client (the name is required), and view one read-only. */
    @Test
    public void addsAndShowsContacts() {
        String id = ClientCalls.client("甲公司", "A00001");
        ClientCalls.customer(id, "赵六", "13900000001");
        // Opened directly in show mode on the user's own client, so the add-contact button is
        // there.
        final ClientInfoDetailActivity detail = open(ClientInfoDetailActivity.class,
                new Intent().putExtra("sth_id", id).putExtra("sign", "show").putExtra("userId", Constants.USER_ID));
        final ListView contacts = detail.findViewById(R.id.listView);
        waitFor(() -> rows(contacts) == 1);
        click(detail.findViewById(R.id.tv_add_customer));
        Intent next = shadowOf(detail).getNextStartedActivityForResult().intent;
        final CompanyCustomerActivity add = open(CompanyCustomerActivity.class, next);
        // An empty contact form is refused with a toast.
        click(add.findViewById(R.id.tv_right));
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_name)).setText("钱七");
        ((TextView) add.findViewById(R.id.et_phone)).setText("13900000002");
        ((TextView) add.findViewById(R.id.et_post)).setText("采购");
        ((TextView) add.findViewById(R.id.et_address)).setText("中山路5号");
        click(add.findViewById(R.id.tv_right));
        waitFor(() -> add.isFinishing());
        // Handing back OK on the intent the detail started makes it reload its contacts.
        shadowOf(detail).receiveResult(next, Activity.RESULT_OK, null);
        waitFor(() -> rows(contacts) == 2);
        // The new contact comes second, after the one seeded.
        assertEquals("钱七  采购", text(row(contacts, 1), R.id.tv_name));

        contacts.performItemClick(null, 1, 0);
        // Tapping a contact opens the contact form read-only, with its fields disabled and the
        // save button hidden.
        final CompanyCustomerActivity show = open(CompanyCustomerActivity.class, shadowOf(detail).getNextStartedActivity());
        waitFor(() -> !text(show.getWindow().getDecorView(), R.id.et_name).isEmpty());
        assertEquals("13900000002", text(show.getWindow().getDecorView(), R.id.et_phone));
        assertEquals("中山路5号", text(show.getWindow().getDecorView(), R.id.et_address));
        assertFalse(show.findViewById(R.id.et_name).isEnabled());
        assertEquals(View.GONE, show.findViewById(R.id.tv_right).getVisibility());
    }

    /** Offline, reloading a client's details after an edit, or its contacts after an add, stops the spinner. */
    @Test
    public void offlineReloadsStopTheSpinner() {
        String id = ClientCalls.client("甲公司", "A00001");
        final ClientInfoDetailActivity detail = open(ClientInfoDetailActivity.class,
                new Intent().putExtra("sth_id", id).putExtra("sign", "show").putExtra("userId", Constants.USER_ID));
        final ListView contacts = detail.findViewById(R.id.listView);
        // Waits for the first load before starting the edit screen and the add-contact screen.
        waitFor(() -> "甲公司".equals(text(detail.getWindow().getDecorView(), R.id.tv_company)) && rows(contacts) == 0);
        click(detail.findViewById(R.id.tv_right));
        // Both result intents are kept before going offline, so each reload can be triggered on
        // its own.
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
        click(detail.findViewById(R.id.tv_add_customer));
        Intent add = shadowOf(detail).getNextStartedActivityForResult().intent;
        String server = NetworkService.httpurl;
        // Nothing answers here, so both reloads fail.
        NetworkService.httpurl = "http://127.0.0.1:1/";
        try {
            for (Intent reload : new Intent[]{edit, add}) {
                // The toast count is taken before each result, so the wait sees that reload's new
                // error toast.
                final int toasts = ShadowToast.shownToastCount();
                shadowOf(detail).receiveResult(reload, Activity.RESULT_OK, null);
                waitFor(() -> ShadowToast.shownToastCount() > toasts);
                // The failed reload still hides the spinner.
                assertEquals(View.GONE, detail.findViewById(R.id.progressBar).getVisibility());
            }
        } finally {
            NetworkService.httpurl = server;
        }
    }

    /** A client's visit records, by anyone of the company; a record opens to be commented on. */
    @Test
    public void showsAClientsVisits() {
        String id = ClientCalls.client("甲公司", "A00001");
        ClientCalls.visit(id, "洽谈", "王五", "2024-05-06");
        // The manager's name, read before the employee's login replaces it.
        String boss = Constants.USER_NAME;
        // From here on the employee is logged in, so the second visit and the other client are
        // his.
        TestSupport.newEmployee(manager, newTel());
        ClientCalls.visit(id, "签约", "王五", "2024-05-08");
        // A visit to another client, which must stay out of this client's list.
        ClientCalls.visit(ClientCalls.client("乙公司", "A00001"), "回访", "李四", "2024-05-09");
        ClientInfoDetailActivity detail = open(ClientInfoDetailActivity.class,
                new Intent().putExtra("sth_id", id).putExtra("sign", "check").putExtra("userId", Constants.USER_ID));
        waitFor(() -> "被拜访2次".equals(text(detail.getWindow().getDecorView(), R.id.tv_visit_num)));
        click(detail.findViewById(R.id.tv_visit_num));
        ClientInfoVisitActivity visits = open(ClientInfoVisitActivity.class, shadowOf(detail).getNextStartedActivity());
        final ListView list = visits.findViewById(R.id.listView);
        waitFor(() -> rows(list) == 2);
        // Newest visit first, each row showing its visitor's name.
        assertEquals(Constants.USER_NAME + " 签约 2024-05-08", visitRow(list, 0));
        assertEquals(boss + " 洽谈 2024-05-06", visitRow(list, 1));
        // The list passes check on to the visit screen it opens.
        list.performItemClick(null, 1, 0);
        Intent next = shadowOf(visits).getNextStartedActivity();
        assertEquals("check", next.getStringExtra("sign"));
        assertEquals(AddVisitClientActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Joins a row's visitor, purpose and time with single spaces.
     */
    private static String visitRow(ListView list, int position) {
        View view = row(list, position);
        return text(view, R.id.tv_name) + " " + text(view, R.id.tv_intent) + " " + text(view, R.id.tv_time);
    }
}
