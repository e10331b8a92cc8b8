/*
 * Collects a phone number, verification code and password, checks them on the device, and submits
 * a registration through NetworkService. The check-code button asks for a code and is then locked
 * for 60 seconds by the inner MyCount timer, which shows the seconds left on the button and
 * restores its label when done. Each network callback posts its work through runOnUiThread before
 * it touches views. A successful registration stores the returned USER_ID and the phone in
 * Constants and opens MineInfoEditActivity, while the already-registered link opens LoginActivity.
 */
package com.galdelio.eight.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseWhiteActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.global.MyApplication;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.response.RegisterResponse;
import com.galdelio.eight.common.utils.Utils;

import java.util.List;

/**
 * 注册账户
 */

public class RegisterActivity extends BaseWhiteActivity {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.et_phone)
    EditText mETPhone;
    @BindView(R.id.et_check_code)
    EditText mETCheckCode;
    @BindView(R.id.et_password)
    EditText mETPassword;
    @BindView(R.id.btn_check_code)
    Button mBTNCheckCode;

    @BindString(R.string.phone_not_right)
    String mPhoneNotRight;
    @BindString(R.string.password_not_right)
    String mNotRight;
    @BindString(R.string.check_code)
    String mCheckCode;

    /**
     * Last trimmed phone text; both button paths overwrite it before using it, so it never carries
     * a stale value into a request.
     */
    private String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must run before init, because init writes into mETPhone, which is only set by
        // the bind.
        ButterKnife.bind(this);
        init();

    }

    @Override
    public void init() {
        // Prefills the phone box from the "phone" string in sp, or leaves it empty when none is
        // stored.
        String mSPphone = sp.getString("phone", "");
        mETPhone.setText(mSPphone);

    }

    @OnClick({R.id.btn_check_code, R.id.btn_register, R.id.tv_already_register})
    public void onClickView(View v) {

        switch (v.getId()) {
            case R.id.btn_check_code:
                mPhone = mETPhone.getText().toString().trim() ;

                if(TextUtils.isEmpty(mPhone)){
                    Utils.shortToast(this, "手机号码不能为空~");
                    return;
                }

                // The emptiness check runs first, so an empty box gets its own message instead of
                // the phone-format one.
                if (!Utils.isPhoneNumber(mPhone)) {
                    Utils.shortToast(this, mPhoneNotRight);
                    return;
                }

                // The button is locked and the countdown started before the request is sent, so it
                // stays locked for the full 60 seconds whether the request succeeds or fails; only
                // MyCount.onFinish unlocks it.
                mBTNCheckCode.setEnabled(false);
                new MyCount(60000, 1000).start();
                checkCode(mPhone);

                break;

            case R.id.btn_register:
                mPhone = mETPhone.getText().toString().trim() ;
                // This local shadows the mCheckCode field (the button label); inside this case the
                // name means the typed code.
                String mCheckCode = mETCheckCode.getText().toString().trim() ;
                String mPassword = mETPassword.getText().toString().trim() ;

                if(TextUtils.isEmpty(mPhone)){
                    Utils.shortToast(this, "手机号码不能为空~");
                    return;
                }
                if(!Utils.isPhoneNumber(mPhone)){
                    Utils.shortToast(this, mPhoneNotRight);
                    return;
                }

                if(TextUtils.isEmpty(mCheckCode)){
                    Utils.shortToast(this, "验证码不能为空~");
                    return;
                }

                if(TextUtils.isEmpty(mPassword)){
                    Utils.shortToast(this, "密码不能为空~");
                    return;
                }

                // Accepted length is 6 to 30 characters after trimming, both ends inclusive: 5 is
                // rejected here, 31 by the next check, and 6 or 30 pass.
                if(mPassword.length()<6){
                    Utils.shortToast(this, mNotRight);
                    return;
                }
                if(mPassword.length()>30){
                    Utils.shortToast(this, "密码不能大于30位数");
                    return;
                }

                // The user name is sent empty, and the password goes through Utils.md before it is
                // passed on, so the typed text itself is not handed to register.
                register(mPhone,"",Utils.md(mPassword),mCheckCode);
                break;

            case R.id.tv_already_register:
                startActivity(new Intent(this,LoginActivity.class));
                finish();
                break;
        }
    }

    /**
     * Shows the progress bar for the request; both callbacks hide it again, so it never stays
     * visible after a reply or failure.
     */
    private void register(final String TEL, String USER_NAME, String PWD, String VALIDATE) {
        progressBar.setVisibility(View.VISIBLE) ;
        NetworkService.getInstance().register(TEL, USER_NAME, PWD, MyApplication.getDeviceId(this), MyApplication.getDeviceName(), VALIDATE,
                new NetworkService.OnHttpResponseListener<RegisterResponse>() {
                    @Override
                    public void onSuccess(final RegisterResponse response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE) ;
                                // A stat of 0 is taken as success; any other value shows the
                                // server's message and keeps the form open.
                                if(response.getStat()==0){
                                    List<RegisterResponse.KeyEntity> list = response.getKey();
                                    // An empty key list is not treated as success: the no_data
                                    // toast is shown and the user stays on this screen.
                                    if(list.size()>0){
                                        // Only the first entry's USER_ID is kept, together with
                                        // the phone captured by the register call rather than
                                        // re-read from the box.
                                        Constants.USER_ID = list.get(0).getUSER_ID();
                                        Constants.TEL = TEL ;
                                        startActivity(new Intent(RegisterActivity.this, MineInfoEditActivity.class).putExtra("sign", "RegisterActivity"));
                                        // Finishing removes the form, so going back from the
                                        // profile editor does not return here.
                                        finish();
                                    }else{
                                        Utils.shortToast(RegisterActivity.this, getString(R.string.no_data));
                                    }
                                }else {
                                    Utils.shortToast(RegisterActivity.this, response.getMsg());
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
                                Utils.shortToast(RegisterActivity.this, getString(R.string.network_isnot_available)) ;
                            }
                        });
                    }
                });
    }


    /**
     * The reply's message is shown whether or not the code was sent; neither callback changes the
     * button, which stays under the timer's control.
     */
    private void checkCode(String TEL) {
        NetworkService.getInstance().checkCode(TEL, this, new NetworkService.OnHttpResponseListener<BaseResponse>() {
            @Override
            public void onSuccess(final BaseResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                       Utils.shortToast(RegisterActivity.this, response.getMsg());
                    }
                });
            }

            @Override
            public void onFailure(Exception error, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.shortToast(RegisterActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }

    /**
     * Drives the check-code button between the click at 89 and the end of 60 seconds; it runs on
     * its own and is not kept in a field.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mBTNCheckCode.setEnabled(true);
            // Restores the button's label from the check_code string after the countdown has
            // replaced it.
            mBTNCheckCode.setText(mCheckCode);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the milliseconds, so 59999 shows as "59s" and 999 shows as
            // "0s".
            mBTNCheckCode.setText(millisUntilFinished/1000+"s");
        }
    }
}
