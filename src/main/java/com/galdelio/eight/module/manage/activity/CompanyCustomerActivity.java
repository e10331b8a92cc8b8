/*
 * Shows a contact form for a client, chosen by the "sign" extra. In "show" mode the form is
 * read-only and filled from the server; in "add" mode it starts empty for a new entry. init reads
 * the extras. "show" disables every input, hides the save button and calls getCustomerDetail,
 * while "add" stamps today's date and the current user name. Save (tv_right) trims every input,
 * requires a non-empty name and sends the values through addCustomer; when stat is 0 it returns
 * RESULT_OK and finishes. Network callbacks switch to the UI thread before touching views, and
 * showDateDialog reuses a single DateDialog.
 */
package com.galdelio.eight.module.manage.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.response.CustomerResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.view.DateDialog;

import java.util.Calendar;
import java.util.List;

public class CompanyCustomerActivity extends BaseBlueActivity{
    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.tv_right)
    TextView mRight;
    @BindView(R.id.et_name)
    EditText mName;
    @BindView(R.id.et_phone)
    EditText mPhone;
    @BindView(R.id.et_post)
    EditText mPost;
    @BindView(R.id.et_qq)
    EditText mQQ;
    @BindView(R.id.et_email)
    EditText mEmail;
    @BindView(R.id.et_wechat)
    EditText mWechat;
    @BindView(R.id.et_num)
    EditText mNum;
    @BindView(R.id.et_address)
    EditText mAddress;
    @BindView(R.id.et_remarks)
    EditText mRemarks;
    @BindView(R.id.tv_recorder)
    TextView mRecorder;
    @BindView(R.id.tv_time)
    TextView mTime;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * sign selects the mode. client_linkman_id comes from the "select_result" extra and
     * client_datum_id from "sth_id", and getCustomerDetail uses both.
     */
    private String sign,client_linkman_id,client_datum_id,mUserId;
    /**
     * Created on the first date tap and reused for every later one.
     */
    private DateDialog dateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_customer);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        // Read once here, but only the "add" branch uses it.
        Calendar calendar = Calendar.getInstance();
        client_datum_id = intent.getStringExtra("sth_id");
        client_linkman_id = intent.getStringExtra("select_result");
        this.sign = intent.getStringExtra("sign");
        mUserId = intent.getStringExtra("userId");
        mCenter.setText("联系人");
        mRight.setText(getString(R.string.save));
        // Any sign other than "show" or "add", including null, leaves the form editable. The save
        // button keeps its layout visibility, and no data is loaded.
        if ("show".equals(this.sign)) {
            mName.setEnabled(false);
            mPhone.setEnabled(false);
            mPost.setEnabled(false);
            mQQ.setEnabled(false);
            mEmail.setEnabled(false);
            mWechat.setEnabled(false);
            mNum.setEnabled(false);
            mAddress.setEnabled(false);
            mRemarks.setEnabled(false);
            mRight.setVisibility(View.GONE);
            // Looks up mUserId as a key in the inherited preferences. If no entry exists, the id
            // itself is shown.
            mRecorder.setText(sp.getString(mUserId, mUserId));
            getCustomerDetail();
        } else if ("add".equals(this.sign)) {
            mRight.setVisibility(View.VISIBLE);
            // Calendar.MONTH is zero-based, hence the +1, and %02d pads single digits. For
            // example, month index 2 becomes "03" and day 7 becomes "07", giving year-MM-dd.
            mTime.setText(calendar.get(Calendar.YEAR) + "-" +
                    String.format("%02d", calendar.get(Calendar.MONTH) + 1) +"-"+
                    String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)));
            mRecorder.setText(Constants.USER_NAME);
        }
    }

    @OnClick({R.id.iv_left,R.id.tv_time,R.id.tv_right})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_time:
                showDateDialog();
                break;
            case R.id.tv_right:
                // Every field is trimmed, so input made only of spaces counts as empty.
                String name = mName.getText().toString().trim();
                String phone = mPhone.getText().toString().trim();
                String post = mPost.getText().toString().trim();
                String qq = mQQ.getText().toString().trim();
                String email = mEmail.getText().toString().trim();
                String wechat = mWechat.getText().toString().trim();
                String num = mNum.getText().toString().trim();
                String address = mAddress.getText().toString().trim();
                String remarks = mRemarks.getText().toString().trim();
                // Only the name is required. When it is empty a toast is shown and no request is
                // sent.
                if (TextUtils.isEmpty(name)){
                    Utils.shortToast(CompanyCustomerActivity.this,getString(R.string.cant_be_null));
                    return;
                }
                // Sends Constants.USER_ID, not the mUserId extra. The arguments are positional, so
                // their order must match the parameter list of addCustomer.
                NetworkService.getInstance().addCustomer(Constants.USER_ID, name,phone,post,qq,
                        email,address,wechat,num,address,remarks,client_datum_id,
                        new NetworkService.OnHttpResponseListener<BaseResponse>() {
                            @Override
                            public void onSuccess(final BaseResponse response) {
                                CompanyCustomerActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A non-zero stat is ignored here: no toast is shown and
                                        // the screen stays open.
                                        if (response.getStat()==0){
                                            // RESULT_OK tells a caller that started this screen
                                            // for a result that the save succeeded.
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    }
                                });

                            }

                            @Override
                            public void onFailure(Exception error, String msg) {
                                CompanyCustomerActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.shortToast(CompanyCustomerActivity.this,getString(R.string.network_isnot_available));

                                    }
                                });
                            }
                        });
                break;
        }
    }

    public void showDateDialog(){
        // Treats timeStamp as seconds and multiplies it by 1000 before formatting it with the
        // inherited simpleDateFormat; for example, 1 becomes 1000 ms.
        DateDialog.Callback startTimeCallback=new DateDialog.Callback(){
            @Override
            public void onDateCallback(long timeStamp) {
                String dateString = simpleDateFormat.format(timeStamp * 1000L);
                mTime.setText(dateString + "");
            }
        };
        // A new callback is built on every call and swapped into the existing dialog, so the
        // dialog itself is built only once.
        if (dateDialog==null){
            dateDialog = new DateDialog(this,startTimeCallback);
        }else {
            dateDialog.setCallback(startTimeCallback);
        }
        dateDialog.show();
    }

    private void getCustomerDetail() {
        // The bar is hidden again when the request succeeds or fails.
        progressBar.setVisibility(View.VISIBLE);
        NetworkService.getInstance().getCustomerDetail(client_datum_id,client_linkman_id, new NetworkService.OnHttpResponseListener<CustomerResponse>() {
            @Override
            public void onSuccess(final CustomerResponse response) {
                CompanyCustomerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        // Only the first entry of the list is shown. An empty list gives a no-data
                        // toast, and any entries after the first are ignored.
                        if (response.getStat()==0){
                            List<CustomerResponse.Customer> customers = response.getKey();
                            if (customers.size()>0){
                                CustomerResponse.Customer customer = customers.get(0);

                                mName.setText(customer.getCLIENT_LINKMAN_NAME());
                                mPhone.setText(customer.getCLIENT_LINKMAN_TEL());
                                mPost.setText(customer.getQUARTERS());
                                mQQ.setText(customer.getQQ());
                                mEmail.setText(customer.getEMAIL_ADDRESS());
                                mWechat.setText(customer.getWEIXIN());
                                mNum.setText(customer.getLINKMAN_COMPANY_TEL());
                                mAddress.setText(customer.getLINKMAN_HOME_ADDRESS());
                                mRemarks.setText(customer.getBAK());
                                // mTime shows the record time returned by the server, replacing
                                // whatever the layout held.
                                mTime.setText(customer.getREC_TIME());
                            }else {
                                Utils.shortToast(CompanyCustomerActivity.this,getString(R.string.no_data));
                            }
                        }else {
                            Utils.shortToast(CompanyCustomerActivity.this,response.getMsg());
                        }
                    }
                });

            }

            @Override
            public void onFailure(Exception error, String msg) {
                CompanyCustomerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        Utils.shortToast(CompanyCustomerActivity.this,getString(R.string.network_isnot_available));

                    }
                });
            }
        });
    }
}
