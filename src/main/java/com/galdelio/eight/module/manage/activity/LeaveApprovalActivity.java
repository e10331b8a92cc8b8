/*
 * Shows the leave requests waiting for the current user to approve, loaded once when the screen
 * opens. The request sends the company, department, level and user ids from Constants. A non-empty
 * result replaces the error panel with the list; an empty one shows the panel with a fixed message
 * and hides the list.
 */
package com.galdelio.eight.module.manage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.LeaveApprovalResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.module.manage.adapter.LeaveApprovalAdapter;

import java.util.List;

public class LeaveApprovalActivity extends BaseBlueActivity {

    @BindView(R.id.tv_center)
    TextView mCenter;
    /**
     * The panel and the list are switched in opposite directions, so only one of them is visible
     * after a successful load.
     */
    @BindView(R.id.ll_error)
    LinearLayout mError;
    @BindView(R.id.tv_error)
    TextView mErrorInfo;
    @BindView(R.id.listView)
    ListView mListView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_approval);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        mCenter.setText(getString(R.string.leave_approval));
        getLeave();
    }

    /**
     * Shows the progress bar, which both callbacks hide again. Nothing here reloads the list, so
     * it stays as it was first loaded.
     */
    private void getLeave() {
        progressBar.setVisibility(View.VISIBLE);
        NetworkService.getInstance().getApplyLeave(Constants.CORPORATION_ID, Constants.DEPARTMENT_ID, Constants.LEVER, Constants.USER_ID, new NetworkService.OnHttpResponseListener<LeaveApprovalResponse>() {
            @Override
            public void onSuccess(final LeaveApprovalResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        if (response.getStat() == 0) {
                            List<LeaveApprovalResponse.LeaveApproval> approvalList = response.getKey();
                            // An empty list with stat 0 is not an error from the server; it is
                            // shown in the error panel as "no leave requests".
                            if(approvalList.size()>0){
                                mError.setVisibility(View.GONE);
                                mListView.setVisibility(View.VISIBLE);
                                mListView.setAdapter(new LeaveApprovalAdapter(LeaveApprovalActivity.this,0,approvalList));
                            }else{
                                mError.setVisibility(View.VISIBLE);
                                mErrorInfo.setText("没有请假申请");
                                mListView.setVisibility(View.GONE);
                            }
                        } else {
                            // A non-zero stat only shows the server's message; the list and the
                            // panel keep whatever visibility the layout gave them.
                            Utils.shortToast(LeaveApprovalActivity.this, response.getMsg());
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
                        Utils.shortToast(LeaveApprovalActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }

    /**
     * The back arrow is the only click handled; rows in the list are handled by
     * LeaveApprovalAdapter.
     */
    @OnClick({R.id.iv_left})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
