/*
 * Tests the industry picker. It loads categories and industries from the stub server, keeps them
 * as two files in the app's files directory, and finishes with the chosen industry's name and id
 * as its result. pick expands one category, clicks an item by its flat list position, and reads
 * back the result the picker set.
 */
package com.galdelio.eight.main.activity;

import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.main.activity.MyBusinessCardActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The industry picker (for a new company's industry): categories from the server, kept for the next time; the chosen industry goes back. */
@RunWith(RobolectricTestRunner.class)
public class BusinessScopeActivityTest {

    @Test
    public void returnsTheChosenIndustry() {
        // The stub server is started here because this class has no setUp.
        TestSupport.server();
        BusinessScopeActivity picker = open();
        assertEquals("请选择行业", text(picker, R.id.tv_center));
        // Category 1, first industry: the expected text is the category, then the INDUSRTRY name
        // and INDUSRTRY_ID extras.
        assertEquals("制造业: 电子制造 201", pick(picker, 1, 0));

        // opened again, it reads the lists kept from the first time
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "BUSINESS_GROUP_JSON.txt").exists());
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "BUSINESS_CHILD_JSON.txt").exists());
        // A second picker, built once both files exist, must return the same format from category
        // 0.
        assertEquals("信息技术: 软件开发 101", pick(open(), 0, 0));
    }

    /** The picker as the company form opens it (no extras), with its lists shown. */
    private static BusinessScopeActivity open() {
        final BusinessScopeActivity picker = Robolectric.buildActivity(BusinessScopeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusinessScopeActivity.class)).setup().get();
        final ExpandableListView list = picker.findViewById(R.id.expandable_listView);
        waitFor(() -> list.getExpandableListAdapter() != null);
        return picker;
    }

    /** Opens the category and taps the industry; the category's name, and the industry and its id the picker returns. */
    private static String pick(BusinessScopeActivity picker, int group, int child) {
        ExpandableListView list = picker.findViewById(R.id.expandable_listView);
        String category = (String) list.getExpandableListAdapter().getGroup(group);
        // Collapsing every group first makes the flat positions predictable, because only the
        // chosen group is open.
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            list.collapseGroup(i);
        }
        list.expandGroup(group);
        // With all earlier groups collapsed, group g's header is at flat position g and its
        // children follow. Child c is therefore at g + 1 + c; for example, group 1, child 0 is
        // position 2.
        list.performItemClick(null, group + 1 + child, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        return category + ": " + result.getStringExtra("INDUSRTRY") + " " + result.getStringExtra("INDUSRTRY_ID");
    }
}
