/*
 * Opens LeaveHistoryActivity for a new manager who has filed no leave and checks the empty state:
 * the ll_error container shown with its notice text and the list hidden. setUp makes the account
 * on the test server, and open builds a fresh screen on each call.
 */
package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My leave history: none gives a notice (the rows: LeaveActivityTest, LeaveApprovalActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class LeaveHistoryActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        TestSupport.newManager(newTel());
    }

    private static LeaveHistoryActivity open() {
        return Robolectric.buildActivity(LeaveHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LeaveHistoryActivity.class)).setup().get();
    }

    @Test
    public void noApplicationsShowsTheNotice() {
        LeaveHistoryActivity history = open();
        final View error = history.findViewById(R.id.ll_error);
        // The list loads later, so the wait is for ll_error to turn visible before the text and
        // the list are checked.
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("暂无请假记录", ((TextView) history.findViewById(R.id.tv_error)).getText().toString());
        assertEquals(View.GONE, history.findViewById(R.id.listView).getVisibility());
    }
}
