/*
 * Checks the list of former staff. The first test creates two employees who leave and a third who
 * stays, logs in as the manager, and expects exactly the two leavers in creation order. Each of
 * their rows must start with the name, the join time and a leave date. The second test points the
 * static server address at an unreachable port, opens the screen, and expects the network toast
 * with the spinner hidden; the address is restored whatever happens.
 */
package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A manager sees the staff who have left the company, not those still on the payroll. */
@RunWith(RobolectricTestRunner.class)
public class UnemployedActivityTest {

    @Test
    public void showsTheStaffWhoHaveLeft() {
        TestSupport.server();
        String manager = newTel();
        TestSupport.newManager(manager);
        String[] left = new String[2];
        String[] joined = new String[2];
        for (int i = 0; i < 2; i++) {
            TestSupport.newEmployee(manager, newTel());
            // Name and join time are read while each new employee is current, before leave is
            // called.
            left[i] = Constants.USER_NAME;
            joined[i] = Constants.INTIME;
            CompanyCalls.leave();
        }
        // This third employee never leaves and must not appear, so the list stays at two rows.
        TestSupport.newEmployee(manager, newTel());
        TestSupport.login(manager, TestSupport.PASSWORD);

        UnemployedActivity unemployed = Robolectric.buildActivity(UnemployedActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UnemployedActivity.class)).setup().get();
        ListView list = unemployed.findViewById(R.id.listView);
        CompanyCalls.shown(list, 2);
        for (int i = 0; i < 2; i++) {
            String row = CompanyCalls.row(list, i);
            // The leave date is checked only up to its leading 20, so the test does not depend on
            // the day it runs.
            assertTrue(row, row.startsWith(left[i] + " " + joined[i] + " ~ 20"));
        }
        assertEquals("离职员工", ((TextView) unemployed.findViewById(R.id.tv_center)).getText().toString());
    }

    @Test
    public void offlineTheSpinnerStops() {
        TestSupport.server();
        TestSupport.newManager(newTel());
        String server = NetworkService.httpurl;
        // Requests to port 1 on the loopback address fail, which sends the screen down its failure
        // path. The field is static and shared by every later test, hence the restore in finally.
        NetworkService.httpurl = "http://127.0.0.1:1/";
        try {
            UnemployedActivity offline = Robolectric.buildActivity(UnemployedActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), UnemployedActivity.class)).setup().get();
            waitFor(() -> "网络不可用".equals(ShadowToast.getTextOfLatestToast()));
            // After the failure the spinner must be hidden, not left running.
            assertEquals(View.GONE, offline.findViewById(R.id.progressBar).getVisibility());
        } finally {
            NetworkService.httpurl = server;
        }
    }
}
