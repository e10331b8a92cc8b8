/*
 * Exercises the company membership screen, company creation and password change, each reached from
 * the Me tab through MainCalls helpers. Every test starts the stub server and a new manager.
 * tearDown closes the screens MainCalls opened, so they cannot leak into the next test. The stub's
 * store is read directly to get a company code and an industry, and to check the company found by
 * a join code. Logging in as another user replaces the global Constants fields that many
 * assertions read. The offline test points NetworkService.httpurl at an unreachable address and
 * restores it in finally.
 */
package com.galdelio.eight.main.activity;

import static com.galdelio.eight.TestSupport.PASSWORD;
import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static com.galdelio.eight.main.activity.MainCalls.click;
import static com.galdelio.eight.main.activity.MainCalls.fromMe;
import static com.galdelio.eight.main.activity.MainCalls.next;
import static com.galdelio.eight.main.activity.MainCalls.open;
import static com.galdelio.eight.main.activity.MainCalls.saved;
import static com.galdelio.eight.main.activity.MainCalls.savedPassword;
import static com.galdelio.eight.main.activity.MainCalls.tap;
import static com.galdelio.eight.main.activity.MainCalls.text;
import static com.galdelio.eight.main.activity.MainCalls.toast;
import static com.galdelio.eight.main.activity.MainCalls.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** My company membership; apply to join by code; create a company; leave it; change my password. */
@RunWith(RobolectricTestRunner.class)
public class BelongsActivityTest {

    /**
     * This is the manager's phone. Employees are added under it, and it is the login used by the
     * password tests.
     */
    private String manager;

    @Before
    public void setUp() {
        TestSupport.server();
        manager = newTel();
        TestSupport.newManager(manager);
    }

    @After
    public void tearDown() {
        // Without this, screens left open by one test would still be around for the next.
        MainCalls.closeAll();
    }

    @Test
    public void showsMyCompanyAndItsHistory() {
        // The employee is added so the company has a member. The row checked reads company,
        // department, job and name, in that order, against whatever Constants now holds.
        TestSupport.newEmployee(manager, newTel());
        BelongsActivity belongs = fromMe(BelongsActivity.class, R.id.rl_belongs_to_company);
        // A user who already has a company never sees the join form.
        assertEquals(View.GONE, belongs.findViewById(R.id.ll_join).getVisibility());
        assertEquals("测试公司 销售部 " + Constants.ROLE_NAME + " " + Constants.USER_NAME, text(belongs, R.id.tv_company_name) + " "
                + text(belongs, R.id.tv_department) + " " + text(belongs, R.id.tv_job) + " " + text(belongs, R.id.tv_username));
        click(belongs, R.id.tv_right);
        assertEquals(BelongsHistoryActivity.class.getName(), shadowOf(belongs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appliesToJoinByCode() {
        // The join code is read from the stub store for the manager's company, so the test depends
        // on no fixed code.
        String code = (String) TestSupport.server().store.companyById(Constants.CORPORATION_ID).get("CORPORATION_CODE");
        String tel = newTel();
        TestSupport.register(tel, PASSWORD);
        TestSupport.login(tel, PASSWORD);
        BelongsActivity belongs = fromMe(BelongsActivity.class, R.id.rl_belongs_to_company);
        // A user with no company sees the join form instead of the membership block.
        assertEquals(View.GONE, belongs.findViewById(R.id.ll_belongs).getVisibility());
        type(belongs, R.id.et_company_code, "000000");
        click(belongs, R.id.left);
        toast("企业码不存在");
        type(belongs, R.id.et_company_code, code);
        click(belongs, R.id.left);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("加入公司:测试公司", ((TextView) dialog.findViewById(R.id.tv_info)).getText().toString());
        tap(dialog.findViewById(R.id.tv_confirm));
        toast("申请已提交，请等待审核");
        assertFalse(dialog.isShowing());
        // The company found by the code has the id that the global CORPORATION_ID holds after the
        // request.
        assertEquals(TestSupport.server().store.companyByCode(code).get("CORPORATION_ID"), Constants.CORPORATION_ID);
    }

    @Test
    public void createsACompanyAndStartsAgainAsItsManager() {
        String tel = newTel();
        TestSupport.register(tel, PASSWORD);
        TestSupport.login(tel, PASSWORD);
        // The credentials are saved before the flow that ends by starting WelcomeActivity.
        saved(tel, PASSWORD);
        BelongsActivity belongs = fromMe(BelongsActivity.class, R.id.rl_belongs_to_company);
        click(belongs, R.id.right);
        final CreateCompanyActivity create = next(belongs, CreateCompanyActivity.class);
        type(create, R.id.et_company_name, "新星科技");
        type(create, R.id.et_registered_address, "深圳市南山区");
        type(create, R.id.et_person_in_charge, "李四");
        type(create, R.id.et_charge_phone, tel);
        type(create, R.id.et_company_info, "做软件");
        click(create, R.id.tv_right);
        // Every text field is filled but no industry is chosen, so the form is still refused as
        // empty.
        toast(create.getString(R.string.cant_be_null));
        click(create, R.id.ll_business_scope);
        // This is the store's second industry. Its name and id are fed back as the picker's result
        // under the keys INDUSRTRY and INDUSRTRY_ID, spelled as the form reads them.
        Map<String, Object> industry = TestSupport.server().store.ref("industries").get(1);
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("INDUSRTRY", (String) industry.get("VOCATION_NAME")).putExtra("INDUSRTRY_ID", (String) industry.get("VOCATION_ID")));
        click(create, R.id.tv_right);
        toast("创建成功");
        waitFor(() -> create.isFinishing());
        final WelcomeActivity welcome = next(create, WelcomeActivity.class);
        waitFor(() -> welcome.isFinishing());
        // Constants is read only after WelcomeActivity has finished, which the wait above ensures.
        assertEquals("新星科技 999", Constants.CORPORATION_NAME + " " + Constants.LEVER);
    }

    @Test
    public void leavesTheCompanyButTheCreatorCannot() {
        // This screen is opened as the manager, who created the company, so leaving is refused
        // with a toast before any dialog appears.
        BelongsActivity own = fromMe(BelongsActivity.class, R.id.rl_belongs_to_company);
        click(own, R.id.left);
        toast(own.getString(R.string.can_not_dismiss_company));

        String tel = newTel();
        TestSupport.newEmployee(manager, tel);
        // The employee's password is saved so the test can later see it cleared.
        saved(tel, PASSWORD);
        final BelongsActivity belongs = fromMe(BelongsActivity.class, R.id.rl_belongs_to_company);
        click(belongs, R.id.left);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(belongs.getString(R.string.you_sure_to_do_this), ((TextView) dialog.findViewById(R.id.tv_info)).getText().toString());
        tap(dialog.findViewById(R.id.tv_confirm));
        toast("已退出公司");
        next(belongs, LoginActivity.class);
        // Leaving sends the user to login and blanks the remembered password.
        assertEquals("", savedPassword());
        TestSupport.login(tel, PASSWORD);
        // A fresh login shows the level back at 0 once the membership is gone.
        assertEquals("0", Constants.LEVER);
    }

    @Test
    public void changesMyPassword() {
        saved(manager, PASSWORD);
        ChangePasswordActivity change = fromMe(ChangePasswordActivity.class, R.id.rl_change_password);
        // Each following step fixes one fault and meets the next: empty old password, wrong old
        // password, too-short new password, mismatched confirmation, then success.
        click(change, R.id.btn_commit);
        toast("原始密码不能为空~");
        type(change, R.id.et_password, "654321");
        type(change, R.id.et_new_password, "abcdef");
        type(change, R.id.et_confirm_password, "abcdef");
        click(change, R.id.btn_commit);
        toast(change.getString(R.string.password_error));
        type(change, R.id.et_password, PASSWORD);
        // abc is three characters and is refused with password_not_right. The six-character abcdef
        // is accepted below.
        type(change, R.id.et_new_password, "abc");
        click(change, R.id.btn_commit);
        toast(change.getString(R.string.password_not_right));
        type(change, R.id.et_new_password, "abcdef");
        type(change, R.id.et_confirm_password, "abcdeg");
        click(change, R.id.btn_commit);
        toast(change.getString(R.string.password_not_equal));
        type(change, R.id.et_confirm_password, "abcdef");
        click(change, R.id.btn_commit);
        toast("密码修改成功");
        // Success logs the user out. Logging in with abcdef then shows the server kept the new
        // password.
        next(change, LoginActivity.class);
        assertEquals("", savedPassword());
        TestSupport.login(manager, "abcdef");
    }

    @Test
    public void offlineChangingMyPasswordOrCreatingACompanyHidesTheSpinner() {
        saved(manager, PASSWORD);
        // open starts each screen directly, not through the Me tab. Both forms are filled
        // completely, so only the network can make them fail.
        ChangePasswordActivity change = open(ChangePasswordActivity.class);
        type(change, R.id.et_password, PASSWORD);
        type(change, R.id.et_new_password, "abcdef");
        type(change, R.id.et_confirm_password, "abcdef");
        CreateCompanyActivity create = open(CreateCompanyActivity.class);
        type(create, R.id.et_company_name, "新星科技");
        type(create, R.id.et_registered_address, "深圳市南山区");
        type(create, R.id.et_person_in_charge, "李四");
        type(create, R.id.et_charge_phone, manager);
        type(create, R.id.et_company_info, "做软件");
        click(create, R.id.ll_business_scope);
        // A hand-made industry is enough here, because the request never reaches the server.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("INDUSRTRY", "软件").putExtra("INDUSRTRY_ID", "1"));
        String server = NetworkService.httpurl;
        // The previous URL is kept first. Every request then goes to a loopback port with nothing
        // expected to listen.
        NetworkService.httpurl = "http://127.0.0.1:1/";
        try {
            click(change, R.id.btn_commit);
            toast(change.getString(R.string.network_isnot_available));
            assertEquals(View.GONE, change.findViewById(R.id.progressBar).getVisibility());
            // This reset stops the change-password toast from satisfying the check for the company
            // form.
            ShadowToast.reset();
            click(create, R.id.tv_right);
            toast(create.getString(R.string.network_isnot_available));
            assertEquals(View.GONE, create.findViewById(R.id.progressBar).getVisibility());
        } finally {
            NetworkService.httpurl = server;
        }
    }
}
