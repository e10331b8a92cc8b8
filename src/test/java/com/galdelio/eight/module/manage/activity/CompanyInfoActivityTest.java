/*
 * Opens the company information screen for a newly made manager and checks that each field matches
 * the server's stored company and the values it was created with. It also checks that a registered
 * user with no company gets a "公司不存在" toast and an empty code field. Each test logs in the user
 * first, then builds the activity through open.
 */
package com.galdelio.eight.module.manage.activity;

import static com.galdelio.eight.TestSupport.newTel;
import static com.galdelio.eight.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.TestSupport;
import com.galdelio.eight.common.global.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** View the company's information; a user with no company is told so. */
@RunWith(RobolectricTestRunner.class)
public class CompanyInfoActivityTest {

    /**
     * Rebuilt by open in each test, after that test has logged in its user.
     */
    private CompanyInfoActivity activity;

    @Before
    public void setUp() {
        // Called before any register or login in each test.
        TestSupport.server();
    }

    private void open() {
        activity = Robolectric.buildActivity(CompanyInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompanyInfoActivity.class)).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCompany() {
        String tel = newTel();
        TestSupport.newManager(tel);
        open();
        // The load is asynchronous, and a filled company code marks that it has finished.
        waitFor(() -> !text(R.id.tv_company_code).isEmpty());
        assertEquals(TestSupport.server().store.companyById(Constants.CORPORATION_ID).get("CORPORATION_CODE"), text(R.id.tv_company_code));
        assertEquals("测试公司", text(R.id.tv_center));
        // The three fields are joined with single spaces to match the expected string, with the
        // industry name taken from the server's first industry entry.
        assertEquals("2020-01-01 广州市天河区 " + TestSupport.server().store.ref("industries").get(0).get("VOCATION_NAME"),
                text(R.id.tv_company_time) + " " + text(R.id.tv_company_address) + " " + text(R.id.tv_company_scope));
        assertEquals("张三 " + tel + " 公司简介", text(R.id.tv_charge) + " " + text(R.id.tv_charge_phone) + " " + text(R.id.tv_company_info));
    }

    @Test
    public void aUserWithoutACompanyIsToldSo() {
        String tel = newTel();
        TestSupport.register(tel, TestSupport.PASSWORD);
        TestSupport.login(tel, TestSupport.PASSWORD);
        open();
        // The code field stays empty because no company data arrived to fill it.
        waitFor(() -> "公司不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(R.id.tv_company_code));
    }
}
