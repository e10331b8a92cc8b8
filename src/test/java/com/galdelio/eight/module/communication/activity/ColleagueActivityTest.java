/*
 * Robolectric tests of the company directory. A manager and one employee are created on the test
 * server, ColleagueActivity loads them asynchronously, and the tests build rows straight from the
 * list adapter to read them. The first test checks the letter headers, the sidebar's floating
 * letter and the hand-off to PersonalDetailsActivity. The second checks that a colleague with an
 * empty name is filed under '#'.
 */
package com.galdelio.eight.module.communication.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.module.communication.activity.ContactsCalls.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Browse the company directory, A to Z, and open a colleague. */
@RunWith(RobolectricTestRunner.class)
public class ColleagueActivityTest {

    @Test
    public void listsColleaguesAndOpensOne() {
        // Called first so that the test server exists before any user is created; its return value
        // isn't needed here.
        TestSupport.server();
        String manager = newTel();
        TestSupport.newManager(manager);
        TestSupport.newEmployee(manager, newTel());
        ColleagueActivity activity = Robolectric.buildActivity(ColleagueActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.listView);
        // Three rows are expected: the two colleagues plus a totals row at position 2. The load is
        // asynchronous, so the count is polled.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // both names start with 用 (Y): one header
        assertEquals("Y", text(list, 0, R.id.tv_header));
        // Row 1 shares row 0's letter, so its header is hidden and only the first row of a letter
        // group shows one.
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.tv_header).getVisibility());
        assertEquals("2位企业联系人", text(list, 2, R.id.tv_contacts_total));
        View sidebar = activity.findViewById(R.id.sidebar);
        assertEquals(View.VISIBLE, sidebar.getVisibility());
        // touching Y on the sidebar shows the letter over the list
        sidebar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, sidebar.getHeight() * 24.5f / 27, 0));
        assertEquals("Y", text(activity, R.id.floating_header));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.floating_header).getVisibility());

        // With the "sign" extra set to "ColleagueActivity", the details screen hides add-friend
        // and shows send-message, as the assertions below check.
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("ColleagueActivity", next.getStringExtra("sign"));
        PersonalDetailsActivity details = Robolectric.buildActivity(PersonalDetailsActivity.class, next).setup().get();
        assertEquals(View.GONE, details.findViewById(R.id.btn_add_friend).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_send_message).getVisibility());
        // The company line fills in after a network load, so it is polled rather than read once.
        waitFor(() -> text(details, R.id.tv_company).equals("公司:" + Constants.CORPORATION_NAME));
    }

    @Test
    public void listsAColleagueWithoutANameUnderHash() {
        TestSupport.server();
        String manager = newTel();
        TestSupport.newManager(manager);
        TestSupport.newEmployee(manager, newTel());
        // the employee's name is empty, as RegisterActivity registers everyone
        final Object[] got = new Object[1];
        // Saves an empty name for the logged-in user; that row then sorts under '#' and, as the
        // assertions show, comes first at position 0.
        NetworkService.getInstance().updateMineInfo(Constants.USER_ID, "", "", "1", ContactsCalls.listener(got));
        TestSupport.ok(got);
        ColleagueActivity activity = Robolectric.buildActivity(ColleagueActivity.class).setup().get();
        final ListView list = activity.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("#", text(list, 0, R.id.tv_header));
        assertEquals("", text(list, 0, R.id.tv_username));
    }
}
