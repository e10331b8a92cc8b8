/*
 * Tests the public-business screens: the home's entries, the chamber list filtered by region and
 * by industry, and a trade name's detail. pick runs a two-column picker as its own activity and
 * hands its result back to the calling screen with receiveResult, because Robolectric only records
 * started activities without running them. Lists filled from the server are polled before use.
 */
package com.galdelio.eight.module.communication.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.module.communication.activity.ContactsCalls.click;
import static com.galdelio.eight.module.communication.activity.ContactsCalls.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Chambers of commerce and trade names, filtered by a region and an industry picked from the server's lists. */
@RunWith(RobolectricTestRunner.class)
public class PublicBusinessActivityTest {

    /** Opens the picker the row starts, taps the left row, then the right one, and hands its result back. */
    private static void pick(Activity list, int row, Class<? extends Activity> picker, int left, int right) {
        // The left column chooses a group and the right column an item in it. The right list fills
        // after a load, hence the wait, and its click must finish the picker with RESULT_OK.
        click(list.findViewById(row));
        Intent request = shadowOf(list).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(picker, request).setup().get();
        final ListView groups = activity.findViewById(R.id.listView);
        final ListView items = activity.findViewById(R.id.listView2);
        waitFor(() -> items.getAdapter() != null);
        groups.performItemClick(null, left, left);
        items.performItemClick(null, right, right);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        shadowOf(list).receiveResult(request, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
    }

    @Test
    public void filtersChambersAndOpensATradeName() {
        TestSupport.server();
        TestSupport.newManager(newTel());
        PublicBusinessActivity home = Robolectric.buildActivity(PublicBusinessActivity.class).setup().get();
        assertEquals("公共商务", text(home, R.id.tv_center));
        // The "more" row starts nothing.
        click(home.findViewById(R.id.ll_public_more));
        assertNull(shadowOf(home).getNextStartedActivity());
        click(home.findViewById(R.id.ll_shanghui));
        Activity chambers = Robolectric.buildActivity(ShangHuiActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Three chambers are listed before any filter is applied.
        assertEquals(3, chambers.<ListView>findViewById(R.id.listView).getAdapter().getCount());

        // A separate region picker is opened only to find the index of 浙江省, since the list's order
        // comes from the server.
        ListView regions = Robolectric.buildActivity(ReginaActivity.class).setup().get().findViewById(R.id.listView);
        waitFor(() -> regions.getAdapter() != null);
        int zhejiang = 0;
        while (!"浙江省".equals(regions.getAdapter().getItem(zhejiang))) {
            zhejiang++;
        }
        // Right index 0 is that province's first city, which the chamber screen then shows as 杭州市.
        pick(chambers, R.id.rl_region, ReginaActivity.class, zhejiang, 0);
        assertEquals("杭州市", text(chambers, R.id.tv_region));
        // Group 1, item 1 of the industry lists sets the industry to 机械制造.
        pick(chambers, R.id.rl_industry, IndustryActivity.class, 1, 1);
        assertEquals("机械制造", text(chambers, R.id.tv_industry));

        click(home.findViewById(R.id.ll_shanghao));
        Activity names = Robolectric.buildActivity(ShangHaoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Row 2 of the trade names opens a detail whose company is Constants.CORPORATION_NAME.
        names.<ListView>findViewById(R.id.listView).performItemClick(null, 2, 2);
        Activity detail = Robolectric.buildActivity(ShangHaoDetailActivity.class, shadowOf(names).getNextStartedActivity()).setup().get();
        assertEquals(Constants.CORPORATION_NAME, text(detail, R.id.tv_company));
    }
}
