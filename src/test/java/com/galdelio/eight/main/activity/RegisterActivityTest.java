/*
 * Robolectric tests of registration, profile completion and the forgotten-password screen, all run
 * against the test server, whose store keeps the SMS codes it has sent. The MainCalls helpers open
 * screens, type, click, wait for toasts and follow the next started activity, and closeAll runs
 * after each test. Phone numbers come from newTel, so each test works on users nobody else
 * created.
 */
package com.galdelio.eight.main.activity;

import static com.galdelio.eight.TestSupport.PASSWORD;
import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.main.activity.MainCalls.click;
import static com.galdelio.eight.main.activity.MainCalls.next;
import static com.galdelio.eight.main.activity.MainCalls.open;
import static com.galdelio.eight.main.activity.MainCalls.saved;
import static com.galdelio.eight.main.activity.MainCalls.savedPassword;
import static com.galdelio.eight.main.activity.MainCalls.toast;
import static com.galdelio.eight.main.activity.MainCalls.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Register with an SMS code and complete the profile; reset a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void setUp() {
        // The server must exist before a test opens any screen.
        TestSupport.server();
    }

    @After
    public void tearDown() {
        // Closes the screens a test opened, so none of them carries over into the next test.
        MainCalls.closeAll();
    }

    @Test
    public void registersCompletesTheProfileAndGoesToLogin() {
        String tel = newTel();
        // The phone is never typed on the register screen here. The code request goes to the
        // number put in by saved, which is why the code is looked up under tel.
        saved(tel, PASSWORD);
        final RegisterActivity register = open(RegisterActivity.class);
        click(register, R.id.btn_check_code);
        toast("验证码已发送");
        // Uses the code the server recorded for this phone, so the step passes only if the code
        // was really requested for tel.
        type(register, R.id.et_check_code, TestSupport.server().store.smsCodes.get(tel));
        type(register, R.id.et_password, "abc123");
        click(register, R.id.btn_register);

        waitFor(() -> register.isFinishing());
        // A successful registration finishes the register screen and goes straight on to the
        // profile editor.
        MineInfoEditActivity profile = next(register, MineInfoEditActivity.class);
        type(profile, R.id.et_nickname, "王小明");
        type(profile, R.id.et_signature, "你好");
        click(profile, R.id.tv_right);
        toast("修改成功");
        next(profile, LoginActivity.class);
        // After the profile is saved, the login screen opens with no saved password, although one
        // was saved before registering.
        assertEquals("", savedPassword());
        Map<String, Object> user = TestSupport.server().store.userByTel(tel);
        assertEquals("王小明 你好", user.get("USER_NAME") + " " + user.get("INTRODUCTION"));
        // Signing in with the password chosen at registration shows that this password was stored,
        // not the saved one.
        TestSupport.login(tel, "abc123");
        assertEquals("王小明", Constants.USER_NAME);
    }

    @Test
    public void checksTheFieldsTheCodeAndTheTakenPhone() {
        String taken = newTel();
        // Registered first, so asking for a code for this number is refused as already registered.
        TestSupport.register(taken, PASSWORD);
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.et_phone, taken);
        click(register, R.id.btn_check_code);
        toast("该手机号已注册");
        // Each following step fixes one field and leaves the next one wrong, which pins the order
        // of checks: phone, code, password length, then the server's code check.
        type(register, R.id.et_phone, "");
        click(register, R.id.btn_register);
        toast("手机号码不能为空~");
        type(register, R.id.et_phone, newTel());
        click(register, R.id.btn_register);
        toast("验证码不能为空~");
        type(register, R.id.et_check_code, "000000");
        // Five characters are too short and 31 are too long (more than 30), while six pass the
        // local check and reach the server.
        type(register, R.id.et_password, "12345");
        click(register, R.id.btn_register);
        toast(register.getString(R.string.password_not_right));
        type(register, R.id.et_password, "1234567890123456789012345678901");
        click(register, R.id.btn_register);
        toast("密码不能大于30位数");
        type(register, R.id.et_password, "123456");
        click(register, R.id.btn_register);
        // With valid fields, the made-up code 000000 is rejected by the server and the screen
        // stays open.
        toast("验证码错误");
        assertFalse(register.isFinishing());
    }

    @Test
    public void resetsAForgottenPassword() {
        String tel = newTel();
        TestSupport.register(tel, PASSWORD);
        // As in registration, the number comes from saved, not from typing.
        saved(tel, PASSWORD);
        final ForgetPasswordActivity forget = open(ForgetPasswordActivity.class);
        click(forget, R.id.btn_check_code);
        toast("验证码已发送");
        type(forget, R.id.et_check_code, TestSupport.server().store.smsCodes.get(tel));
        type(forget, R.id.et_password, "newpass");
        // A confirmation that differs by one character is refused before the server is asked.
        type(forget, R.id.et_confirm_password, "newpas");
        click(forget, R.id.tv_right);
        toast(forget.getString(R.string.password_not_equal));
        type(forget, R.id.et_confirm_password, "newpass");
        type(forget, R.id.et_check_code, "000000");
        click(forget, R.id.tv_right);
        toast("验证码错误");
        // A wrong code leaves the screen open, so the right code can still be tried.
        assertFalse(forget.isFinishing());
        type(forget, R.id.et_check_code, TestSupport.server().store.smsCodes.get(tel));
        click(forget, R.id.tv_right);
        toast("密码重置成功");
        waitFor(() -> forget.isFinishing());
        // Signing in with the new password shows that the reset reached the server.
        TestSupport.login(tel, "newpass");
    }
}
