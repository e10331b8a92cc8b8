package com.galdelio.eight.common.network;

import static com.galdelio.eight.TestSupport.PASSWORD;
import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.response.LoginResponse;
import com.galdelio.eight.common.response.RegisterResponse;
import com.galdelio.eight.common.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account rules the login and register jobs rest on, through NetworkService and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @Test
    public void registeredUserLogsInWithoutCompany() {
        String tel = newTel();
        TestSupport.register(tel, PASSWORD);
        TestSupport.login(tel, PASSWORD);
        assertEquals(tel, Constants.TEL);
        assertFalse(Constants.USER_ID.isEmpty());
        assertEquals("0", Constants.LEVER);
        assertNotNull(Constants.USER_FACE);
        assertNotNull(Constants.CREATE_USER);
    }

    @Test
    public void refusalsCarryTheServersMessage() {
        String tel = newTel();
        TestSupport.register(tel, PASSWORD);
        assertEquals("密码错误", login(tel, "wrong1").getMsg());
        assertEquals("该手机号未注册", login(newTel(), PASSWORD).getMsg());

        final BaseResponse[] got = new BaseResponse[1];
        String other = newTel();
        NetworkService.getInstance().checkCode(other, null, new NetworkService.OnHttpResponseListener<BaseResponse>() {
            public void onSuccess(BaseResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { fail(msg); }
        });
        TestSupport.ok(got);
        got[0] = null;
        NetworkService.getInstance().register(other, "", Utils.md(PASSWORD), "id", "name", "000000", new NetworkService.OnHttpResponseListener<RegisterResponse>() {
            public void onSuccess(RegisterResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { fail(msg); }
        });
        waitFor(() -> got[0] != null);
        assertEquals("验证码错误", got[0].getMsg());
    }

    @Test
    public void unreachableServerReachesOnFailure() {
        String url = NetworkService.httpurl;
        NetworkService.httpurl = "http://127.0.0.1:1/";
        final Exception[] error = new Exception[1];
        try {
            NetworkService.getInstance().loginOut("1", new NetworkService.OnHttpResponseListener<BaseResponse>() {
                public void onSuccess(BaseResponse r) { fail(); }
                public void onFailure(Exception e, String msg) { error[0] = e; }
            });
            waitFor(() -> error[0] != null);
        } finally {
            NetworkService.httpurl = url;
        }
    }

    private static LoginResponse login(String tel, String password) {
        final LoginResponse[] got = new LoginResponse[1];
        NetworkService.getInstance().login(tel, Utils.md(password), "id", "name", new NetworkService.OnHttpResponseListener<LoginResponse>() {
            public void onSuccess(LoginResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { fail(msg); }
        });
        waitFor(() -> got[0] != null);
        return got[0];
    }
}
