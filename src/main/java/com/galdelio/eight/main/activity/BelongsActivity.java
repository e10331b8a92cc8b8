/*
 * Shows the user's company membership screen and drives joining or leaving a company through
 * NetworkService. init picks one of two layouts from Constants.LEVER: "0" shows the join form with
 * apply and create buttons, and any other value shows the current company details read from
 * Constants. Joining takes two requests in order: applyJoinCompany looks up the entered code and
 * stores the returned corporation_id, then showDialog asks for confirmation and applyJoinCompany2
 * sends that id with the code. Leaving goes through dismissDialog and, on success, returns the app
 * to LoginActivity. Every network callback switches to the UI thread before touching views or
 * showing toasts.
 */
package com.galdelio.eight.main.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.galdelio.eight.common.response.ApplyJoinCompany2Response;
import com.galdelio.eight.common.response.ApplyJoinCompanyResponse;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.view.CommonDialog;

import java.util.List;

public class BelongsActivity extends BaseBlueActivity {
    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.tv_right)
    TextView mRight;
    @BindView(R.id.et_company_code)
    EditText mCompanyCode;  //公司码
    @BindView(R.id.tv_company_name)
    TextView mCompanyName;  //公司名称
    @BindView(R.id.tv_department)
    TextView mDepartment;   //部门名称
    @BindView(R.id.tv_job)
    TextView mJob;  //职位
    @BindView(R.id.tv_username)
    TextView mUsername; //用户名称
    @BindView(R.id.tv_join_time)
    TextView mJoinTime; //加入时间
    @BindView(R.id.ll_join)
    LinearLayout mLLJoin;   //加入公司布局
    @BindView(R.id.ll_belongs)
    LinearLayout mLLBelongs;    //所属公司布局
    @BindView(R.id.left)
    TextView mToLeft;   //下一布局的左侧按钮
    @BindView(R.id.right)
    TextView mToRight;  //下一布局的右侧按钮
    @BindView(R.id.progressBar)
    ProgressBar progressBar;    //解散公司时的进度条
    @BindString(R.string.history)
    String mHistory;    //历史纪录
    @BindString(R.string.join_to_company)
    String mJoinCompany;    //加入公司
    @BindString(R.string.belongs_to_company)
    String mBelongs;    //所属公司
    /**
     * Set from the first result of applyJoinCompany and read only when the confirm button in
     * showDialog sends applyJoinCompany2. It stays null until a lookup returns at least one entry,
     * and the confirmation dialog is opened only after that.
     */
    private String corporation_id;  //用于申请加入公司的接口
    @BindString(R.string.you_sure_to_do_this)
    String mSure;   //确认提示
    @BindString(R.string.apply_to_join)
    String mApplyJoin;  //申请加入
    @BindString(R.string.create_company)
    String mCreate; //创建公司
    @BindString(R.string.company)
    String mCompany;    //公司
    @BindString(R.string.can_not_dismiss_company)
    String mNotDismiss; //创建人不能解散公司

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belongs);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        // Runs once from onCreate, so the screen reflects Constants as they were when it opened;
        // later changes made by the join flow, such as CORPORATION_NAME, are not redrawn here.
        mRight.setText(mHistory);

        // A LEVER of "0" means the user has no company: show the join form and relabel the shared
        // left and right buttons as apply and create. In the other branch the buttons keep the
        // labels from the layout.
        if (Constants.LEVER.equals("0")) {
            mCenter.setText(mJoinCompany);
            mLLJoin.setVisibility(View.VISIBLE);
            mLLBelongs.setVisibility(View.GONE);
            mToLeft.setText(mApplyJoin);
            mToRight.setText(mCreate);
        } else {
            mCenter.setText(mBelongs);
            mLLJoin.setVisibility(View.GONE);
            mLLBelongs.setVisibility(View.VISIBLE);
        }

        // The detail fields are filled in both modes, even when the belongs layout holding them is
        // hidden.
        mCompanyName.setText(Constants.CORPORATION_NAME);
        mDepartment.setText(Constants.DEPARTMENT_NAME);
        mJob.setText(Constants.ROLE_NAME);
        mUsername.setText(Constants.USER_NAME);
        mJoinTime.setText(Constants.INTIME + mJoinCompany);
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.left, R.id.right})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_left://返回
                finish();
                break;
            case R.id.tv_right://功能图标“历史纪录”
                startActivity(new Intent(BelongsActivity.this, BelongsHistoryActivity.class));
                break;
            case R.id.left://左侧按钮
                if (Constants.LEVER.equals("0")) {//没有所属公司时，功能为“申请加入公司”
                    // Sends the trimmed company code as typed; an empty field is still sent, and
                    // the server's stat and msg decide the outcome.
                    NetworkService.getInstance().applyJoinCompany(Constants.USER_ID, mCompanyCode.getText().toString().trim(), new NetworkService.OnHttpResponseListener<ApplyJoinCompanyResponse>() {
                        @Override
                        public void onSuccess(final ApplyJoinCompanyResponse response) {
                            // Results are posted to the UI thread because they update fields, open
                            // a dialog and show toasts.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A stat of 0 is the success case; any other value only shows
                                    // the server message.
                                    if (response.getStat() == 0) {
                                        List<ApplyJoinCompanyResponse.JoinCompany> list = response.getKey();

                                        // Only the first match is used. For example, if two
                                        // entries come back, the first one's id and name are
                                        // stored and shown, and the second is ignored.
                                        if (list.size() > 0) {
                                            ApplyJoinCompanyResponse.JoinCompany joinCompany = list.get(0);
                                            corporation_id = joinCompany.getCORPORATION_ID();
                                            // CORPORATION_NAME is set before the user confirms;
                                            // the cancel button in showDialog clears it again.
                                            Constants.CORPORATION_NAME = joinCompany.getCORPORATION_NAME();
                                            showDialog(joinCompany.getCORPORATION_NAME());
                                        } else {
                                            Utils.shortToast(BelongsActivity.this, getString(R.string.no_data));
                                        }
                                    } else {
                                        Utils.shortToast(BelongsActivity.this, response.getMsg());
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(Exception error, String msg) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.shortToast(BelongsActivity.this, getString(R.string.network_isnot_available));
                                }
                            });
                        }
                    });
                } else {
                    // The creator cannot leave: when CREATE_USER matches USER_ID, only a toast is
                    // shown and no dialog opens.
                    if (Constants.CREATE_USER.equals(Constants.USER_ID)) {
                        Utils.shortToast(BelongsActivity.this, mNotDismiss);
                    } else {
                        dismissDialog();
                    }
                }
                break;
            case R.id.right://右侧按钮
                // With no company the right button opens company creation; otherwise it opens the
                // service upgrade screen.
                if ("0".equals(Constants.LEVER)) {
                    startActivity(new Intent(BelongsActivity.this, CreateCompanyActivity.class));
                } else {
                    startActivity(new Intent(BelongsActivity.this, ServiceUpgradeActivity.class));
                }
                break;
        }
    }

    /**
     * Confirmation dialog for joining the company found by the lookup. Cancel closes it and clears
     * the provisional name. Confirm sends applyJoinCompany2 with the stored corporation_id and the
     * code re-read from the field at confirm time.
     */
    private void showDialog(String corporationName) {
        // Reuses the dialog_logout layout; only its tv_info text is changed, and its cancel and
        // confirm views are wired below.
        final Dialog mDialog = CommonDialog.CenterDialog(BelongsActivity.this, R.layout.dialog_logout, false);
        mDialog.show();
        TextView mInfo = ButterKnife.findById(mDialog, R.id.tv_info);
        mInfo.setText(mJoinCompany + ":" + corporationName);

        ButterKnife.findById(mDialog, R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }

                Constants.CORPORATION_NAME = "";
            }
        });
        ButterKnife.findById(mDialog, R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = mCompanyCode.getText().toString().trim();
                // The dialog stays open while this request runs and is closed only in onSuccess.
                // On failure it remains shown, so confirm can be pressed again.
                NetworkService.getInstance().applyJoinCompany2(Constants.USER_ID, corporation_id, code, new NetworkService.OnHttpResponseListener<ApplyJoinCompany2Response>() {
                    @Override
                    public void onSuccess(final ApplyJoinCompany2Response response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mDialog != null) {
                                    mDialog.dismiss();
                                }

                                // The server message is toasted whatever stat is. On stat 0, the
                                // first returned entry's id becomes Constants.CORPORATION_ID.
                                // Constants.LEVER is not changed here, so this screen stays in
                                // join mode.
                                Utils.shortToast(BelongsActivity.this, response.getMsg());
                                if (response.getStat() == 0) {
                                    List<ApplyJoinCompany2Response.JoinCompany2> list = response.getKey();

                                    if (list.size() > 0) {
                                        ApplyJoinCompany2Response.JoinCompany2 joinCompany = list.get(0);
                                        Constants.CORPORATION_ID = joinCompany.getCORPORATION_ID();
                                    } else {
                                        Utils.shortToast(BelongsActivity.this, getString(R.string.no_data));
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception error, String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.shortToast(BelongsActivity.this, getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Asks for confirmation before leaving the current company. It is reached only when LEVER is
     * not "0" and the user is not the creator.
     */
    private void dismissDialog() {
        final Dialog mDialog = CommonDialog.CenterDialog(BelongsActivity.this, R.layout.dialog_logout, false);
        mDialog.show();
        TextView mInfo = ButterKnife.findById(mDialog, R.id.tv_info);
        mInfo.setText(mSure);

        ButterKnife.findById(mDialog, R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        ButterKnife.findById(mDialog, R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed and the progress bar shown before the request; every
                // outcome below hides the bar again.
                mDialog.dismiss();
                progressBar.setVisibility(View.VISIBLE);
                NetworkService.getInstance().dismissWithCompany(Constants.USER_ID, Constants.USER_ID, Constants.CORPORATION_ID, Constants.EMPLOYEE_ID, new NetworkService.OnHttpResponseListener<BaseResponse>() {
                    @Override
                    public void onSuccess(final BaseResponse response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (response.getStat() == 0) {
                                    // On success the saved password entry is blanked and
                                    // committed, LoginActivity is started, and then
                                    // ActivityCollector.finishAll closes the collected activities,
                                    // so the user must sign in again.
                                    edit.putString("password", "");
                                    edit.commit();
                                    Utils.shortToast(BelongsActivity.this, response.getMsg());
                                    progressBar.setVisibility(View.GONE);
                                    startActivity(new Intent(BelongsActivity.this, LoginActivity.class));
                                    ActivityCollector.finishAll();
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    Utils.shortToast(BelongsActivity.this, response.getMsg());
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
                                Utils.shortToast(BelongsActivity.this, getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });
            }
        });
    }
}
