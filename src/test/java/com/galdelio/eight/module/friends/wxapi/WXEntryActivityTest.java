/*
 * Checks through Robolectric's package manager that an intent naming the activity where WeChat
 * expects it resolves to WXEntryActivity in this package. It then starts that class with the same
 * intent and checks that it stays open.
 */
package com.galdelio.eight.module.friends.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The WeChat callback screen: declared where WeChat looks for it (<package>.wxapi.WXEntryActivity) and it starts. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void weChatFindsAndStartsTheCallbackScreen() {
        Intent callback = new Intent().setClassName("com.galdelio.eight", "com.galdelio.eight.wxapi.WXEntryActivity");
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(callback, 0);
        // targetActivity is set only for an activity-alias. This shows that the entry under the
        // expected name forwards to this class.
        assertEquals(WXEntryActivity.class.getName(), found.activityInfo.targetActivity);

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, callback).setup().get();
        assertFalse(entry.isFinishing());
    }
}
