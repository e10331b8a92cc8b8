/*
 * Lists the company's service upgrade history fetched from the server. onCreate sets up the views
 * in init; getHistory then shows a spinner and requests the history for Constants.CORPORATION_ID.
 * On the main thread it either fills the ListView with an UpgradeHistoryAdapter or shows a toast.
 * init must run before getHistory because the request callbacks use progressBar and mListView.
 */
package com.galdelio.eight.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.UpgradeHistoryResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.main.adapter.UpgradeHistoryAdapter;

import java.util.List;

/**
 * 升级记录：本公司的服务升级（购买日期、人数、服务期限、是否有效）
 */
public class UpgradeHistoryActivity extends BaseBlueActivity {

    private ListView mListView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_history);
        init();
        // Called once per creation; the code shown has no retry.
        getHistory();
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.tv_center)).setText(getString(R.string.upgrade_history));
        mListView = (ListView) findViewById(R.id.listView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getHistory() {
        // Stays visible until one of the two callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
        NetworkService.getInstance().upgradeHistory(Constants.CORPORATION_ID, new NetworkService.OnHttpResponseListener<UpgradeHistoryResponse>() {
            @Override
            public void onSuccess(final UpgradeHistoryResponse response) {
                // The callbacks touch views, so the work is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        // A stat of 0 is treated as success; any other value shows the server's
                        // msg instead.
                        if (response.getStat() == 0) {
                            List<UpgradeHistoryResponse.UpgradeHistory> list = response.getKey();
                            // An empty list leaves the ListView with no adapter and shows the
                            // no_data text instead.
                            if (list.size() > 0) {
                                // The 0 given as the resource id is passed to the adapter
                                // unchanged.
                                mListView.setAdapter(new UpgradeHistoryAdapter(UpgradeHistoryActivity.this, 0, list));
                            } else {
                                Utils.shortToast(UpgradeHistoryActivity.this, getString(R.string.no_data));
                            }
                        } else {
                            Utils.shortToast(UpgradeHistoryActivity.this, response.getMsg());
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
                        Utils.shortToast(UpgradeHistoryActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }
}
