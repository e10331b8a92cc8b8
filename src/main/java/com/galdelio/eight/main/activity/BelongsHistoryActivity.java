/*
 * Shows the user's company membership history in a list. onCreate binds the views, sets the title,
 * then calls getHistory, which shows the progress bar and asks NetworkService.belongsHistory for
 * the entries of Constants.USER_ID. The response is handled on the UI thread: a non-empty list
 * goes to BelongsHistoryAdapter, while an empty list, a nonzero stat or a network failure only
 * shows a toast.
 */
package com.galdelio.eight.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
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
import com.galdelio.eight.common.response.BelongsHistoryResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.main.adapter.BelongsHistoryAdapter;

import java.util.List;

public class BelongsHistoryActivity extends BaseBlueActivity {
    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindString(R.string.belongs_to_company)
    String mBelongs;
    @BindString(R.string.history)
    String mHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belongs_history);
        ButterKnife.bind(this);

        init();
        getHistory();
    }

    @Override
    public void init() {
        // The title is the two strings joined with no separator.
        mCenter.setText(mBelongs + mHistory);
    }

    @OnClick({R.id.iv_left})
    public void iv_left() {
        finish();
    }

    /**
     * Called once from onCreate with no retry, so after a failure the list stays empty until the
     * screen is opened again.
     */
    private void getHistory() {
        // The bar is hidden again on every outcome below, including an empty list.
        progressBar.setVisibility(View.VISIBLE);
        NetworkService.getInstance().belongsHistory(Constants.USER_ID, new NetworkService.OnHttpResponseListener<BelongsHistoryResponse>() {
            @Override
            public void onSuccess(final BelongsHistoryResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.getStat() == 0) {
                            progressBar.setVisibility(View.GONE);
                            List<BelongsHistoryResponse.BelongsHistory> historyList = response.getKey();

                            // For an empty list no adapter is set, so the ListView stays blank and
                            // only the no_data toast appears.
                            if (historyList.size() > 0) {
                                mListView.setAdapter(new BelongsHistoryAdapter(BelongsHistoryActivity.this, 0, historyList));
                            } else {
                                Utils.shortToast(BelongsHistoryActivity.this, getString(R.string.no_data));
                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                            Utils.shortToast(BelongsHistoryActivity.this, response.getMsg());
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
                        Utils.shortToast(BelongsHistoryActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }
}
