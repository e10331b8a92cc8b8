/*
 * Lists the tracked positions of one user ("userId") for a chosen day, starting with today. init
 * finds the views by id, writes today's date into mDate and loads. Picking a date in the dialog
 * rewrites mDate and reloads. getTrack always queries the text shown in mDate, so the date on
 * screen and the date requested stay in step.
 */
package com.galdelio.eight.module.manage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.TrackResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.view.DateDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 轨迹查询："userId"的员工某一天上报的位置（LocationUtils 每次定位后从 CurrentLocation 上报），默认今天
 */
public class TrackQueryActivity extends BaseBlueActivity {

    private TextView mDate;
    private ListView mListView;
    private TextView mError;
    private ProgressBar progressBar;
    /**
     * User whose track is queried. It is read once from the launching intent.
     */
    private String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_query);
        init();
    }

    @Override
    public void init() {
        mUserId = intent.getStringExtra("userId");
        ((TextView) findViewById(R.id.tv_center)).setText(getString(R.string.track_query));
        // Views are found by id here rather than bound, so these lookups return null if the layout
        // lacks an id.
        mDate = (TextView) findViewById(R.id.tv_date);
        mListView = (ListView) findViewById(R.id.listView);
        mError = (TextView) findViewById(R.id.tv_error);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Today's date, formatted by the shared simpleDateFormat. The same format is sent to the
        // server as the query date.
        mDate.setText(simpleDateFormat.format(new Date()));
        mDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DateDialog(TrackQueryActivity.this, new DateDialog.Callback() {
                    @Override
                    public void onDateCallback(long timestamp) {
                        // The callback's timestamp is multiplied by 1000 because Date takes
                        // milliseconds. A value of 1 becomes 1000 ms.
                        mDate.setText(simpleDateFormat.format(new Date(timestamp * 1000)));
                        getTrack();
                    }
                }).show();
            }
        });
        getTrack();
    }

    private void getTrack() {
        progressBar.setVisibility(View.VISIBLE);
        // The date argument is mDate's displayed text. Changing that format also changes what the
        // request sends.
        NetworkService.getInstance().getTrack(mUserId, Constants.CORPORATION_ID, mDate.getText().toString(), new NetworkService.OnHttpResponseListener<TrackResponse>() {
            @Override
            public void onSuccess(final TrackResponse response) {
                // Results are handed to the main thread before any view is touched.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        // A stat of 0 means success. Any other value shows the server's message
                        // and leaves the list as it was.
                        if (response.getStat() == 0) {
                            List<String> rows = new ArrayList<String>();
                            for (TrackResponse.Track track : response.getKey()) {
                                // Each row drops the first 11 characters of LOC_TIME, then the
                                // address, then a second line of "(longitude,latitude)". A
                                // LOC_TIME shorter than 11 characters would throw here.
                                rows.add(track.getLOC_TIME().substring(11) + "  " + track.getADDRESS()
                                        + "\n(" + track.getLONGITUDE() + "," + track.getLATITUDE() + ")");
                            }
                            mError.setText(getString(R.string.no_track));
                            // The no-track message is shown only when the list is empty. A fresh
                            // adapter is set every time.
                            mError.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                            mListView.setAdapter(new ArrayAdapter<String>(TrackQueryActivity.this, R.layout.item_industry_listview, R.id.textView, rows));
                        } else {
                            Utils.shortToast(TrackQueryActivity.this, response.getMsg());
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception error, String msg) {
                // On a network failure, the spinner is hidden and a generic toast is shown. The
                // current list stays as it was.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        Utils.shortToast(TrackQueryActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }
}
