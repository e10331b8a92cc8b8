/*
 * Drives the about-us screen and the feedback screen it opens, against a stub server with a newly
 * created manager set up for each test. The update check is observed only through the toast it
 * leaves. The stub's advertised release is raised to 1.1 and then put back to 1.0. The feedback
 * tests cover a blank entry, a send that finishes the screen, and a server refusal that leaves the
 * screen open.
 */
package com.galdelio.eight.main.activity;

import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.main.activity.MyBusinessCardActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.stubserver.MeApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** About us and its update check; send feedback, which only about us opens. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        // newManager is given a phone number from newTel, so each test runs as its own manager.
        TestSupport.newManager(TestSupport.newTel());
    }

    @Test
    public void checksForAnUpdate() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The installed version matches the stub's 1.0 release, so the first check must report no
        // update.
        assertEquals("八号 1.0", text(about, R.id.tv_version));
        assertEquals("已是最新版本", check(about));
        MeApi.release("1.1");
        try {
            assertEquals("发现新版本：1.1", check(about));
        } finally {
            // This is restored in finally, so a failed assertion cannot leave the stub advertising
            // 1.1 to later tests.
            MeApi.release("1.0");
        }
    }

    @Test
    public void sendsFeedback() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        about.findViewById(R.id.rl_feedback).performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());

        // The feedback screen is built from the intent the tap started, so it gets whatever extras
        // about-us put there.
        final FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();
        ((TextView) feedback.findViewById(R.id.et_feedback)).setText("   ");
        feedback.findViewById(R.id.tv_right).performClick();
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) feedback.findViewById(R.id.et_feedback)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.tv_right).performClick();
        // The send is asynchronous, so waitFor polls until the screen finishes itself after the
        // reply.
        waitFor(() -> feedback.isFinishing());
        assertEquals("已收到您的反馈，感谢您的宝贵建议", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedFeedbackHidesTheSpinnerAndTellsWhy() {
        // an account the server no longer knows
        Constants.USER_ID = "0";
        // USER_ID is changed before the screen is built, so the send carries an id the server
        // rejects.
        final FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((TextView) feedback.findViewById(R.id.et_feedback)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.tv_right).performClick();
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // On a refusal the spinner must still be hidden and the screen must stay open for another
        // try.
        assertEquals(View.GONE, feedback.findViewById(R.id.progressBar).getVisibility());
        assertFalse(feedback.isFinishing());
    }

    /** Taps the update check; the toast once the reply came. */
    private static String check(AboutUsActivity about) {
        // The toasts are reset first; otherwise an earlier toast would end the wait before this
        // check's reply arrives.
        ShadowToast.reset();
        about.findViewById(R.id.rl_check_update).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }
}
