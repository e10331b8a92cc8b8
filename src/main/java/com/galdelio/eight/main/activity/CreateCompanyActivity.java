/*
 * Collects a new company's details from a form, checks them on the device and submits them through
 * NetworkService.createCompany. init sets the creation date to today, and the user can replace it
 * through a reused DateDialog. The industry is picked in BusinessScopeActivity and comes back
 * through onActivityResult, which stores its label and the id later sent to the server. The save
 * click runs its checks in order and stops at the first failure with a toast, so a request goes
 * out only when every field passes. Network callbacks switch to the UI thread before touching the
 * progress bar or showing messages.
 */
package com.galdelio.eight.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.ActivityCollector;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.view.DateDialog;

import java.util.Calendar;

public class CreateCompanyActivity extends BaseBlueActivity {

    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.tv_right)
    TextView mRight;
    @BindView(R.id.et_company_name)
    EditText mCompanyName;
    @BindView(R.id.tv_company_time)
    TextView mCompanyTime;
    @BindView(R.id.et_registered_address)
    EditText mRegisteredAddress;
    @BindView(R.id.tv_business_scope)
    TextView mBusinessScope;
    @BindView(R.id.et_person_in_charge)
    EditText mCharge;
    @BindView(R.id.et_charge_phone)
    EditText mChargePhone;
    @BindView(R.id.et_company_info)
    EditText mCompanyInfo;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindString(R.string.create_company)
    String mCreate;
    @BindString(R.string.save)
    String mSave;
    @BindString(R.string.add)
    String mAdd;
    @BindString(R.string.cant_be_null)
    String mNotNull;
    @BindString(R.string.nonstandard)
    String mNo;

    /**
     * Any value works here as long as onActivityResult compares against this same field.
     */
    private int industryRequestCode = 100;//获取所属行业的请求码
    private DateDialog dateDialog;//日期的dialog对象
    /**
     * Set only in onActivityResult, so it is null until an industry result arrives; createCompany
     * receives it as it stands.
     */
    private String indusrtry_id;//所属行业的id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_company);
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout, and init needs the bound fields.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        Calendar instance = Calendar.getInstance();
        mCenter.setText(mCreate);
        mRight.setText(mSave);
        // Builds a yyyy-MM-dd default from the current date. Calendar.MONTH is zero-based, so a
        // month index of 2 becomes 3 and is padded to "03"; a day of 5 is padded to "05".
        mCompanyTime.setText("" + instance.get(Calendar.YEAR) + "-" + String.format("%02d", (instance.get(Calendar.MONTH) + 1)) + "-" + String.format("%02d", (instance.get(Calendar.DAY_OF_MONTH))));
    }

    @OnClick({R.id.iv_left, R.id.ll_company_time, R.id.ll_business_scope, R.id.tv_right})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_left://返回键，退出界面
                finish();
                break;
            case R.id.ll_company_time://开始时间
                showDialog();
                break;
            case R.id.ll_business_scope://所属行业
                // The chosen industry comes back in onActivityResult under industryRequestCode.
                Intent mIntent = new Intent(this, BusinessScopeActivity.class);
                startActivityForResult(mIntent, industryRequestCode);
                break;
            case R.id.tv_right: {
                // Every field is trimmed, so input made only of spaces counts as empty in the
                // checks below.
                String mName = mCompanyName.getText().toString().trim();//公司名称
                String mTime = mCompanyTime.getText().toString().trim();//创建时间
                String mAddress = mRegisteredAddress.getText().toString().trim();//注册地址
                String mScope = mBusinessScope.getText().toString().trim();//所属行业
                String charge = mCharge.getText().toString().trim();//联系人
                String mPhone = mChargePhone.getText().toString().trim();//联系电话
                String mInfo = mCompanyInfo.getText().toString().trim();//公司简介

                //校验公司名称
                if (TextUtils.isEmpty(mName)) {
                    Utils.shortToast(this, mNotNull);
                    return;
                }
                // Names longer than 30 characters, or names that fail Utils.isChineseOrEnglish,
                // get the nonstandard message. A 31-character name stops here even if all its
                // characters are accepted.
                if (mName.length() > 30 || !Utils.isChineseOrEnglish(mName)) {
                    Utils.shortToast(this, mNo);
                    return;
                }
                if (TextUtils.isEmpty(mTime)) {
                    Utils.shortToast(this, mNotNull);
                    return;
                }
                if (TextUtils.isEmpty(mAddress)) {
                    Utils.shortToast(this, mNotNull);
                    return;
                }
                if (TextUtils.isEmpty(mScope)) {
                    Utils.shortToast(this, mNotNull);
                    return;
                }
                // A scope label equal to the add string counts as not chosen and gets the same
                // empty-field message.
                if (mAdd.equals(mScope)) {
                    Utils.shortToast(this, mNotNull);
                    return;
                }
                if (TextUtils.isEmpty(charge)) {
                    Utils.shortToast(this, mNotNull);
                    return;
                }
                if (TextUtils.isEmpty(mPhone)) {
                    Utils.shortToast(this, mNotNull);
                    return;
                }
                if (TextUtils.isEmpty(mInfo)) {
                    Utils.shortToast(this, mNotNull);
                    return;
                }

                // The progress bar shown here is hidden again in both callbacks.
                progressBar.setVisibility(View.VISIBLE);
                NetworkService.getInstance().createCompany(mName, mAddress, mTime, indusrtry_id, charge, mPhone, mInfo, Constants.USER_ID, new NetworkService.OnHttpResponseListener<BaseResponse>() {
                    @Override
                    public void onSuccess(final BaseResponse response) {
                        // runOnUiThread is needed because views may only be changed on the main
                        // thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.shortToast(CreateCompanyActivity.this, response.getMsg());
                                progressBar.setVisibility(View.GONE);
                                // Only stat 0 counts as success: ActivityCollector.finishAll is
                                // called and then WelcomeActivity is started. Any other stat
                                // leaves this screen open with the server's message, so the form
                                // can be corrected and saved again.
                                if (response.getStat() == 0) {
                                    ActivityCollector.finishAll();
                                    startActivity(new Intent(CreateCompanyActivity.this, WelcomeActivity.class));
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception error, String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                // The exception and msg are not shown; every failure gets the same
                                // network message.
                                Utils.shortToast(CreateCompanyActivity.this, getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });
                break;
            }
        }

    }

    //所属行业
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == industryRequestCode && resultCode == RESULT_OK) {
            // Label and id arrive as two separate extras. The label is only displayed, while the
            // id is what createCompany receives.
            String indusrtry = data.getStringExtra("INDUSRTRY");
            indusrtry_id = data.getStringExtra("INDUSRTRY_ID");
            mBusinessScope.setText(indusrtry);
        }
    }

    //日期弹窗
    public void showDialog() {
        DateDialog.Callback StartTimeCallBack = new DateDialog.Callback() {

            @Override
            public void onDateCallback(long timestamp) {
                //13未毫秒，10位秒
                String mTime = simpleDateFormat.format(timestamp * 1000L);
                mCompanyTime.setText("" + mTime);
            }
        };
        // The dialog is built once and reused; later calls only swap in a fresh callback before
        // showing it again.
        if (dateDialog == null) {
            dateDialog = new DateDialog(this, StartTimeCallBack);
        } else {
            dateDialog.setCallback(StartTimeCallBack);
        }
        dateDialog.show();
    }
}
