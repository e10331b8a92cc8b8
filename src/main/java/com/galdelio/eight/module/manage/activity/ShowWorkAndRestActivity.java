/*
 * Shows the current user's working week and working hours, fetched from the server when the screen
 * opens and again whenever the editing screen returns RESULT_OK. The fetch runs off the main
 * thread, and its callbacks use runOnUiThread before they touch the progress bar, text views or
 * toasts. If the first returned record has no WORK_TIME, the editing screen opens at once. The
 * right title-bar button opens it on demand. Both launches use REQUEST_WORK, so onActivityResult
 * knows a reload is needed.
 */
package com.galdelio.eight.module.manage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.galdelio.eight.common.response.WorkTimeResponse;
import com.galdelio.eight.common.utils.Utils;

import java.util.List;

public class ShowWorkAndRestActivity extends BaseBlueActivity {

    @BindString(R.string.edit)
    String mEdit;
    @BindString(R.string.work_rest)
    String mWorkRest;
    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.tv_right)
    TextView mRight;
    @BindView(R.id.tv_work_day)
    TextView mWorkDay;
    @BindView(R.id.tv_work_time)
    TextView mWorkTime;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Request code shared by both launches of WorkAndRestActivity; onActivityResult reloads only
     * when this code comes back with RESULT_OK.
     */
    private static final int REQUEST_WORK=11;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_work_and_rest);
        // Binding must run after setContentView and before init, because init writes into mRight
        // and mCenter and reads the bound strings mEdit and mWorkRest.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        mRight.setText(mEdit);
        mCenter.setText(mWorkRest);
        getTime();
    }

    private void getTime() {
        // Shown here and hidden in both callbacks, so every finished request, whether it succeeded
        // or failed, clears it again.
        progressBar.setVisibility(View.VISIBLE);
        NetworkService.getInstance().getWorkRestTime(Constants.CORPORATION_ID, Constants.USER_ID, new NetworkService.OnHttpResponseListener<WorkTimeResponse>() {
            @Override
            public void onSuccess(final WorkTimeResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        // A stat of 0 is treated as success; any other value shows the server's
                        // message and leaves the views unchanged.
                        if (response.getStat()==0){
                            List<WorkTimeResponse.WorkTime> list = response.getKey();
                            if (list.size()>0){
                                WorkTimeResponse.WorkTime data = list.get(0);
                                // Only the first record is read. A null WORK_TIME means no
                                // schedule is set yet, so the user is sent to the editor and the
                                // text views keep their current text.
                                if (data.getWORK_TIME()==null){
                                    startActivityForResult(new Intent(ShowWorkAndRestActivity.this, WorkAndRestActivity.class),REQUEST_WORK);
                                }else {
                                    mWorkDay.setText(data.getWORK_WEEK());
                                    mWorkTime.setText(data.getWORK_TIME());
                                }
                            }else {
                                Utils.shortToast(ShowWorkAndRestActivity.this,getString(R.string.no_data));
                            }
                        }else {
                            Utils.shortToast(ShowWorkAndRestActivity.this,response.getMsg());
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
                        Utils.shortToast(ShowWorkAndRestActivity.this,getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                startActivityForResult(new Intent(this, WorkAndRestActivity.class),REQUEST_WORK);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as the user backing out of the editor, leaves the shown
        // values as they were without a new request.
        if (resultCode==RESULT_OK){
            if (requestCode==REQUEST_WORK){
                getTime();
            }
        }
    }
}
