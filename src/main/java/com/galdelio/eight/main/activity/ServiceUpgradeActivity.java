/*
 * Lets the user choose a number of people and a number of years, shows a price of people × years ×
 * 360 with unit strings, and redeems an upgrade card. The counts live in the tv_num and tv_time
 * views, which the plus and minus handlers re-read before each change, so the time and num fields
 * are only working copies. Redeeming takes two dialogs: the input dialog looks up a card by number
 * and password with findUpgradeCard and stores its id, validity and count in fields.
 * showCardDialog then shows those fields and applies the card with useUpgradeCard for
 * Constants.CORPORATION_ID and Constants.USER_ID. getAccredit fills the authorised and current
 * counts when the screen opens.
 */
package com.galdelio.eight.main.activity;

import android.app.Dialog;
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
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.AccreditInfoResponse;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.response.UpgradeCardResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.view.CommonDialog;

import java.util.List;

/**
 * 服务升级
 */

public class ServiceUpgradeActivity extends BaseBlueActivity {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.tv_right)
    TextView mRight;
    @BindView(R.id.tv_service_company)
    TextView mCompany;
    @BindView(R.id.tv_auth_number)
    TextView mAuthNum;
    @BindView(R.id.tv_own_number)
    TextView mOwnNum;
    @BindView(R.id.tv_time)
    TextView mTime;
    @BindView(R.id.tv_num)
    TextView mNum;
    @BindView(R.id.tv_upgrade_info)
    TextView mUpgradeInfo;

    @BindString(R.string.service_upgrade)
    String mUpgrade;
    @BindString(R.string.history)
    String mHistory;
    @BindString(R.string.choose_upgrade_num)
    String mUpgradeNum;
    @BindString(R.string.people)
    String mPeople;
    @BindString(R.string.service_time)
    String mServiceTime;
    @BindString(R.string.upgrade_money)
    String mUpgradeMoney;
    @BindString(R.string.yuan)
    String mYuan;
    @BindString(R.string.year)
    String mYear;

    @BindString(R.string.cant_be_null)
    String mNotNull;
    private EditText mInputCard;
    private EditText mInputPwd;
    /**
     * Kept in a field so the card dialog's confirm reply can close this input dialog as well.
     */
    private Dialog mDialog;
    /**
     * Filled from the first card found by the last successful lookup, then read by showCardDialog
     * and by its confirm request.
     */
    private String cardId;
    private String validDate;
    private String upgradeNum;
    /**
     * Working copies parsed from the views; the views hold the real counts.
     */
    private Integer time;
    private Integer num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_upgrade);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        mCenter.setText(mUpgrade);
        mRight.setText(mHistory);

        // Both counts start from the text the layout puts in tv_time and tv_num; Integer.valueOf
        // throws NumberFormatException unless that text is a whole number.
        time = Integer.valueOf(mTime.getText().toString().trim());
        num = Integer.valueOf(mNum.getText().toString().trim());

        mCompany.setText(Constants.CORPORATION_NAME);
        // Price is num × time × 360; for example 2 people and 3 years give 2 × 3 × 360 = 2160,
        // shown between the mUpgradeMoney and mYuan strings.
        mUpgradeInfo.setText(mUpgradeNum+num+mPeople+","+mServiceTime+time+mYear+","+mUpgradeMoney+num*time*360+mYuan+"。");
        getAccredit();
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.iv_time_minus, R.id.iv_time_plus, R.id.iv_num_minus, R.id.iv_num_plus, R.id.tv_recharge_card})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(this,UpgradeHistoryActivity.class));
                break;
            case R.id.iv_time_minus:
                time = Integer.valueOf(mTime.getText().toString().trim());
                // Years cannot go below 1: at 1, time-1 is 0, so neither the count nor the summary
                // changes.
                if(time-1!=0){
                    mTime.setText(time-1+"");
                    num = Integer.valueOf(mNum.getText().toString().trim());
                    mUpgradeInfo.setText(mUpgradeNum+num+mPeople+","+mServiceTime+(time-1)+mYear+","+mUpgradeMoney+num*(time-1)*360+mYuan+"。");
                }
                break;
            case R.id.iv_time_plus:
                time = Integer.valueOf(mTime.getText().toString().trim());
                // There is no upper bound, so each tap adds one year; the price uses int
                // arithmetic.
                mTime.setText(time+1+"");
                num = Integer.valueOf(mNum.getText().toString().trim());
                mUpgradeInfo.setText(mUpgradeNum+num+mPeople+","+mServiceTime+(time+1)+mYear+","+mUpgradeMoney+num*(time+1)*360+mYuan+"。");
                break;
            case R.id.iv_num_minus:
                num = Integer.valueOf(mNum.getText().toString().trim());
                // Same floor of 1 for people: at 1 the tap does nothing.
                if(num-1!=0){
                    mNum.setText(num-1+"");
                    time = Integer.valueOf(mTime.getText().toString().trim());
                    mUpgradeInfo.setText(mUpgradeNum+(num-1)+mPeople+","+mServiceTime+time+mYear+","+mUpgradeMoney+(num-1)*time*360+mYuan+"。");
                }
                break;
            case R.id.iv_num_plus:
                num = Integer.valueOf(mNum.getText().toString().trim());
                mNum.setText(num+1+"");
                time = Integer.valueOf(mTime.getText().toString().trim());
                mUpgradeInfo.setText(mUpgradeNum+(num+1)+mPeople+","+mServiceTime+time+mYear+","+mUpgradeMoney+(num+1)*time*360+mYuan+"。");
                break;
            case R.id.tv_recharge_card:
                showInputDialog();

                break;

        }

    }

    private void showInputDialog() {
        // The dialog is rebuilt on every tap of the recharge link rather than reused.
        mDialog = CommonDialog.CenterDialog(this, R.layout.dialog_input_recharge_card, false);
        mDialog.show();
        mInputCard = ButterKnife.findById(mDialog, R.id.et_input_card);
        mInputPwd = ButterKnife.findById(mDialog, R.id.et_input_pwd);
        ButterKnife.findById(mDialog, R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String card = mInputCard.getText().toString().trim();
                String pwd = mInputPwd.getText().toString().trim();
                // Card number and password must both be non-empty after trimming, and both cases
                // show the same mNotNull text.
                if(TextUtils.isEmpty(card)){
                    Utils.shortToast(ServiceUpgradeActivity.this, mNotNull);
                    return;
                }
                if(TextUtils.isEmpty(pwd)){
                    Utils.shortToast(ServiceUpgradeActivity.this, mNotNull);
                    return;
                }

                // The input dialog stays open during the lookup; on success the card dialog opens
                // over it, and on failure only a toast appears, so the user can edit and retry.
                NetworkService.getInstance().findUpgradeCard(card, pwd, new NetworkService.OnHttpResponseListener<UpgradeCardResponse>() {
                    @Override
                    public void onSuccess(final UpgradeCardResponse response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(response.getStat()==0){
                                    List<UpgradeCardResponse.UpgradeCard> list = response.getKey();
                                    // Only the first card in the list is used, and its three
                                    // values replace any from an earlier lookup before the card
                                    // dialog reads them.
                                    if(list.size()>0){
                                        UpgradeCardResponse.UpgradeCard upgradeCard = list.get(0);
                                        cardId = upgradeCard.getCARD_ID();
                                        validDate = upgradeCard.getVALID_DATE();
                                        upgradeNum = upgradeCard.getUPGRADE_NUM();

                                        showCardDialog();
                                    }else{
                                        Utils.shortToast(ServiceUpgradeActivity.this, getString(R.string.no_data));
                                    }
                                }else{
                                    Utils.shortToast(ServiceUpgradeActivity.this, response.getMsg());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception error, String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.shortToast(ServiceUpgradeActivity.this, getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });
            }
        });
        ButterKnife.findById(mDialog, R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }


    private void showCardDialog() {
        // Final so the listeners below can dismiss this dialog; unlike mDialog it is not kept
        // after the method returns.
        final Dialog mCardDialog = CommonDialog.CenterDialog(this, R.layout.dialog_card_info, false);
        mCardDialog.show();
        TextView mCard = ButterKnife.findById(mCardDialog, R.id.tv_card);
        TextView mUsefulLife = ButterKnife.findById(mCardDialog, R.id.tv_useful_life);
        TextView mUsefulNum = ButterKnife.findById(mCardDialog, R.id.tv_useful_num);

        mCard.setText(cardId);
        // The validity and count are shown with the year and people unit strings appended.
        mUsefulLife.setText(validDate+mYear);
        mUsefulNum.setText(upgradeNum+mPeople);

        ButterKnife.findById(mCardDialog, R.id.tv_card_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCardDialog.dismiss();
            }
        });
        ButterKnife.findById(mCardDialog, R.id.tv_card_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the stored card's id, count and validity plus a literal "1"; the people
                // and years chosen with the plus and minus buttons are not part of this request.
                NetworkService.getInstance().useUpgradeCard(Constants.CORPORATION_ID,Constants.USER_ID, cardId,upgradeNum,validDate,"1", new NetworkService.OnHttpResponseListener<BaseResponse>() {
                    @Override
                    public void onSuccess(final BaseResponse response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Both dialogs are closed before the message is shown, whatever
                                // the stat; only stat 0 opens the upgrade history and finishes
                                // this screen.
                                if(mCardDialog!=null){
                                    mCardDialog.dismiss();
                                }
                                if(mDialog!=null){
                                    mDialog.dismiss();
                                }
                                Utils.shortToast(ServiceUpgradeActivity.this, response.getMsg());
                                if (response.getStat()==0){
                                    startActivity(new Intent(ServiceUpgradeActivity.this,UpgradeHistoryActivity.class));
                                    finish();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception error, String msg) {
                        // A failure leaves both dialogs open, so confirm can be tapped again.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.shortToast(ServiceUpgradeActivity.this, getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });
            }
        });

    }

    /**
     * Loads the authorised and current employee counts for Constants.CORPORATION_ID into the
     * header. The progress bar is hidden once the reply or the failure comes.
     */
    private void getAccredit() {
        progressBar.setVisibility(View.VISIBLE) ;
        NetworkService.getInstance().getAccredit(Constants.CORPORATION_ID, new NetworkService.OnHttpResponseListener<AccreditInfoResponse>() {
            @Override
            public void onSuccess(final AccreditInfoResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hidden before the stat check, so the bar goes away on an error reply as
                        // well as on success.
                        progressBar.setVisibility(View.GONE) ;
                        if(response.getStat()==0){
                            List<AccreditInfoResponse.AccreditInfo> list = response.getKey();
                            if(list.size()>0){
                                // Only the first entry is shown; an empty list gives the no_data
                                // toast and leaves both counts as the layout set them.
                                AccreditInfoResponse.AccreditInfo accreditInfo = list.get(0);
                                // Concatenating with "" turns the value into text, so a number is
                                // shown as digits instead of being taken by setText(int) as a
                                // resource id.
                                mAuthNum.setText(""+accreditInfo.getALLNUMBER());
                                mOwnNum.setText(""+accreditInfo.getEMPLOYEE_COUNT());
                            }else{
                                Utils.shortToast(ServiceUpgradeActivity.this, getString(R.string.no_data));
                            }
                        }else{
                            Utils.shortToast(ServiceUpgradeActivity.this, response.getMsg());
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception error, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE) ;
                        Utils.shortToast(ServiceUpgradeActivity.this, getString(R.string.network_isnot_available)) ;
                    }
                });
            }
        });
    }

}
