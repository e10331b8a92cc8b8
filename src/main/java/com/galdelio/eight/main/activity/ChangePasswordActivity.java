/*
 * Lets a logged-in user change their password. The form is checked locally, in a fixed order,
 * before anything is sent. Both the old and the new password are passed through Utils.md and sent
 * with the device and phone constants. On a stat of 0, the stored password is cleared, the login
 * screen is started, and every collected activity is finished.
 */
package com.galdelio.eight.main.activity;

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
import com.galdelio.eight.common.activity.ActivityCollector;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.global.MyApplication;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.utils.Utils;

public class ChangePasswordActivity extends BaseBlueActivity {

    @BindView(R.id.tv_center)
    TextView        mCenter;
    @BindView(R.id.et_password)
    EditText        mPassword;
    @BindView(R.id.et_new_password)
    EditText        mNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText        mConfirmPassword;
    @BindView(R.id.progressBar)
    ProgressBar     progressBar;

    @BindString(R.string.change_password)
    String        mChangePWD;
    @BindString(R.string.password_error)
    String        mError;
    @BindString(R.string.password_not_right)
    String        mNotRight;
    @BindString(R.string.password_not_equal)
    String        mNotEqual;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);

        init();
    }

    @Override
    public void init() {
        mCenter.setText(mChangePWD);
    }

    @OnClick({R.id.iv_left, R.id.btn_commit})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_commit:
                // All three inputs are trimmed, so leading or trailing spaces neither count toward
                // the length rule nor make the confirmation differ.
                String pwd = mPassword.getText().toString().trim();
                String newPwd = mNewPassword.getText().toString().trim();
                String confirmPwd = mConfirmPassword.getText().toString().trim();
                // The stored value under "password" defaults to empty when nothing has been saved.
                String mSPpassword = sp.getString("password","");

                // The first check that fails shows its toast and stops. The order is: empty
                // fields, then a match with the stored password, then the new password's length,
                // then the confirmation.
                if (TextUtils.isEmpty(pwd)) {
                    Utils.shortToast(ChangePasswordActivity.this, "原始密码不能为空~");
                } else if (TextUtils.isEmpty(newPwd)) {
                    Utils.shortToast(ChangePasswordActivity.this, "新密码不能为空~");
                } else if (TextUtils.isEmpty(confirmPwd)) {
                    Utils.shortToast(ChangePasswordActivity.this, "确认密码不能为空~");
                } else if (!mSPpassword.equals(Utils.md(pwd))) {
                    Utils.shortToast(ChangePasswordActivity.this, mError);
                } else if (newPwd.length() < 6) {
                    Utils.shortToast(ChangePasswordActivity.this, mNotRight);
                } else if(!newPwd.equals(confirmPwd)){
                    Utils.shortToast(ChangePasswordActivity.this, mNotEqual);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    NetworkService.getInstance().changePassword(Constants.USER_ID, Constants.DEVICE_TYPE, Constants.DEVICE_ID, Constants.TEL, Utils.md(pwd), Utils.md(newPwd), new NetworkService.OnHttpResponseListener<BaseResponse>() {
                        @Override
                        public void onSuccess(final BaseResponse response) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The server message is shown whatever the stat, and for
                                    // success as well as rejection.
                                    Utils.shortToast(ChangePasswordActivity.this, response.getMsg());
                                    progressBar.setVisibility(View.GONE);
                                    if (response.getStat() == 0) {
                                        // Clear the stored password and return to login
                                        edit.putString("password", "");
                                        edit.commit();
                                        // The login screen is started with the application context
                                        // before the activities tracked by ActivityCollector are
                                        // finished.
                                        startActivity(new Intent(MyApplication.getContext(), LoginActivity.class));
                                        ActivityCollector.finishAll();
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
                                    Utils.shortToast(ChangePasswordActivity.this, getString(R.string.network_isnot_available));
                                }
                            });
                        }
                    });
                }
                break;
            default:
                break;
        }
    }
}
