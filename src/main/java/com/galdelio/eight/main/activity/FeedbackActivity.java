/*
 * Lets the user send a free-text feedback message. The confirm click rejects empty or
 * whitespace-only input. It then shows the progress bar, hides the keyboard and calls
 * NetworkService.addFeedback with the user id and Constants.EDITION. The response decides whether
 * the screen closes or stays open for another try.
 */
package com.galdelio.eight.main.activity;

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
import com.galdelio.eight.common.utils.Utils;

public class FeedbackActivity extends BaseBlueActivity {

    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.tv_right)
    TextView mRight;
    @BindView(R.id.et_feedback)
    EditText mFeedback;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Binding must come before init, which sets the title and confirm labels on the bound
        // views.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        mCenter.setText(getString(R.string.feedback));
        mRight.setText(getString(R.string.ok));
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void OnClickView(View view){
        switch (view.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // The text is trimmed first, so a message of only spaces counts as empty and
                // nothing is sent.
                String feedback = mFeedback.getText().toString().trim();

                if (TextUtils.isEmpty(feedback)){
                    Utils.shortToast(this,getString(R.string.cant_be_null));
                    return;
                }

                progressBar.setVisibility(View.VISIBLE);
                // The keyboard is dismissed only after validation passes, so an empty message
                // leaves it open for typing.
                Utils.hideSoftInput(this);
                NetworkService.getInstance().addFeedback(Constants.USER_ID, Constants.EDITION, feedback, new NetworkService.OnHttpResponseListener<BaseResponse>() {
                    @Override
                    public void onSuccess(final BaseResponse response) {
                        // Views are changed only inside runOnUiThread, because they may only be
                        // updated on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only stat 0 thanks the user and closes the screen. Any other
                                // stat hides the progress bar and shows the server message.
                                if (response.getStat() == 0){
                                    progressBar.setVisibility(View.GONE);
                                    Utils.shortToast(FeedbackActivity.this, "已收到您的反馈，感谢您的宝贵建议");
                                    finish();
                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    Utils.shortToast(FeedbackActivity.this, response.getMsg());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception error, String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the screen stays open with the typed text kept, and
                                // the error details are not shown.
                                progressBar.setVisibility(View.GONE);
                                Utils.shortToast(FeedbackActivity.this,getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });
                break;
        }

    }
}
