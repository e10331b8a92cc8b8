/*
 * Lists employees in one of two modes, picked by the "sign" intent extra. When sign is empty it
 * loads one department, identified by DEPARTMENT_ID, and titles the screen with DEPARTMENT_NAME.
 * When sign is set it loads the whole company by that sign and titles it with the company name.
 * Both loaders show the same adapter, or an error panel when the list is empty. init loads once
 * and onResume loads again in the same mode, so each return to the screen re-fetches.
 */
package com.galdelio.eight.module.manage.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.EmployeeResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.module.manage.adapter.EmployeeAdapter;

import java.util.List;

/**
 * 员工管理
 */
public class EmployeeManagementActivity extends BaseBlueActivity {
    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ll_error)
    LinearLayout mLLError;
    @BindView(R.id.tv_error)
    TextView mError;

    /**
     * department_name and department_id are read in onCreate and sign in init; all three must be
     * set before any load runs.
     */
    private String department_name, department_id, sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_management);
        ButterKnife.bind(this);
        // These extras are read before init, because getEmployee sends department_id.
        department_name = intent.getStringExtra("DEPARTMENT_NAME");
        department_id = intent.getStringExtra("DEPARTMENT_ID");
        init();
    }

    @Override
    public void init() {
        // sign is kept in a field so onResume can choose the same mode as init.
        sign = intent.getStringExtra("sign");
        if (!TextUtils.isEmpty(sign)) {
            mCenter.setText(Constants.CORPORATION_NAME);
            // On first start this request is followed by a second one from onResume, which runs
            // after onCreate.
            getAllEmployee(sign);
        } else {
            mCenter.setText(department_name);
            getEmployee();
        }

    }

    /**
     * Loads the employees of department_id for the current company and user.
     */
    private void getEmployee() {
        progressBar.setVisibility(View.VISIBLE);
        NetworkService.getInstance().getEmployee(Constants.CORPORATION_ID,
                department_id, Constants.USER_ID, new NetworkService.OnHttpResponseListener<EmployeeResponse>() {
                    @Override
                    public void onSuccess(final EmployeeResponse response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                // A stat of 0 means the list is shown; otherwise the server's
                                // message is shown as a toast and the visible list is left
                                // unchanged.
                                if (response.getStat() == 0) {
                                    List<EmployeeResponse.Employee> list = response.getKey();
                                    // A non-empty list shows the list and hides the error panel;
                                    // an empty one does the reverse and sets the empty-department
                                    // message.
                                    if (list.size() > 0) {
                                        // department_name is passed in both modes. In
                                        // whole-company mode it is whatever the intent carried,
                                        // possibly null; the job editor then takes the name
                                        // from the employee's department id.
                                        EmployeeAdapter adapter = new EmployeeAdapter(EmployeeManagementActivity.this, 0, list, department_name);
                                        mListView.setAdapter(adapter);
                                        mListView.setVisibility(View.VISIBLE);
                                        mLLError.setVisibility(View.GONE);
                                    } else {
                                        mListView.setVisibility(View.GONE);
                                        mLLError.setVisibility(View.VISIBLE);
                                        mError.setText("该部门未添加人员");
                                    }
                                } else {
                                    Utils.shortToast(EmployeeManagementActivity.this, response.getMsg());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception e, String errorMsg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A network failure hides the progress bar and shows a toast. The
                                // list is left as it is.
                                progressBar.setVisibility(View.GONE);
                                Utils.shortToast(EmployeeManagementActivity.this, getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });
    }

    @OnClick(R.id.iv_left)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        // Reloads with the same rule as init, using the sign saved there.
        super.onResume();
        if (!TextUtils.isEmpty(sign)) {
            getAllEmployee(sign);
        } else {
            getEmployee();
        }
    }

    /**
     * Loads the whole company's employees, filtered by sign, for the current company and user.
     */
    private void getAllEmployee(String sign) {
        progressBar.setVisibility(View.VISIBLE);
        NetworkService.getInstance().getAllEmployee(Constants.CORPORATION_ID
                , Constants.USER_ID, sign, new NetworkService.OnHttpResponseListener<EmployeeResponse>() {
                    @Override
                    public void onSuccess(final EmployeeResponse response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                // Success, empty and failure are handled exactly as in
                                // getEmployee, including the same empty-department text.
                                if (response.getStat() == 0) {
                                    List<EmployeeResponse.Employee> list = response.getKey();
                                    if (list.size() > 0) {
                                        EmployeeAdapter adapter = new EmployeeAdapter(EmployeeManagementActivity.this, 0,
                                                list, department_name);
                                        mListView.setAdapter(adapter);
                                        mListView.setVisibility(View.VISIBLE);
                                        mLLError.setVisibility(View.GONE);
                                    } else {
                                        mListView.setVisibility(View.GONE);
                                        mLLError.setVisibility(View.VISIBLE);
                                        mError.setText("该部门未添加人员");
                                    }
                                } else {
                                    Utils.shortToast(EmployeeManagementActivity.this, response.getMsg());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception e, String errorMsg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                Utils.shortToast(EmployeeManagementActivity.this, getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });
    }

}
