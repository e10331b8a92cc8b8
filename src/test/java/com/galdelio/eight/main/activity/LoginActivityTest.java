/*
 * Robolectric tests drive LoginActivity by typing into its fields and tapping login, against the
 * stub server that TestSupport runs. One test logs in, follows the MainActivity that login starts,
 * and checks that the kept phone and password digest come back on the next login screen. Another
 * test walks the field checks and the server's wrong-password refusal. The third swaps the
 * server's login handler for one that replies with no row. tearDown closes every screen that
 * MainCalls opened.
 */
package com.galdelio.eight.main.activity;

import static com.galdelio.eight.TestSupport.PASSWORD;
import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.main.activity.MainCalls.click;
import static com.galdelio.eight.main.activity.MainCalls.next;
import static com.galdelio.eight.main.activity.MainCalls.open;
import static com.galdelio.eight.main.activity.MainCalls.savedPassword;
import static com.galdelio.eight.main.activity.MainCalls.text;
import static com.galdelio.eight.main.activity.MainCalls.toast;
import static com.galdelio.eight.main.activity.MainCalls.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.stubserver.AccountApi;
import com.galdelio.eight.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Log in with phone and password; the checks before the call and the server's refusal. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @After
    public void tearDown() {
        MainCalls.closeAll();
    }

    @Test
    public void logsInKeepsTheAccountAndOpensTheMainScreen() {
        TestSupport.server();
        String first = newTel();
        String second = newTel();
        TestSupport.register(first, PASSWORD);
        // The second account gets its own password, so the checks below show that the login used
        // the second account's values and not the first's.
        TestSupport.register(second, "abcdef");
        final LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_phone, second);
        type(login, R.id.et_password, "abcdef");
        attempt(login);

        // The screen finishes only after the server's reply arrives, so the test waits for it
        // instead of checking at once.
        waitFor(() -> login.isFinishing());
        next(login, MainActivity.class);
        assertEquals(second, Constants.TEL);
        // Preferences keep the Utils.md digest of the password, not the typed text, and the next
        // login screen refills its password field with that digest.
        assertEquals(Utils.md("abcdef"), savedPassword());
        // the kept account is offered next time
        LoginActivity again = open(LoginActivity.class);
        assertEquals(second, text(again, R.id.et_phone));
        assertEquals(Utils.md("abcdef"), text(again, R.id.et_password));
    }

    @Test
    public void checksTheFieldsAndShowsTheRefusal() {
        TestSupport.server();
        String tel = newTel();
        TestSupport.register(tel, PASSWORD);
        final LoginActivity login = open(LoginActivity.class);
        // The checks run in order: empty phone, a phone that fails the format check, empty
        // password, and then a wrong password that the server refuses. Each step changes one
        // field, so only the next check can fail.
        type(login, R.id.et_phone, "");
        attempt(login);
        toast("手机号码不能为空~");
        type(login, R.id.et_phone, "12345");
        attempt(login);
        toast(login.getString(R.string.phone_not_right));
        type(login, R.id.et_phone, tel);
        type(login, R.id.et_password, "");
        attempt(login);
        toast("密码不能为空~");
        type(login, R.id.et_password, "wrong-password");
        attempt(login);
        toast("密码错误");
        // After the refusal the screen stays open and its progress bar is hidden again.
        assertFalse(login.isFinishing());
        assertEquals(View.GONE, login.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void anEmptyReplyHidesTheSpinner() {
        StubServer server = TestSupport.server();
        String tel = newTel();
        TestSupport.register(tel, PASSWORD);
        final LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_phone, tel);
        type(login, R.id.et_password, PASSWORD);
        // the server answers with no row for the account
        server.on("login", new StubServer.Api() {
            public Map<String, Object> call(Map<String, String> form) {
                // The replacement handler answers with a success message but no account row, which
                // the screen must treat as missing data.
                return StubServer.ok("登录成功");
            }
        });
        try {
            attempt(login);
            toast(login.getString(R.string.no_data));
        } finally {
            // The normal account handlers are put back in finally, so the altered login handler
            // does not outlast this test even when the toast wait fails.
            AccountApi.register(server);
        }
        assertEquals(View.GONE, login.findViewById(R.id.progressBar).getVisibility());
        assertFalse(login.isFinishing());
    }

    /** A tap on login, later than the fast-double-tap guard. */
    static void attempt(LoginActivity login) {
        try {
            // The 600 ms pause keeps taps apart, as the doc comment above says, so the button's
            // fast-double-tap guard does not swallow them. Without it, the later attempts in
            // checksTheFieldsAndShowsTheRefusal could be ignored.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        click(login, R.id.btn_login);
    }
}
