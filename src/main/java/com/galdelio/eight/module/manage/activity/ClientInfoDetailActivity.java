/*
 * Shows one client company and its contacts, using the "sth_id", "sign" and "userId" extras. init
 * starts two independent requests, getClientDetail for the company fields and getCustomer for the
 * contact list; both share one progress bar. A sign of "check" hides the edit and add-contact
 * controls, "show" displays them, and any other value leaves the layout's defaults. Editing and
 * adding a contact are started for a result, and onActivityResult reloads only the part that
 * changed. Tapping the visit count opens the visit history.
 */
package com.galdelio.eight.module.manage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.ClientInfoDetailResponse;
import com.galdelio.eight.common.response.CustomerResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.view.ScrollDisabledListView;
import com.galdelio.eight.module.manage.adapter.CustomerAdapter;

import java.util.List;

/**
 * 客户资料详情
 */

public class ClientInfoDetailActivity extends BaseBlueActivity {
    /** 标题中间文字view */
    @BindView(R.id.tv_center)
    TextView mCenter;
    /** 标题右侧按钮 */
    @BindView(R.id.tv_right)
    TextView mRight;
    /** 公司名称 */
    @BindView(R.id.tv_company)
    TextView mCompany;
    /** 客户联系人列表view */
    @BindView(R.id.listView)
    ScrollDisabledListView mListView;
    /** 被拜访次数 */
    @BindView(R.id.tv_visit_num)
    TextView mVisitNum;
    /** 公司简介 */
    @BindView(R.id.tv_company_info)
    TextView mInfo;
    /** 添加客户联系人 */
    @BindView(R.id.tv_add_customer)
    TextView mAddCustomer;
    /** 录入人 */
    @BindView(R.id.tv_recorder)
    TextView mRecorder;
    /** 录入时间 */
    @BindView(R.id.tv_time)
    TextView mTime;
    /** 所属分类 */
    @BindView(R.id.tv_business_scope)
    TextView mScope;
    /** 公司地址 */
    @BindView(R.id.tv_address)
    TextView mAddress;
    /**
     * Shared by both loads, so whichever request finishes first hides it while the other may still
     * be running.
     */
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /** 客户资料id */
    private String client_datum_id;

    /**
     * Set from the "sign" extra; decides whether editing controls are shown.
     */
    private String sign;
    /**
     * Id of the user whose client this is; sent with both requests and passed on to the screens
     * opened from here.
     */
    private String mUserId;
    /**
     * Request code 11 reloads the contacts when the add-contact screen returns RESULT_OK.
     */
    private int REQUEST_CODE_INFO = 11;
    /**
     * Request code 12 reloads the company details when the edit screen returns RESULT_OK.
     */
    private int REQUEST_CODE_EDIT = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_client_info);
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化函数
     */
    @Override
    public void init() {
        // intent is inherited from BaseBlueActivity.
        client_datum_id = intent.getStringExtra("sth_id");
        sign = intent.getStringExtra("sign");
        mUserId = intent.getStringExtra("userId");
        mCenter.setText("客户管理");
        mRight.setText(getString(R.string.edit));//设置编辑按钮
        // The recorder name is looked up in sp under the user id, and the id itself is the
        // fallback when nothing is stored.
        mRecorder.setText(sp.getString(mUserId, mUserId));
        if ("check".equals(sign)) {//检查状态
            mAddCustomer.setVisibility(View.GONE);
            mRight.setVisibility(View.GONE);//使界面不能编辑
        } else if ("show".equals(sign)) {//显示状态
            mAddCustomer.setVisibility(View.VISIBLE);
            mRight.setVisibility(View.VISIBLE);
        }
        // The two loads run in parallel with no ordering between them.
        getClientDetail();
        getCustomer();

    }

    /**
     * 获取客户资料详情
     */
    private void getClientDetail() {
        progressBar.setVisibility(View.VISIBLE);
        NetworkService.getInstance().getClientDetail(mUserId, client_datum_id, new NetworkService.OnHttpResponseListener<ClientInfoDetailResponse>() {
            @Override
            public void onSuccess(final ClientInfoDetailResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        if (response.getStat() == 0) {
                            final List<ClientInfoDetailResponse.Detail> list = response.getKey();
                            // Only the first row of the response is shown; an empty list gets a
                            // no-data toast instead.
                            if (list.size() > 0) {
                                ClientInfoDetailResponse.Detail detail = list.get(0);
                                mCompany.setText(detail.getCLIENT_NAME());
                                mTime.setText(detail.getREC_TIME());
                                mScope.setText(detail.getCLIENT_TYPE_NAME());
                                mAddress.setText(detail.getCLIENT_ADDRESS());
                                mInfo.setText(detail.getPARTICULAR_INFO());
                                // The count is wrapped in text, so a VISITCOUNT of 3 shows as
                                // "被拜访3次".
                                mVisitNum.setText("被拜访" + detail.getVISITCOUNT() + "次");
                            } else {
                                Utils.shortToast(ClientInfoDetailActivity.this, getString(R.string.no_data));
                            }
                        } else {
                            Utils.shortToast(ClientInfoDetailActivity.this, response.getMsg());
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
                        Utils.shortToast(ClientInfoDetailActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }

    /**
     * 获取该公司所录入的所有的客户联系人
     */
    private void getCustomer() {
        progressBar.setVisibility(View.VISIBLE);
        NetworkService.getInstance().getCustomer(mUserId, client_datum_id, new NetworkService.OnHttpResponseListener<CustomerResponse>() {
            @Override
            public void onSuccess(final CustomerResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        if (response.getStat() == 0) {
                            // The list is captured final so the click listener below can index it
                            // by position.
                            final List<CustomerResponse.Customer> customerList = response.getKey();
                            mListView.setAdapter(new CustomerAdapter(ClientInfoDetailActivity.this, 0, customerList));
                            //解决listview和scrollview冲突问题，强制使listview高度变高，不滚动
                            Utils.setListViewHeightBasedOnChildren(mListView);
                            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Tapping a contact opens it with sign "show", whatever this
                                    // screen's own sign is.
                                    startActivity(new Intent(ClientInfoDetailActivity.this, CompanyCustomerActivity.class)
                                            .putExtra("sth_id", client_datum_id)
                                            .putExtra("select_result", customerList.get(position).getCLIENT_LINKMAN_ID())
                                            .putExtra("sign", "show")
                                            .putExtra("userId", mUserId));
                                }
                            });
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
                        Utils.shortToast(ClientInfoDetailActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }


    @OnClick({R.id.iv_left, R.id.tv_right, R.id.tv_add_customer, R.id.tv_visit_num})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_left://返回按钮
                finish();
                break;
            case R.id.tv_right://标题右侧按钮，编辑
                // Edit reuses AddClientInfoActivity in "edit" mode with this client's id.
                startActivityForResult(new Intent(ClientInfoDetailActivity.this, AddClientInfoActivity.class)
                        .putExtra("sth_id", client_datum_id)
                        .putExtra("sign", "edit"), REQUEST_CODE_EDIT);
                break;
            case R.id.tv_add_customer://添加联系人按钮
                // Add-contact passes sign "add" and no userId extra.
                startActivityForResult(new Intent(ClientInfoDetailActivity.this, CompanyCustomerActivity.class)
                        .putExtra("sth_id", client_datum_id)
                        .putExtra("sign", "add"), REQUEST_CODE_INFO);
                break;
            case R.id.tv_visit_num://被访问次数，点击进入被访问记录列表
                // Opens the visit history for this client without waiting for a result.
                startActivity(new Intent(ClientInfoDetailActivity.this, ClientInfoVisitActivity.class)
                        .putExtra("sth_id", client_datum_id)
                        .putExtra("userId", mUserId));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and each request code refreshes just its own section rather
        // than both.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_INFO) {
                getCustomer();
            } else if (requestCode == REQUEST_CODE_EDIT) {
                getClientDetail();
            }
        }
    }
}
