/*
 * Shows the company's employees in a list sorted by the first letter of each name, with a letter
 * sidebar, and opens a per-employee menu of management screens. init adds the header and footer
 * and starts the network load, and the load's success callback fills manageList, sorts it, and
 * only then sets the adapter and click listener. onItemClick reads manageList at the tapped
 * position minus one, because the header takes row 0. The header row and its text both open the
 * unemployed staff screen.
 */
package com.galdelio.eight.module.manage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.util.HanziToPinyin;
import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.EmployeeManageResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.view.CommonDialog;
import com.galdelio.eight.module.communication.hyphenate.EaseSidebar;
import com.galdelio.eight.module.manage.adapter.CompanyEmployeeAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 企业管理
 */
public class CompanyManageActivity extends BaseBlueActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.sidebar)
    EaseSidebar mSidebar;
    @BindView(R.id.floating_header)
    TextView mFloatingHeader;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Footer label for the employee count; found in init and filled only after a successful load.
     */
    private TextView mTotal;
    /**
     * Employees backing the adapter, in sorted order; null until the first successful load, and
     * indexed by list position minus one.
     */
    private List<EmployeeManageResponse.Employee> manageList;
    @BindView(R.id.tv_right)
    TextView mRight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before init, because
        // init uses the bound views.
        setContentView(R.layout.activity_company_manage);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        mCenter.setText(Constants.CORPORATION_NAME);

        // The header reuses the dialog_contact_delete layout; only its tv_delete text is
        // relabelled and given a click action.
        View mHeader = LinearLayout.inflate(this, R.layout.dialog_contact_delete, null);
        TextView mInfo = (TextView) mHeader.findViewById(R.id.tv_delete);
        mInfo.setText(getString(R.string.unemployed));

        mInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CompanyManageActivity.this, UnemployedActivity.class));
            }
        });

        View mFooter = LinearLayout.inflate(this, R.layout.view_contacts_footer, null);
        mTotal = (TextView) mFooter.findViewById(R.id.tv_contacts_total);

        // Header and footer are added here, before any adapter is set, since older ListView
        // versions reject addHeaderView after setAdapter; the footer is added as not selectable,
        // so it does not act as an item.
        mListView.addHeaderView(mHeader);
        mListView.addFooterView(mFooter, null, false);

        // The sidebar is tied to the list here but made visible only after a successful load.
        mSidebar.setListView(mListView);

        getCompanyEmployee();
    }


    /**
     * 获取公司员工列表
     */
    private void getCompanyEmployee() {
        // Both callbacks below hide the progress bar again.
        progressBar.setVisibility(View.VISIBLE);
        NetworkService.getInstance().getCompanyEmployee(Constants.CORPORATION_ID, Constants.LEVER, Constants.DEPARTMENT_ID, Constants.USER_ID, new NetworkService.OnHttpResponseListener<EmployeeManageResponse>() {

            @Override
            public void onSuccess(final EmployeeManageResponse response) {
                // Each callback moves to the UI thread with runOnUiThread before it touches any
                // view.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        // A stat of 0 takes the list path; any other value shows the server's
                        // message and leaves the list as it was.
                        if (response.getStat() == 0) {
                            manageList = response.getKey();

                            //根据员工的名字转换成拼音再转化成大写
                            for (EmployeeManageResponse.Employee employeeManage : manageList) {
                                // Trims the name, takes its first character, converts that to
                                // pinyin tokens, and upper-cases the first letter of the first
                                // token's target, so a target of "zhang" gives "Z".
                                String first = HanziToPinyin.getInstance().get(employeeManage.getUSER_NAME().trim()
                                        .substring(0, 1)).get(0).target.substring(0, 1).toUpperCase();
                                employeeManage.setFirstChar(first);
                            }

                            //对manageList进行排序
                            Collections.sort(manageList, new Comparator<EmployeeManageResponse.Employee>() {
                                @Override
                                public int compare(EmployeeManageResponse.Employee lhs, EmployeeManageResponse.Employee rhs) {
                                    // Plain String comparison of the one-letter keys;
                                    // Collections.sort is stable, so employees with the same
                                    // letter keep the server's order.
                                    return lhs.getFirstChar().compareTo(rhs.getFirstChar());
                                }
                            });

                            //给头部确定位置
                            for (int i = 0; i < manageList.size(); i++) {
                                // After sorting, each employee's head index equals its own
                                // position in manageList.
                                manageList.get(i).setHeadIndex(i);
                            }

                            // For 12 employees the footer reads "12位企业联系人".
                            mTotal.setText(manageList.size() + "位企业联系人");
                            // The item listener is registered only here, so row taps before a
                            // successful load are not handled.
                            mListView.setAdapter(new CompanyEmployeeAdapter(CompanyManageActivity.this, 0, manageList));
                            mListView.setOnItemClickListener(CompanyManageActivity.this);
                            mSidebar.setVisibility(View.VISIBLE);
                        } else {
                            Utils.shortToast(CompanyManageActivity.this, response.getMsg());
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
                        Utils.shortToast(CompanyManageActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }

    @OnClick(R.id.iv_left)
    public void iv_left() {
        // The back arrow closes this screen.
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, final long id) {
        // The header row at position 0 is the unemployed staff entry, so a tap anywhere on it opens
        // that screen, as its text does.
        if (position == 0) {
            startActivity(new Intent(CompanyManageActivity.this, UnemployedActivity.class));
            return;
        }
        // A new centred dialog is built on each tap, and its rows are wired below.
        final Dialog mDialog = CommonDialog.CenterDialog(this, R.layout.dialog_manage_employee, true);

        mDialog.show();

        // The header shifts rows by one: tapping position 3 reads manageList index 2.
        final String USER_ID = manageList.get(position-1).getUSER_ID();
        final String USER_NAME =  manageList.get(position-1).getUSER_NAME();

        // Tracking, sign, report, performance, client, opportunity and visiting open their screen
        // and leave the dialog showing; voice and video dismiss it first.
        ButterKnife.findById(mDialog, R.id.ll_tracking).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CompanyManageActivity.this, TrackQueryActivity.class).putExtra("userId", USER_ID));
            }
        });

        ButterKnife.findById(mDialog, R.id.ll_voice_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                startActivity(new Intent(CompanyManageActivity.this, VoiceCheckActivity.class)
                        .putExtra("userId", USER_ID)
                        .putExtra("select_result", USER_NAME));
            }
        });

        ButterKnife.findById(mDialog, R.id.ll_video_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                startActivity(new Intent(CompanyManageActivity.this, VideoCheckActivity.class)
                        .putExtra("userId", USER_ID)
                        .putExtra("select_result", USER_NAME));
            }
        });

        ButterKnife.findById(mDialog, R.id.ll_sign_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CompanyManageActivity.this, SignCheckActivity.class)
                        .putExtra("userId", USER_ID));
            }
        });

        ButterKnife.findById(mDialog, R.id.ll_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CompanyManageActivity.this, ReportActivity.class)
                        .putExtra("userId", USER_ID));
            }
        });

        ButterKnife.findById(mDialog, R.id.ll_personal_performance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is read from manageList when the row is clicked, not from the USER_NAME
                // value captured earlier.
                startActivity(new Intent(CompanyManageActivity.this, PersonalPerformanceActivity.class)
                        .putExtra("userId", USER_ID).putExtra("select_result", manageList.get(position - 1).getUSER_NAME()));
            }

        });

        ButterKnife.findById(mDialog, R.id.ll_client_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CompanyManageActivity.this, ClientInfoActivity.class)
                        .putExtra("userId", USER_ID));
            }
        });

        ButterKnife.findById(mDialog, R.id.ll_opportunity_manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CompanyManageActivity.this, OpportunityManageActivity.class)
                        .putExtra("userId", USER_ID));
            }
        });

        ButterKnife.findById(mDialog, R.id.ll_visiting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CompanyManageActivity.this, VisitClientActivity.class)
                        .putExtra("userId", USER_ID));
            }
        });


    }


}
