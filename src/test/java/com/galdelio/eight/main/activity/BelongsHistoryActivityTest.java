/*
 * Checks the membership history screen, whose rows give company, join time, leave time and status.
 * setUp leaves a new employee in a new manager's company. listsMyCompanies has that employee
 * leave, create a second company directly through NetworkService, and log in again, so Constants
 * holds the new membership. The other test uses a user who never joined a company and expects the
 * no-data toast.
 */
package com.galdelio.eight.main.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.main.activity.MyBusinessCardActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.module.manage.activity.CompanyCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The companies I belonged to, with in and out dates and payroll or quit. */
@RunWith(RobolectricTestRunner.class)
public class BelongsHistoryActivityTest {

    /**
     * This is the phone of each test's employee, whose history is read.
     */
    private String employee;

    @Before
    public void setUp() {
        TestSupport.server();
        String manager = newTel();
        TestSupport.newManager(manager);
        employee = newTel();
        TestSupport.newEmployee(manager, employee);
    }

    @Test
    public void listsMyCompanies() {
        // Saved before leaving, because the later login overwrites Constants.INTIME with the
        // second company's join time.
        String firstIn = Constants.INTIME;
        // he leaves the company (as the membership screen's "left" does) and creates his own
        CompanyCalls.leave();
        // A one-slot array lets the anonymous listener hand the response out; TestSupport.ok then
        // gets it.
        final Object[] got = new Object[1];
        // Arguments in order: name, address, date, industry id, person in charge, phone,
        // description, and the user id of the creator.
        NetworkService.getInstance().createCompany("第二公司", "广州市海珠区", "2021-01-01", (String) TestSupport.server().store.ref("industries").get(0).get("VOCATION_ID"),
                "李四", employee, "简介", Constants.USER_ID, new NetworkService.OnHttpResponseListener<BaseResponse>() {
            public void onSuccess(BaseResponse r) { got[0] = r; }
            // A failed request becomes an AssertionError that carries the server's message.
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        TestSupport.ok(got);
        // Logging in again refreshes Constants with the new membership before the screen is
        // opened.
        TestSupport.login(employee, TestSupport.PASSWORD);

        BelongsHistoryActivity history = open();
        assertEquals("所属公司历史记录", text(history, R.id.tv_center));
        List<String> rows = rows(history);
        // The newest membership comes first and has no leave date yet.
        assertEquals("第二公司 " + Constants.INTIME + " 至今 在职", rows.get(0));
        // The leave time is whatever the stub recorded, so only its yyyy-MM-dd HH:mm:ss shape is
        // checked. The row text is also the failure message.
        assertTrue(rows.get(1), rows.get(1).matches("测试公司 " + firstIn + " \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d 离职"));
        assertEquals(2, rows.size());
    }

    @Test
    public void withoutACompanyThereIsNoHistory() {
        String tel = newTel();
        TestSupport.register(tel, TestSupport.PASSWORD);
        TestSupport.login(tel, TestSupport.PASSWORD);
        final BelongsHistoryActivity history = Robolectric.buildActivity(BelongsHistoryActivity.class).setup().get();
        // With no list there is no adapter to wait on, so the spinner going away marks the load as
        // done.
        waitFor(() -> history.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }

    /** The history as the membership screen's "history" opens it (no extras), once loaded. */
    private static BelongsHistoryActivity open() {
        final BelongsHistoryActivity history = Robolectric.buildActivity(BelongsHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BelongsHistoryActivity.class)).setup().get();
        final ListView list = history.findViewById(R.id.listView);
        // The load is asynchronous; an attached adapter marks the reply as handled.
        waitFor(() -> list.getAdapter() != null);
        return history;
    }

    /** Each membership as shown: company, in date, out date, payroll or quit. */
    private static List<String> rows(BelongsHistoryActivity history) {
        ListView list = history.findViewById(R.id.listView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with no recycled view builds a fresh row for each position, so rows are read
            // without laying out the list.
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder shown = new StringBuilder();
            for (int id : new int[]{R.id.tv_company, R.id.tv_in_time, R.id.tv_up_time, R.id.tv_working}) {
                // The four fields are joined with single spaces and no leading space, for example
                // a company, two times and a status.
                shown.append(shown.length() > 0 ? " " : "").append(((TextView) row.findViewById(id)).getText());
            }
            rows.add(shown.toString());
        }
        return rows;
    }
}
