/*
 * Shows the current user's leave history. On creation it binds the views, sets the title and
 * requests the records for the corporation, department and user held in Constants. The network
 * callbacks move back to the UI thread, hide the spinner, and then either fill the list through
 * LeaveHistoryAdapter or show the error panel with an empty-state message. A failed request only
 * raises a toast, and the left header icon closes the screen.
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
import com.galdelio.eight.common.response.LeaveHistoryResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.module.manage.adapter.LeaveHistoryAdapter;

import java.util.List;

/**
 * 请假历史记录
 */
public class LeaveHistoryActivity extends BaseBlueActivity {
    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ll_error)
    LinearLayout mError;
    @BindView(R.id.tv_error)
    TextView mTVError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_history);
        // Binding must come after setContentView so the @BindView fields resolve against the
        // inflated layout, and before init, which uses them at once.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        mCenter.setText("请假记录");
        getLeave();
    }

    /**
     * 获取网络数据
     */
    private void getLeave() {
        // The spinner is shown while the request is in flight; the success path hides it.
        progressBar.setVisibility(View.VISIBLE);
        NetworkService.getInstance().leaveHistory(Constants.CORPORATION_ID,
                Constants.DEPARTMENT_ID,
                Constants.USER_ID,
                new NetworkService.OnHttpResponseListener<LeaveHistoryResponse>() {
                    @Override
                    public void onSuccess(final LeaveHistoryResponse response) {
                        // Widgets are touched only inside runOnUiThread, so the listener's result
                        // reaches the main thread before any view changes.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                // A stat of 0 counts as success. Any other value only toasts the
                                // server message and leaves the list and error panel as they were.
                                if (response.getStat() == 0) {
                                    final List<LeaveHistoryResponse.LeaveHistory> historyList = response.getKey();
                                    // An empty result swaps in the error panel with its no-records
                                    // text instead of leaving an empty ListView on screen.
                                    if (historyList.size() > 0) {
                                        mError.setVisibility(View.GONE);
                                        mListView.setVisibility(View.VISIBLE);
                                        mListView.setAdapter(new LeaveHistoryAdapter(LeaveHistoryActivity.this,
                                                0,
                                                historyList));
                                    }else {
                                        mError.setVisibility(View.VISIBLE);
                                        mTVError.setText("暂无请假记录");
                                        mListView.setVisibility(View.GONE);
                                    }

                                } else {
                                    Utils.shortToast(LeaveHistoryActivity.this,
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
                                Utils.shortToast(LeaveHistoryActivity.this,
                                        getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });
    }

    /**
     * Only the back icon is wired here; clicking it ends the activity with no result set.
     */
    @OnClick({
            R.id.iv_left,
    })
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
