package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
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

/** J35 my leave history: my own applications, newest first, each with its state; none gives a notice. */
@RunWith(RobolectricTestRunner.class)
public class LeaveHistoryActivityTest {

    private String manager;

    @Before
    public void setUp() {
        TestSupport.server();
        manager = newTel();
        TestSupport.newManager(manager);
    }

    private static LeaveHistoryActivity open() {
        return Robolectric.buildActivity(LeaveHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LeaveHistoryActivity.class)).setup().get();
    }

    @Test
    public void showsMyApplicationsOnly() {
        TestSupport.newEmployee(manager, newTel());
        LeaveCalls.apply("1", "家里有事");
        TestSupport.newEmployee(manager, newTel());
        LeaveCalls.apply("1", "家里有事");
        LeaveCalls.apply("2", "看病");

        LeaveHistoryActivity history = open();
        final ListView list = history.findViewById(R.id.listView);
        waitFor(() -> LeaveCalls.rows(list) == 2);
        assertEquals(Constants.USER_NAME + " 病假 等待审核", LeaveCalls.row(list, 0));
        assertEquals(Constants.USER_NAME + " 事假 等待审核", LeaveCalls.row(list, 1));
    }

    @Test
    public void noApplicationsShowsTheNotice() {
        LeaveHistoryActivity history = open();
        final View error = history.findViewById(R.id.ll_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("暂无请假记录", ((TextView) history.findViewById(R.id.tv_error)).getText().toString());
        assertEquals(View.GONE, history.findViewById(R.id.listView).getVisibility());
    }
}
