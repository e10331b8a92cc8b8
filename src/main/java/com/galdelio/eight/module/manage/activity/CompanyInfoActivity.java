/*
 * Shows the details of the company identified by Constants.CORPORATION_ID, with
 * Constants.CORPORATION_NAME as the title. onCreate binds the views, sets the title and starts
 * getCompanyInfo. getCompanyInfo shows the progress bar, and both callbacks hide it again on the
 * UI thread. When stat is 0, the first entry of the returned list fills seven labels; each label
 * is left blank if its value is the string "0". An empty list, a non-zero stat or a network
 * failure shows a toast instead.
 */
package com.galdelio.eight.module.manage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.CompanyInfoResponse;
import com.galdelio.eight.common.utils.Utils;

import java.util.List;

public class CompanyInfoActivity extends BaseBlueActivity {
    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.tv_company_code)
    TextView mCompanyCode;
    @BindView(R.id.tv_company_time)
    TextView mCompanyTime;
    @BindView(R.id.tv_company_address)
    TextView mCompanyAddress;
    @BindView(R.id.tv_company_scope)
    TextView mCompanyScope;
    @BindView(R.id.tv_charge)
    TextView mCharge;
    @BindView(R.id.tv_charge_phone)
    TextView mChargePhone;
    @BindView(R.id.tv_company_info)
    TextView mCompanyInfo;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info);
        ButterKnife.bind(this);
        init();
        // Runs after binding, so progressBar and the labels exist both when the request starts and
        // when it returns.
        getCompanyInfo();
    }

    @Override
    public void init() {
        mCenter.setText(Constants.CORPORATION_NAME);
    }

    private void getCompanyInfo() {
        // Stays visible until one of the callbacks runs on the UI thread.
        progressBar.setVisibility(View.VISIBLE);
        NetworkService.getInstance().getCompanyInfo(Constants.CORPORATION_ID, new NetworkService.OnHttpResponseListener<CompanyInfoResponse>() {
            @Override
            public void onSuccess(final CompanyInfoResponse response) {
                // The callbacks may arrive off the main thread, so runOnUiThread moves the view
                // updates onto it.
                CompanyInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        if (response.getStat() == 0) {
                            List<CompanyInfoResponse.CompanyInfo> companyInfos = response.getKey();
                            // Entries after the first are ignored.
                            if (companyInfos.size()>0){
                                CompanyInfoResponse.CompanyInfo companyInfo = companyInfos.get(0);
                                // The string "0" counts as no value and leaves the label blank. A
                                // null value is not equal to "0", so it goes to setText as it is.
                                // The same check repeats for each field below.
                                if ("0".equals(companyInfo.getCORPORATION_CODE())){
                                    mCompanyCode.setText("");
                                }else {
                                    mCompanyCode.setText(companyInfo.getCORPORATION_CODE());
                                }
                                if ("0".equals(companyInfo.getCREATE_TIME())){
                                    mCompanyTime.setText("");
                                }else {
                                    mCompanyTime.setText(companyInfo.getCREATE_TIME());
                                }
                                if ("0".equals(companyInfo.getENROL_ADDRESS())){
                                    mCompanyAddress.setText("");
                                }else {
                                    mCompanyAddress.setText(companyInfo.getENROL_ADDRESS());
                                }
                                if ("0".equals(companyInfo.getVOCATION_NAME())){
                                    mCompanyScope.setText("");
                                }else {
                                    mCompanyScope.setText(companyInfo.getVOCATION_NAME());
                                }
                                if ("0".equals(companyInfo.getLINKMAN())){
                                    mCharge.setText("");
                                }else {
                                    mCharge.setText(companyInfo.getLINKMAN());
                                }
                                if ("0".equals(companyInfo.getTEL())){
                                    mChargePhone.setText("");
                                }else {
                                    mChargePhone.setText(companyInfo.getTEL());
                                }
                                if ("0".equals(companyInfo.getCORPORATION_SYNOPSIS())){
                                    mCompanyInfo.setText("");
                                }else {
                                    mCompanyInfo.setText(companyInfo.getCORPORATION_SYNOPSIS());
                                }
                            }else {
                                Utils.shortToast(CompanyInfoActivity.this,getString(R.string.no_data));
                            }

                        } else {
                            // The server's own message becomes the toast text.
                            Utils.shortToast(CompanyInfoActivity.this, response.getMsg());
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception error, String msg) {
                CompanyInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        Utils.shortToast(CompanyInfoActivity.this, getString(R.string.network_isnot_available));

                    }
                });
            }
        });
    }

    @OnClick({R.id.iv_left})
    public void onClickView(View view) {
        // Only the back arrow is bound, and it closes the screen.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
