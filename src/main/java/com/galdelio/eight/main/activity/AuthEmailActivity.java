/*
 * Collects an address and a code, checks them on the device, and sends them to the server through
 * NetworkService. The code button asks the server to send a code to the typed address. The confirm
 * button submits the address and the code and shows the progress bar until the reply arrives. Both
 * requests share the Listener class, which its verify flag tells apart, and every reply is handled
 * on the UI thread.
 */
package com.galdelio.eight.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.utils.Utils;

/**
 * Sets and verifies the user's e-mail with a code sent to it. The boolean extra "sign" is true when
 * an approved e-mail is being changed. On success Constants.EMAIL holds the new address and the
 * screen returns RESULT_OK.
 */
public class AuthEmailActivity extends BaseBlueActivity implements View.OnClickListener {

    private EditText mEmail;
    private EditText mCode;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_email);
        init();
    }

    @Override
    public void init() {
        mEmail = findViewById(R.id.et_email);
        mCode = findViewById(R.id.et_check_code);
        progressBar = findViewById(R.id.progressBar);
        // When the extra is missing or false, the field starts empty and the title reads as a
        // first authentication.
        boolean sign = intent.getBooleanExtra("sign", false);
        ((TextView) findViewById(R.id.tv_center)).setText(sign ? R.string.change_email : R.string.auth_email);
        ((TextView) findViewById(R.id.tv_right)).setText(R.string.ok);
        if (sign) {
            mEmail.setText(Constants.EMAIL);
        }
        findViewById(R.id.iv_left).setOnClickListener(this);
        findViewById(R.id.tv_right).setOnClickListener(this);
        findViewById(R.id.btn_check_code).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The address is read and trimmed before the switch, so a back tap reads it too without
        // using it.
        final String email = mEmail.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_check_code:
                if (checkEmail(email)) {
                    // A code request passes verify false, so the screen stays open whatever the
                    // reply, and the progress bar is not shown for it.
                    NetworkService.getInstance().sendEmailCode(Constants.USER_ID, email, new Listener(false, email));
                }
                break;
            case R.id.tv_right:
                String code = mCode.getText().toString().trim();
                // The address is checked before the code, so when both are empty only the address
                // toast appears.
                if (!checkEmail(email)) {
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    Utils.shortToast(this, "验证码不能为空~");
                    return;
                }
                // The progress bar stays visible until Listener hides it on success or failure.
                progressBar.setVisibility(View.VISIBLE);
                NetworkService.getInstance().authEmail(Constants.USER_ID, email, code, new Listener(true, email));
                break;
        }
    }

    /**
     * Returns true only for a non-empty address that matches the platform e-mail pattern. Each
     * failure shows its own toast first, so callers need only return.
     */
    private boolean checkEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            Utils.shortToast(this, "邮箱不能为空~");
            return false;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            Utils.shortToast(this, getString(R.string.email_not_right));
            return false;
        }
        return true;
    }

    /** Toasts the reply; a verified address becomes Constants.EMAIL and closes the screen. */
    private class Listener implements NetworkService.OnHttpResponseListener<BaseResponse> {
        /**
         * True for the verification request, false for the code request.
         */
        private final boolean mVerify;
        /**
         * The address as it was sent, so a reply stores the submitted value and not whatever the
         * field holds later.
         */
        private final String mAddress;

        Listener(boolean verify, String address) {
            mVerify = verify;
            mAddress = address;
        }

        @Override
        public void onSuccess(final BaseResponse response) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Hidden on every reply, including code requests, where it was never shown.
                    progressBar.setVisibility(View.GONE);
                    Utils.shortToast(AuthEmailActivity.this, response.getMsg());
                    // Stat 0 means success; a failed verification leaves Constants untouched and
                    // keeps the screen open for another try.
                    if (mVerify && response.getStat() == 0) {
                        Constants.EMAIL = mAddress;
                        // The address is marked approved together with the new value.
                        Constants.EMAIL_APPROVAL = "1";
                        setResult(RESULT_OK);
                        finish();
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
                    Utils.shortToast(AuthEmailActivity.this, getString(R.string.network_isnot_available));
                }
            });
        }
    }
}
