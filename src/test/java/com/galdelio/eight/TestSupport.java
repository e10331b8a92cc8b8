/*
 * Helpers shared by the app's tests. server() resets static state left by earlier tests and starts
 * the stub server. register, login, newManager and newEmployee drive the app's own NetworkService
 * calls in the order the real screens do, with each reply collected through a one-slot array and
 * awaited by ok(). login copies the reply into Constants, which later calls read, so the last
 * login decides whose USER_ID and CORPORATION_ID the next request uses.
 */
package com.galdelio.eight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.global.MyApplication;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.ApplyJoinCompany2Response;
import com.galdelio.eight.common.response.ApplyJoinCompanyResponse;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.response.DepartmentResponse;
import com.galdelio.eight.common.response.EntryResponse;
import com.galdelio.eight.common.response.LevelResponse;
import com.galdelio.eight.common.response.LoginResponse;
import com.galdelio.eight.common.response.RegisterResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.stubserver.StubServer;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/** The stand-in server, waiting for replies, and users and companies made through the app's own calls. */
public class TestSupport {

    public static final String PASSWORD = "123456";

    /**
     * A counter shared by every test in the JVM, so each new number is unique within the whole
     * run.
     */
    private static int tels;

    /**
     * Each call repeats the three resets as well as starting the server, and register, newManager
     * and newEmployee call it again only to reach the store.
     */
    public static StubServer server() {
        try {
            // FileProvider caches each authority's roots in a static map made in the first test's data folder; Robolectric gives every test a new one.
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
            // An earlier test's looper may have dropped the reopening of ButterKnife's shared click guard.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
            // Utils.isFastDoubleClick keeps the last accepted click's time in a static field; a new test starts with none.
            Field lastClick = Utils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
            // The port comes from the app's own base URL, so requests reach the stub server
            // without any change to the app.
            return StubServer.start(URI.create(NetworkService.httpurl).getPort());
        } catch (java.io.IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A phone number no test has used yet. */
    public static String newTel() {
        // The first call gives "13800000001" and the next "13800000002". This stays at 11 digits
        // for the first 99999999 calls.
        return String.format("138%08d", ++tels);
    }

    /** Idles the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) {
        // The 10 s limit is wall-clock time, not looper time.
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                // The condition is checked only after the looper has been idled, so listener
                // callbacks posted to the main thread have run before each check.
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > deadline) {
                    fail("timed out waiting");
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // Exceptions thrown by the condition become AssertionErrors. The failure from fail()
            // is itself an Error, so it passes through the catch unchanged.
            throw new AssertionError(e);
        }
    }

    /** Waits for the reply a listener put into got[0] and checks it succeeded. */
    @SuppressWarnings("unchecked")
    public static <T extends BaseResponse> T ok(final Object[] got) {
        // Callers reusing one array must set got[0] to null first, or the previous reply is
        // returned at once.
        waitFor(() -> got[0] != null);
        T reply = (T) got[0];
        // A stat other than 0 fails the test with the server's message as the assertion text.
        assertEquals(reply.getMsg(), 0, reply.getStat());
        return reply;
    }

    public static void register(String tel, String password) {
        // checkCode must succeed first, because the stub store records the SMS code that register
        // then reads from smsCodes.
        final Object[] got = new Object[1];
        NetworkService.getInstance().checkCode(tel, RuntimeEnvironment.getApplication(), new NetworkService.OnHttpResponseListener<BaseResponse>() {
            public void onSuccess(BaseResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        ok(got);
        // The slot is cleared so that the following ok() waits for the register reply rather than
        // reusing the checkCode one.
        got[0] = null;
        // The display name uses the number's last four digits; for "13800000012", substring(7)
        // gives "0012". The code is read from the stub server's store instead of from a message.
        NetworkService.getInstance().register(tel, "用户" + tel.substring(7), Utils.md(password),
                MyApplication.getDeviceId(RuntimeEnvironment.getApplication()), MyApplication.getDeviceName(), server().store.smsCodes.get(tel), new NetworkService.OnHttpResponseListener<RegisterResponse>() {
            public void onSuccess(RegisterResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        ok(got);
    }

    /** Logs in and fills Constants as LoginActivity.login() does. */
    public static LoginResponse.Login login(String tel, String password) {
        final Object[] got = new Object[1];
        NetworkService.getInstance().login(tel, Utils.md(password), MyApplication.getDeviceId(RuntimeEnvironment.getApplication()),
                MyApplication.getDeviceName(), new NetworkService.OnHttpResponseListener<LoginResponse>() {
            public void onSuccess(LoginResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        // Only the first entry of the reply is used.
        LoginResponse.Login login = TestSupport.<LoginResponse>ok(got).getKey().get(0);
        Constants.CORPORATION_NAME = login.getCORPORATION_NAME();
        Constants.CORPORATION_ID = login.getCORPORATION_ID();
        Constants.SEX = login.getSEX();
        Constants.BIRTH_DATE = login.getBIRTH_DATE();
        Constants.CREATE_USER = login.getCREATE_USER();
        Constants.DEPARTMENT_ID = login.getDEPARTMENT_ID();
        Constants.DEPARTMENT_NAME = login.getDEPARTMENT_NAME();
        Constants.EDITION = login.getEDITION();
        // A non-numeric EDITCODE throws NumberFormatException here and stops the test.
        Constants.EDITION_CODE = Integer.parseInt(login.getEDITCODE());
        Constants.EXPLAIN = login.getEXPLAIN();
        Constants.HOME_ADDRESS = login.getHOME_ADDRESS();
        Constants.INTIME = login.getINTIME();
        Constants.INTRODUCTION = login.getINTRODUCTION();
        Constants.IS_ON_LINE = login.getIS_ON_LINE();
        Constants.LAST_LOGIN_TIME = login.getLAST_LOGIN_TIME();
        Constants.LAST_ON_LINE = login.getLAST_ON_LINE();
        Constants.LEVER = login.getLEVER();
        Constants.LOCKED_TIME_END = login.getLOCKED_TIME_END();
        Constants.ROLE_ID = login.getROLE_ID();
        Constants.ROLE_NAME = login.getROLE_NAME();
        Constants.TEL = login.getTEL();
        Constants.USER_FACE = login.getUSER_FACE();
        Constants.USER_ID = login.getUSER_ID();
        Constants.USER_NAME = login.getUSER_NAME();
        Constants.USER_STAT = login.getUSER_STAT();
        Constants.EMPLOYEE_ID = login.getEMPLOYEE_ID();
        return login;
    }

    /** Registers the user, creates his company and logs him in again (LEVER 999). */
    public static void newManager(String tel) {
        register(tel, PASSWORD);
        // This first login fills Constants.USER_ID, which createCompany needs as the creator.
        login(tel, PASSWORD);
        final Object[] got = new Object[1];
        // The industry is the first one in the stub store's reference data, so that list must not
        // be empty.
        NetworkService.getInstance().createCompany("测试公司", "广州市天河区", "2020-01-01",
                (String) server().store.ref("industries").get(0).get("VOCATION_ID"), "张三", tel, "公司简介", Constants.USER_ID,
                new NetworkService.OnHttpResponseListener<BaseResponse>() {
            public void onSuccess(BaseResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        ok(got);
        // The user logs in a second time so that Constants picks up the new company's id and the
        // manager level.
        login(tel, PASSWORD);
    }

    /**
     * Registers the user, who applies to the manager's company with its code; the manager approves
     * him as a normal employee of a department (made when the company has none); he logs in again.
     */
    public static void newEmployee(String managerTel, final String tel) {
        // The manager's company code is found in the stub store through the user, then the
        // employee record, then the company, without any app call.
        Map<String, Object> company = server().store.companyById((String) server().store.employeeOf(
                (String) server().store.userByTel(managerTel).get("USER_ID")).get("CORPORATION_ID"));
        final String code = (String) company.get("CORPORATION_CODE");
        register(tel, PASSWORD);
        login(tel, PASSWORD);
        final Object[] got = new Object[1];
        NetworkService.getInstance().applyJoinCompany(Constants.USER_ID, code, new NetworkService.OnHttpResponseListener<ApplyJoinCompanyResponse>() {
            public void onSuccess(ApplyJoinCompanyResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        // Joining takes two calls: the first resolves the code to a company id, and the second
        // applies with both the id and the code.
        String corporationId = TestSupport.<ApplyJoinCompanyResponse>ok(got).getKey().get(0).getCORPORATION_ID();
        // The slot is cleared before each reuse so ok() waits for the new reply.
        got[0] = null;
        NetworkService.getInstance().applyJoinCompany2(Constants.USER_ID, corporationId, code, new NetworkService.OnHttpResponseListener<ApplyJoinCompany2Response>() {
            public void onSuccess(ApplyJoinCompany2Response r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        ok(got);
        // The applicant's id is saved now, because logging in as the manager overwrites
        // Constants.USER_ID.
        String userId = Constants.USER_ID;

        login(managerTel, PASSWORD);
        got[0] = null;
        NetworkService.getInstance().entryManagementInfo(Constants.CORPORATION_ID, new NetworkService.OnHttpResponseListener<EntryResponse>() {
            public void onSuccess(EntryResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        EntryResponse.Entry entry = null;
        // The last entry whose USER_ID matches wins. If none matches, entry stays null and the job
        // call below fails.
        for (EntryResponse.Entry e : TestSupport.<EntryResponse>ok(got).getKey()) {
            entry = userId.equals(e.getUSER_ID()) ? e : entry;
        }
        String departmentId = department();
        got[0] = null;
        // Levels are requested with the manager's LEVER. The loop keeps the last level whose LEVER
        // is "1", which becomes the new employee's role.
        NetworkService.getInstance().getLevel(Constants.LEVER, new NetworkService.OnHttpResponseListener<LevelResponse>() {
            public void onSuccess(LevelResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        String roleId = null;
        for (LevelResponse.Level level : TestSupport.<LevelResponse>ok(got).getKey()) {
            roleId = "1".equals(level.getLEVER()) ? level.getROLE_ID() : roleId;
        }
        got[0] = null;
        // At this point Constants.USER_ID is the manager's, so the manager is sent as the approver
        // alongside the saved applicant id.
        NetworkService.getInstance().firstJobEditor(Constants.CORPORATION_ID, userId, departmentId, roleId, "1", Constants.USER_ID,
                "销售", "A001", tel, entry.getEMPLOYEE_ID(), new NetworkService.OnHttpResponseListener<BaseResponse>() {
            public void onSuccess(BaseResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        ok(got);
        // Logging in last leaves Constants describing the new employee for the test that follows.
        login(tel, PASSWORD);
    }

    /** The first department of the logged-in manager's company, added first when it has none. */
    private static String department() {
        final Object[] got = new Object[1];
        NetworkService.getInstance().getDepartment(Constants.CORPORATION_ID, new NetworkService.OnHttpResponseListener<DepartmentResponse>() {
            public void onSuccess(DepartmentResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        DepartmentResponse reply = ok(got);
        // When departments already exist, the first one in the reply is used.
        if (reply.getKey().size() > 0) {
            return reply.getKey().get(0).getDEPARTMENT_ID();
        }
        got[0] = null;
        // The department is added with the logged-in manager as creator. The two "0" arguments are
        // passed as given.
        NetworkService.getInstance().addDepartment(Constants.CORPORATION_ID, "0", "销售部", Constants.USER_ID, "0",
                new NetworkService.OnHttpResponseListener<BaseResponse>() {
            public void onSuccess(BaseResponse r) { got[0] = r; }
            public void onFailure(Exception e, String msg) { throw new AssertionError(msg, e); }
        });
        ok(got);
        // The recursive call reads the id of the department just added, so it returns on its first
        // check.
        return department();
    }
}
