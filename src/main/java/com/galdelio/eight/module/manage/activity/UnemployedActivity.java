/*
 * Fetches the corporation's employee list and shows it through UnemployedAdapter. init sets the
 * title, shows the spinner and starts a single request. The success callback, on the UI thread,
 * hands the returned list as it is to the adapter, while a failure only reports a network error.
 */
package com.galdelio.eight.module.manage.activity;

import android.os.Bundle;
import android.view.View;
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
import com.galdelio.eight.common.response.EmployeeManageResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.module.manage.adapter.UnemployedAdapter;

import java.util.List;

public class UnemployedActivity extends BaseBlueActivity {

    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belongs_history);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        mCenter.setText(getString(R.string.unemployed));
        // The spinner goes on before the request and is hidden once it is answered or fails.
        progressBar.setVisibility(View.VISIBLE);
        getEmployee();
    }

    private void getEmployee() {
        // The request is scoped only by the corporation id; no user or date is sent. Both
        // callbacks switch to the UI thread before touching views.
        NetworkService.getInstance().getEmployee(Constants.CORPORATION_ID, new NetworkService.OnHttpResponseListener<EmployeeManageResponse>() {
            @Override
            public void onSuccess(final EmployeeManageResponse response) {
                UnemployedActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner is hidden before the stat check, so it disappears even for a
                        // nonzero stat, which shows no message here.
                        progressBar.setVisibility(View.GONE);
                        // Only stat 0 fills the list; other stats leave it unchanged.
                        if (response.getStat() == 0){
                            final List<EmployeeManageResponse.Employee> list = response.getKey();
                            // A fresh adapter is built for each response and given the response
                            // list directly, with 0 passed through as its resource argument.
                            mListView.setAdapter(new UnemployedAdapter(UnemployedActivity.this,0,list));
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception error, String msg) {
                UnemployedActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failure hides the spinner and shows a toast; the list is not changed.
                        progressBar.setVisibility(View.GONE);
                        Utils.shortToast(UnemployedActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }

    /**
     * The back arrow closes the screen.
     */
    @OnClick(R.id.iv_left)
    public void OnClick(){
        finish();
    }
}
