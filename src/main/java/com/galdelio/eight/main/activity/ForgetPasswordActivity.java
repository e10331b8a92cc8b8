/*
 * Resets a forgotten password in two steps that share the phone number in mPhone. The code button
 * checks the phone, disables itself, starts a 60-second MyCount countdown and asks
 * NetworkService.forgetCheckCode to send a code. MyCount relabels the button each second and
 * enables it again when the countdown ends. The confirm button checks the phone again, then the
 * code and both passwords, and passes the password through Utils.md before forgetPassword sends
 * the request. Every network callback switches to the UI thread, and only stat 0 on the reset
 * closes the screen.
 */
package com.galdelio.eight.main.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.galdelio.eight.common.global.MyApplication;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.utils.Utils;

public class ForgetPasswordActivity extends BaseBlueActivity {

    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.tv_right)
    TextView mRight;
    @BindView(R.id.et_phone)
    EditText mETPhone;
    @BindView(R.id.et_check_code)
    EditText mETCheckCode;
    @BindView(R.id.et_password)
    EditText mETPassword;
    @BindView(R.id.et_confirm_password)
    EditText mETConfirmPassword;
    @BindView(R.id.btn_check_code)
    Button mBTNCheckCode;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindString(R.string.ok)
    String mOk;
    @BindString(R.string.forget_password)
    String mForget;
    @BindString(R.string.phone_not_right)
    String mPhoneNotRight;
    @BindString(R.string.password_not_right)
    String mPWDNotRight;
    @BindString(R.string.password_not_equal)
    String mNotEqual;
    @BindString(R.string.check_code)
    String mCheckCode;
    @BindString(R.string.cant_be_null)
    String mNotNull;
    @BindString(R.string.nonstandard)
    String mNonstandard;

    /**
     * Both click branches write it from the current field text, so each request uses the phone as
     * it reads at that click.
     */
    private String mPhone;               //手机号
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        mCenter.setText(mForget);
        mRight.setText(mOk);
        // Prefills the phone field; the empty default leaves it blank when no phone is found.
        String mSPphone = this.sp.getString("phone", "");
        mETPhone.setText(mSPphone);
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.btn_check_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left://返回键，退出界面
                finish();
                break;
            case R.id.btn_check_code://发送验证码
                mPhone = mETPhone.getText().toString().trim();
                //校验手机号
                if (TextUtils.isEmpty(mPhone)){
                    Utils.shortToast(this, "手机号码不能为空~");
                    return;
                }
                if (!Utils.isPhoneNumber(mPhone)) {
                    Utils.shortToast(this, mPhoneNotRight);
                    return;
                }
                // The button is disabled before the request and is enabled again only by
                // MyCount.onFinish, 60 seconds later, whatever the send result.
                mBTNCheckCode.setEnabled(false);
                // 60*1000 is 60000 ms, counted down in steps of 1000 ms.
                new MyCount(60*1000, 1000).start();
                checkCode(mPhone);
                break;
            case R.id.tv_right://点击确定，重置密码
                mPhone = mETPhone.getText().toString().trim();
                // This local hides the bound mCheckCode field, which still holds the button label
                // that MyCount.onFinish uses.
                String mCheckCode = mETCheckCode.getText().toString().trim();
                String mPassword = mETPassword.getText().toString().trim();
                String mConfirmPassword = mETConfirmPassword.getText().toString().trim();

                //校验手机号
                if (TextUtils.isEmpty(mPhone)){
                    Utils.shortToast(this, "手机号码不能为空~");
                    return;
                }
                if (!Utils.isPhoneNumber(mPhone)) {
                    Utils.shortToast(this, mPhoneNotRight);
                    return;
                }
                if (TextUtils.isEmpty(mCheckCode)){
                    Utils.shortToast(this, "验证码不能为空~");
                    return;
                }
                if (TextUtils.isEmpty(mPassword)){
                    Utils.shortToast(this, "密码不能为空~");
                    return;
                }
                // Passwords shorter than 6 characters are rejected; "abc12", with 5, stops here.
                if (mPassword.length() < 6){
                    Utils.shortToast(this, mPWDNotRight);
                    return;
                }
                if (TextUtils.isEmpty(mConfirmPassword)){
                    Utils.shortToast(this, "确认密码不能为空");
                    return;
                }
                if (mConfirmPassword.length() < 6){
                    Utils.shortToast(this, mPWDNotRight);
                    return;
                }
                // Equality is checked last, after each password has passed its own empty and
                // length checks.
                if (!mPassword.equals(mConfirmPassword)) {
                    Utils.shortToast(this, mNotEqual);
                    return;
                }

                // Only the result of Utils.md on the password is sent, together with the device
                // type, device id, phone and code.
                forgetPassword(Constants.DEVICE_TYPE, MyApplication.getDeviceId(this), mPhone, mCheckCode, Utils.md(mPassword));
                break;
        }
    }

    //忘记密码
    private void forgetPassword(String DEVICE_TYPE, String DEVICE_ID, String TEL, String VALIDATE, String PWD) {
        progressBar.setVisibility(View.VISIBLE);
        NetworkService.getInstance().forgetPassword(DEVICE_TYPE, DEVICE_ID, TEL, VALIDATE, PWD, new NetworkService.OnHttpResponseListener<BaseResponse>() {
            @Override
            public void onSuccess(final BaseResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        Utils.shortToast(ForgetPasswordActivity.this, response.getMsg());
                        // The server message is shown either way. Only stat 0 closes the screen,
                        // so other results keep the entered values.
                        if (response.getStat() == 0) {
                            ForgetPasswordActivity.this.finish();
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
                        Utils.shortToast(ForgetPasswordActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }

    //发送短信
    private void checkCode(String mPhone) {
        NetworkService.getInstance().forgetCheckCode(mPhone, new NetworkService.OnHttpResponseListener<BaseResponse>() {
            @Override
            public void onSuccess(final BaseResponse response) {
                // The message is shown whatever the stat, and the countdown keeps running either
                // way.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.shortToast(ForgetPasswordActivity.this, response.getMsg());
                    }
                });
            }

            @Override
            public void onFailure(Exception error, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.shortToast(ForgetPasswordActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }

    //内部类，执行倒计时用
    class MyCount extends CountDownTimer {

        public MyCount(final long millisInFuture, final long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the button's bound label so another code can be requested.
            mBTNCheckCode.setEnabled(true);
            mBTNCheckCode.setText(mCheckCode);
        }

        @Override
        public void onTick(final long millisUntilFinished) {
            // Integer division rounds the remaining time down, so 59000 ms shows "59s" and 58500
            // ms shows "58s".
            mBTNCheckCode.setText((millisUntilFinished / 1000) + "s");
        }

    }
}
