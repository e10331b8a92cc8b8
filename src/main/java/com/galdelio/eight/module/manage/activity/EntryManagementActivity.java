/*
 * Lists the company's pending entry (onboarding) applications and re-fetches them each time the
 * screen resumes. entryManagementInfo shows a progress bar, requests the list for
 * Constants.CORPORATION_ID, and then, on the UI thread, shows either an EntryAdapter list or an
 * error panel. A server error or a network failure ends with a toast and leaves the previous list
 * showing.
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
import com.galdelio.eight.common.response.EntryResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.module.manage.adapter.EntryAdapter;

import java.util.List;

/**
 * 入职申请(入职管理)
 */
public class EntryManagementActivity extends BaseBlueActivity {

    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ll_error)
    LinearLayout mLLError;
    @BindView(R.id.tv_error)
    TextView mError;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry_management);

        ButterKnife.bind(this);
        // init only sets the title, so it does not depend on the load that follows.
        init();
        // On first start onResume runs right after this, so two requests are sent.
        entryManagementInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches on every resume, so returning from another screen shows the current
        // applications.
        entryManagementInfo();
    }

    @Override
    public void init() {
        mCenter.setText(getString(R.string.entry_management));
    }

    @OnClick(R.id.iv_left)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    private void entryManagementInfo() {
        progressBar.setVisibility(View.VISIBLE);
        // Only the company id is sent, with no user or department filter.
        NetworkService.getInstance().entryManagementInfo(Constants.CORPORATION_ID
                , new NetworkService.OnHttpResponseListener<EntryResponse>() {
                    @Override
                    public void onSuccess(final EntryResponse response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                // A stat of 0 means the list or the empty panel is shown; any
                                // other value shows the server's message as a toast.
                                if (response.getStat() == 0) {
                                    List<EntryResponse.Entry> entryList = response.getKey();
                                    // An empty list hides the list view and shows the
                                    // no-applications message instead.
                                    if (entryList.size() > 0) {
                                        mListView.setAdapter(new EntryAdapter(EntryManagementActivity.this, 0, entryList));
                                        mListView.setVisibility(View.VISIBLE);
                                        mLLError.setVisibility(View.GONE);
                                    } else {
                                        mListView.setVisibility(View.GONE);
                                        mLLError.setVisibility(View.VISIBLE);
                                        mError.setText("无入职申请");
                                    }
                                } else {
                                    // On a non-zero stat the progress bar is already hidden and
                                    // the views keep their previous state.
                                    Utils.shortToast(EntryManagementActivity.this, response.getMsg());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception e, String errorMsg) {
                        // Failure hides the progress bar and shows a toast. Any earlier list
                        // stays as it is.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                Utils.shortToast(EntryManagementActivity.this, getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });
    }
}
