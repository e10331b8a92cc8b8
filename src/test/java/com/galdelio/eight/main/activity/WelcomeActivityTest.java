/*
 * Drives WelcomeActivity's launch-time login. MainCalls.saved stores a phone and password, open
 * launches the splash, and next checks which screen it started and that it finished. A correct
 * account reaches MainActivity and fills the session fields in Constants. A wrong password, no
 * saved password, or an unreachable server all end at LoginActivity, each with its own toast. A
 * denied phone-state permission leaves the splash where it is, showing only the permission
 * request.
 */
package com.galdelio.eight.main.activity;

import static com.galdelio.eight.TestSupport.PASSWORD;
import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.main.activity.MainCalls.next;
import static com.galdelio.eight.main.activity.MainCalls.open;
import static com.galdelio.eight.main.activity.MainCalls.saved;
import static com.galdelio.eight.main.activity.MainCalls.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Auto-login at launch with the saved phone and password, and where a failed start leads. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @After
    public void tearDown() {
        // MainCalls.closeAll runs after every test in this class.
        MainCalls.closeAll();
    }

    @Test
    public void logsInWithTheSavedAccountAndOpensTheMainScreen() {
        TestSupport.server();
        String tel = newTel();
        TestSupport.register(tel, PASSWORD);
        saved(tel, PASSWORD);
        final WelcomeActivity welcome = open(WelcomeActivity.class);

        // Login is a network round trip, so the splash is only expected to finish after the
        // response arrives.
        waitFor(() -> welcome.isFinishing());
        next(welcome, MainActivity.class);
        // The login must leave the phone and the server's USER_ID for that phone in Constants.
        assertEquals(tel, Constants.TEL);
        assertEquals(TestSupport.server().store.userByTel(tel).get("USER_ID"), Constants.USER_ID);
    }

    @Test
    public void aWrongOrMissingAccountOrNoServerLeadsToLogin() {
        TestSupport.server();
        String tel = newTel();
        TestSupport.register(tel, PASSWORD);
        // The saved password differs from the registered one, so the server refuses it and the
        // splash shows the password error toast.
        saved(tel, "654321");
        final WelcomeActivity wrong = open(WelcomeActivity.class);
        waitFor(() -> wrong.isFinishing());
        toast("密码错误");
        next(wrong, LoginActivity.class);

        // There is no waitFor here: with no saved password, the splash is expected to move to
        // login without waiting on a response.
        saved(tel, null);
        WelcomeActivity none = open(WelcomeActivity.class);
        next(none, LoginActivity.class);

        saved(tel, PASSWORD);
        String url = NetworkService.httpurl;
        // Port 1 on the loopback address refuses connections, which simulates a missing server.
        // The real address is restored in finally so later tests still reach the test server.
        NetworkService.httpurl = "http://127.0.0.1:1/";
        try {
            final WelcomeActivity offline = open(WelcomeActivity.class);
            waitFor(() -> offline.isFinishing());
            toast(offline.getString(R.string.not_connect_to_server));
            next(offline, LoginActivity.class);
        } finally {
            NetworkService.httpurl = url;
        }
    }

    @Test
    public void withoutThePhonePermissionItStaysOnTheSplash() {
        // Denying READ_PHONE_STATE before launch makes the splash request it instead of logging
        // in.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(welcome).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 11 is what the activity is expected to handle for this permission. A denial
        // must show the deny toast.
        welcome.onRequestPermissionsResult(11, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        toast(welcome.getString(R.string.deny_permissions));
        // The only started intent is the system permission request. The second read returning null
        // proves that no login or main screen followed.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(welcome).getNextStartedActivity().getAction());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }
}
