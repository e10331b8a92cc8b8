/*
 * Views, creates and edits one business opportunity, with the mode chosen by the "sign" extra.
 * "show" and "check" load an existing record read-only, and "check" also hides the right header
 * button; "add" prefills today's date, the current user name and the develop type. The right
 * header button switches between edit and save: save validates the fields, maps the type label to
 * an id and calls the add or one of two update requests. Shared fields carry state between steps:
 * client_datum_id (from the loaded record or the client picker), isAddSave (add versus update),
 * not_fail (which update request) and type_name (which type choices are offered). Every network
 * callback posts to the UI thread, and each successful write sets RESULT_OK and finishes.
 */
package com.galdelio.eight.module.manage.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.response.ClientInfoResponse;
import com.galdelio.eight.common.response.OpportunityDetailResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.view.CommonDialog;
import com.galdelio.eight.module.manage.adapter.ClientInfoAdapter;

import java.util.Calendar;
import java.util.List;

/**
 * 商机详情
 */
public class OpportunityDetailActivity extends BaseBlueActivity {
    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.tv_right)
    TextView mRight;
    @BindView(R.id.et_opportunity_name)
    EditText mName;
    @BindView(R.id.tv_owner)
    TextView mOwner;
    @BindView(R.id.et_detail)
    EditText mDetail;
    @BindView(R.id.tv_time)
    TextView mTime;
    @BindView(R.id.tv_type)
    TextView mType;
    @BindView(R.id.tv_client_name)
    TextView mClientName;
    @BindView(R.id.iv_client)
    ImageView mClient;
    @BindView(R.id.et_money)
    EditText mMoney;
    @BindView(R.id.rl_status)
    RelativeLayout mRLStatus;
    @BindView(R.id.tv_status)
    TextView mStatus;
    @BindView(R.id.ll_fail)
    LinearLayout mLLFail;
    @BindView(R.id.tv_fail_time)
    TextView mFailTime;
    @BindView(R.id.et_fail_reason)
    EditText mFailReason;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindColor(R.color.black)
    int black;
    @BindColor(R.color.blue)
    int blue;

    @BindString(R.string.fail)
    String fail;
    @BindString(R.string.un_fail)
    String unFail;
    @BindString(R.string.develop)
    String develop;
    @BindString(R.string.intention)
    String intention;
    @BindString(R.string.signed)
    String signed;
    @BindString(R.string.payed)
    String payed;
    @BindString(R.string.no_data)
    String noData;
    @BindString(R.string.save)
    String save;
    @BindString(R.string.edit)
    String edit;
    @BindString(R.string.opportunity)
    String oppor;
    @BindString(R.string.add)
    String add;
    @BindString(R.string.opportunity_management)
    String opporManage;


    /**
     * Captured once in init. Both the add-mode date and the edit-mode fail date are formatted from
     * this instance, so they reflect when init ran, not when a button was pressed.
     */
    private Calendar calendar;
    /**
     * Mode string from the launching intent. Only "add", "show" and "check" are handled; any other
     * value leaves every view as the layout defines it.
     */
    private String sign;
    /**
     * Stays null until the detail response or the client picker sets it; save refuses to proceed
     * while it is empty.
     */
    private String client_datum_id = null;
    /**
     * True only after add-mode init. Switching a loaded record into edit mode sets it false, so
     * the next save goes to updateOppor instead of saveOppor.
     */
    private boolean isAddSave = false;
    /**
     * Set only on the show/check path from the "sth_id" extra; used by the detail request and both
     * update requests.
     */
    private String biz_chance_id;
    /**
     * Type label as loaded from the server; it stays null in add mode. showTypeDialog uses it to
     * limit the choices, and the detail load compares it with the payed label.
     */
    private String type_name;
    /**
     * "1" means not failed and "0" means failed. It starts at "1" and is replaced by the loaded
     * FAIL_STATE or by the status dialog; updateOppor acts only on these two values.
     */
    private String not_fail = "1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opportunity);
        // Views must be bound before init, because init writes to them right away.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        calendar = Calendar.getInstance();
        sign = intent.getStringExtra("sign");
        // Read-only path: the editable fields are disabled and the right button reads edit until
        // the user switches to edit mode.
        if (("show").equals(sign) || ("check").equals(sign)) {
            progressBar.setVisibility(View.VISIBLE);
            // In check mode the right button is hidden, so the record can never be switched to
            // edit or saved.
            if (("check").equals(sign)){
                mRight.setVisibility(View.GONE);
            }
            mName.setEnabled(false);
            mDetail.setEnabled(false);
            mMoney.setEnabled(false);
            mFailReason.setEnabled(false);
            mCenter.setText(opporManage);
            mRight.setText(edit);

            biz_chance_id = intent.getStringExtra("sth_id");
            String user_id = intent.getStringExtra("userId");

            // The detail request is asynchronous, so the view setup below runs before its data
            // arrives; the response then fills the fields.
            getOpporDetail(user_id);

            // Black text marks the type, client and status as not selectable. The edit switch
            // turns them blue and shows the client icon.
            mType.setTextColor(black);
            mClientName.setTextColor(black);
            mClient.setVisibility(View.GONE);
            mRLStatus.setVisibility(View.VISIBLE);
            mLLFail.setVisibility(View.GONE);
            mStatus.setTextColor(black);
        } else if (("add").equals(sign)) {
            mCenter.setText(add + oppor);
            mRight.setText(save);
            // Calendar.MONTH is zero-based, hence the +1, and %02d pads to two digits; for
            // example, month index 2 with day 5 gives "-03-05".
            mTime.setText(calendar.get(Calendar.YEAR) + "-" +
                    String.format("%02d", (calendar.get(Calendar.MONTH) + 1)) + "-" +
                    String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)));
            mOwner.setText(Constants.USER_NAME);
            mType.setText(develop);
            // This flag is what later routes the save button to saveOppor.
            isAddSave = true;
        }
    }


    @OnClick({
            R.id.iv_left,
            R.id.tv_type,
            R.id.iv_client,
            R.id.tv_status,
            R.id.tv_right,
    })
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_type:
                showTypeDialog();
                break;
            case R.id.iv_client:
                // The client list is fetched fresh on every tap. A non-empty result opens the
                // picker; an empty one shows the no-data toast.
                NetworkService.getInstance().getClientCompany(Constants.USER_ID,
                        Constants.CORPORATION_ID,
                        new NetworkService.OnHttpResponseListener<ClientInfoResponse>() {
                            @Override
                            public void onSuccess(final ClientInfoResponse response) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A non-zero stat toasts the server message and opens no
                                        // picker.
                                        if (response.getStat() == 0) {
                                            final List<ClientInfoResponse.ClientInfo> infoList = response.getKey();
                                            if (infoList.size() > 0) {
                                                showClientDialog(infoList);
                                            } else {
                                                Utils.shortToast(OpportunityDetailActivity.this, noData);
                                            }
                                        } else {
                                            Utils.shortToast(OpportunityDetailActivity.this, response.getMsg());
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailure(Exception error, String msg) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.shortToast(OpportunityDetailActivity.this,
                                                getString(R.string.network_isnot_available));
                                    }
                                });
                            }
                        });
                break;
            case R.id.tv_status:
                showStatusDialog();
                break;
            case R.id.tv_right:
                // Values are trimmed, so input made only of spaces counts as empty in the check
                // below.
                final String name = mName.getText().toString().trim();
                final String detail = mDetail.getText().toString().trim();
                final String money = mMoney.getText().toString().trim();
                final String type = mType.getText().toString().trim();
                // This validation runs before the edit/save decision, so pressing edit also needs
                // every required field filled; for a loaded record those values come from the
                // detail response.
                if (TextUtils.isEmpty(name)
                        || TextUtils.isEmpty(detail)
                        || TextUtils.isEmpty(money)
                        || TextUtils.isEmpty(client_datum_id)
                        || TextUtils.isEmpty(type)) {
                    Utils.shortToast(this, getString(R.string.cant_be_null));
                } else {
                    // The type label is mapped to its request id by matching the bound strings; a
                    // label that matches none of the four leaves type_id null, and it is still
                    // passed on.
                    String type_id = null;
                    if (type.equals(develop)) {
                        type_id = "100001";
                    } else if (type.equals(intention)) {
                        type_id = "100002";
                    } else if (type.equals(signed)) {
                        type_id = "100003";
                    } else if (type.equals(payed)) {
                        type_id = "100004";
                    }

                    // The same button does two jobs, and its current label decides which. On save,
                    // isAddSave chooses between creating and updating.
                    if (mRight.getText().toString().equals(save)) {
                        //执行保存
                        if (isAddSave) {
                            saveOppor(name, detail, money, type_id);
                        } else {
                            updateOppor(name, detail, money, type_id);
                        }
                    } else if (mRight.getText().toString().equals(edit)) {
                        // Edit mode re-enables the text fields, relabels the button to save and
                        // shows the status row, so the user can also mark the record as failed.
                        mName.setEnabled(true);
                        mDetail.setEnabled(true);
                        mMoney.setEnabled(true);
                        mFailReason.setEnabled(true);
                        mRight.setText(save);
                        mType.setTextColor(blue);
                        mClientName.setTextColor(blue);
                        mClient.setVisibility(View.VISIBLE);
                        mCenter.setText(oppor + edit);
                        mRLStatus.setVisibility(View.VISIBLE);
                        mStatus.setTextColor(blue);
                        // The fail date is prefilled with today's date in the same zero-padded
                        // format; it is only sent when the status is failed.
                        mFailTime.setText(calendar.get(Calendar.YEAR) + "-" +
                                String.format("%02d", (calendar.get(Calendar.MONTH) + 1)) + "-" +
                                String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)));

                        // After this point, save updates the loaded record instead of creating a
                        // new one.
                        isAddSave = false;
                    }
                }
                break;
        }
    }

    /**
     * 保存商机
     */
    private void saveOppor(String name, String detail, String money, String type_id) {
        // On success the caller receives RESULT_OK and the screen closes. A non-zero stat keeps
        // the screen open with the server message, and a network failure hides the spinner and
        // toasts.
        progressBar.setVisibility(View.VISIBLE);
        NetworkService.getInstance().addOpportunity(Constants.USER_ID,
                name,
                type_id,
                detail, client_datum_id,
                money,
                Constants.CORPORATION_ID,
                new NetworkService.OnHttpResponseListener<BaseResponse>() {
                    @Override
                    public void onSuccess(final BaseResponse response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                if (response.getStat() == 0) {
                                    setResult(RESULT_OK);
                                    finish();
                                } else {
                                    Utils.shortToast(OpportunityDetailActivity.this,
                                            response.getMsg());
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
                                Utils.shortToast(OpportunityDetailActivity.this,
                                        getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });
    }

    /**
     * 修改商机
     */
    private void updateOppor(String name, String detail, String money, String type_id) {
        // A failed status sends only the name, ids, fail time and reason. The type, detail, money
        // and client edits are not included in this request.
        if (("0").equals(not_fail)) {
            //有失败时间和原因
            String failTime = mFailTime.getText().toString().trim();
            String failReason = mFailReason.getText().toString().trim();
            // A fail reason is required; with an empty reason no request is made and the spinner
            // is not shown.
            if (TextUtils.isEmpty(failReason)) {
                Utils.shortToast(OpportunityDetailActivity.this, "失败原因不能为空!");
            } else {
                progressBar.setVisibility(View.VISIBLE);
                NetworkService.getInstance().updateOpportunityFail(name,
                        Constants.USER_ID,
                        biz_chance_id,
                        not_fail,
                        failTime,
                        failReason,
                        new NetworkService.OnHttpResponseListener<BaseResponse>() {
                            @Override
                            public void onSuccess(final BaseResponse response) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        progressBar.setVisibility(View.GONE);
                                        // Same outcome rules as saveOppor: stat 0 returns
                                        // RESULT_OK and finishes, anything else toasts the
                                        // message.
                                        if (response.getStat() == 0) {
                                            setResult(RESULT_OK);
                                            finish();
                                        } else {
                                            Utils.shortToast(OpportunityDetailActivity.this,
                                                    response.getMsg());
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
                                        Utils.shortToast(OpportunityDetailActivity.this,
                                                getString(R.string.network_isnot_available));
                                    }
                                });
                            }
                        });
            }
        } else if (("1").equals(not_fail)) {
            progressBar.setVisibility(View.VISIBLE);
            // If not_fail holds any value other than "0" or "1", updateOppor does nothing at all.
            NetworkService.getInstance().updateOpportunityUnFail(name,
                    Constants.USER_ID,
                    biz_chance_id,
                    type_id,
                    client_datum_id,
                    not_fail,
                    detail,
                    money,
                    client_datum_id,
                    new NetworkService.OnHttpResponseListener<BaseResponse>() {
                        @Override
                        public void onSuccess(final BaseResponse response) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                    if (response.getStat() == 0) {
                                        setResult(RESULT_OK);
                                        finish();
                                    } else {
                                        Utils.shortToast(OpportunityDetailActivity.this,
                                                response.getMsg());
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
                                    Utils.shortToast(OpportunityDetailActivity.this,
                                            getString(R.string.network_isnot_available));
                                }
                            });
                        }
                    });
        }
    }

    /**
     * 获取详情
     */
    private void getOpporDetail(String user_id) {
        // Only the first element of the returned list is shown. The progress bar turned on in init
        // is hidden here on both success and failure.
        NetworkService.getInstance().getOpportunityDetail(user_id,
                biz_chance_id,
                new NetworkService.OnHttpResponseListener<OpportunityDetailResponse>() {
                    @Override
                    public void onSuccess(final OpportunityDetailResponse response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                if (response.getStat() == 0) {
                                    final List<OpportunityDetailResponse.OpportunityDetail> list = response.getKey();
                                    if (list.size() > 0) {
                                        final OpportunityDetailResponse.OpportunityDetail detail = list.get(0);
                                        mName.setText(detail.getBIZ_CHANCE_NAME());
                                        mTime.setText(detail.getINTIME());
                                        mOwner.setText(detail.getUSER_NAME());
                                        type_name = detail.getBIZ_CHANCE_TYPE_NAME();
                                        mType.setText(type_name);
                                        mDetail.setText(detail.getBIZ_CHANCE_INFO());
                                        mClientName.setText(detail.getCLIENT_NAME());
                                        mMoney.setText(detail.getINTENDING_MONEY());

                                        // Keeping the loaded client id lets the save validation
                                        // pass without the user picking a client again.
                                        client_datum_id = detail.getCLIENT_DATUM_ID();

                                        // FAIL_STATE "1" shows not-failed and hides the fail
                                        // panel. "0" shows failed, fills the fail time and reason
                                        // and hides the right button, so a failed record cannot be
                                        // edited. Any other value leaves not_fail at its previous
                                        // value.
                                        if (("1").equals(detail.getFAIL_STATE())) {
                                            mStatus.setText(unFail);
                                            mLLFail.setVisibility(View.GONE);
                                            not_fail = "1";
                                        } else if ("0".equals(detail.getFAIL_STATE())) {
                                            mStatus.setText(fail);
                                            mLLFail.setVisibility(View.VISIBLE);
                                            mFailTime.setText(detail.getFAIL_TIME());
                                            mFailReason.setText(detail.getFAIL_WHYS());
                                            not_fail = "0";
                                            mRight.setVisibility(View.GONE);
                                        }
                                        //已付款,隐藏保存按钮
                                        if (type_name.equals(payed)) {
                                            mRight.setVisibility(View.GONE);
                                        }
                                    }else {
                                        Utils.shortToast(OpportunityDetailActivity.this,
                                                getString(R.string.no_data));
                                    }
                                } else {
                                    Utils.shortToast(OpportunityDetailActivity.this,
                                            response.getMsg());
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
                                Utils.shortToast(OpportunityDetailActivity.this,
                                        getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });
    }

    /**
     * Reuses the three-slot bottom dialog: the first slot becomes failed, the second not-failed,
     * and the third is hidden. The choice sets not_fail, which decides which update request
     * updateOppor sends, and picking failed shows the fail panel so a reason can be entered.
     */
    private void showStatusDialog() {
        final Dialog mDialog = CommonDialog.BottomDialog(this,
                R.layout.dialog_report_type,
                true);
        mDialog.show();

        final TextView mFail = mDialog.findViewById(R.id.tv_one);
        mFail.setText(fail);
        mFail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mStatus.setText(mFail.getText());
                mLLFail.setVisibility(View.VISIBLE);
                not_fail = "0";
            }
        });
        final TextView mUnFail = mDialog.findViewById(R.id.tv_two);
        mUnFail.setText(unFail);
        mUnFail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mStatus.setText(mUnFail.getText());
                mLLFail.setVisibility(View.GONE);
                not_fail = "1";
            }
        });
        // Only two statuses exist, so the unused third slot is removed.
        mDialog.findViewById(R.id.tv_three).setVisibility(View.GONE);
        mDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

    }


    /**
     * Offers the develop, intention and signed types in the three slots. In show mode the cancel
     * slot is reused as the payed option, and the choices are limited by the loaded type_name.
     */
    private void showTypeDialog() {
        final Dialog mDialog = CommonDialog.BottomDialog(this,
                R.layout.dialog_report_type,
                true);
        mDialog.show();

        final TextView mDevelop = mDialog.findViewById(R.id.tv_one);
        mDevelop.setText(develop);
        mDevelop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mType.setText(mDevelop.getText());
            }
        });
        final TextView mIntention = mDialog.findViewById(R.id.tv_two);
        mIntention.setText(intention);
        mIntention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mType.setText(mIntention.getText());
            }
        });
        final TextView mSigned = mDialog.findViewById(R.id.tv_three);
        mSigned.setText(signed);
        mSigned.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mType.setText(mSigned.getText());
            }
        });
        final TextView mCancel = mDialog.findViewById(R.id.tv_cancel);
        // When adding, cancel only closes the dialog, so payed cannot be chosen for a new record.
        if (("add").equals(sign)) {
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        } else if (("show").equals(sign)) {
            // In show mode the cancel slot is relabelled payed and selecting it sets the type,
            // instead of simply dismissing.
            mCancel.setText(payed);
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    mType.setText(mCancel.getText());
                }
            });
            // Types before the loaded one are hidden, so the type can only move forward. For
            // example, a loaded intention hides develop and leaves intention, signed and payed.
            if (develop.equals(type_name)) {
                mDevelop.setVisibility(View.VISIBLE);
                mIntention.setVisibility(View.VISIBLE);
                mSigned.setVisibility(View.VISIBLE);
                mCancel.setVisibility(View.VISIBLE);
            } else if (intention.equals(type_name)) {
                mDevelop.setVisibility(View.GONE);
                mIntention.setVisibility(View.VISIBLE);
                mSigned.setVisibility(View.VISIBLE);
                mCancel.setVisibility(View.VISIBLE);
            } else if (signed.equals(type_name)) {
                mDevelop.setVisibility(View.GONE);
                mIntention.setVisibility(View.GONE);
                mSigned.setVisibility(View.VISIBLE);
                mCancel.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * 显示选择客户对话框
     */
    private void showClientDialog(final List<ClientInfoResponse.ClientInfo> infoList) {

        // Lists the fetched clients through ClientInfoAdapter.
        final Dialog mDialog = CommonDialog.BottomDialog(this,
                R.layout.dialog_job_editor,
                true);
        mDialog.show();
        final ListView mListView = mDialog.findViewById(R.id.listView);
        mListView.setAdapter(new ClientInfoAdapter(this,
                0,
                infoList));

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The name and id are read from the same position, so the displayed client and the
                // id sent on save always match; the dialog closes after the pick.
                mClientName.setText(infoList.get(position).getCLIENT_NAME());
                client_datum_id = infoList.get(position).getCLIENT_DATUM_ID();
                mDialog.dismiss();
            }
        });
    }
}
