/*
 * Shows one person's sign-in or clock-in records for a single day. init reads the year, month,
 * day, user id and a mode flag from the launching intent. It then fills a list header with the
 * person's name and avatar and sends one of two network requests for the whole month. Each
 * response callback moves to the UI thread, hides the spinner and scans the month's entries for
 * the requested day, showing that day's records in the list or a no-record message instead. The
 * header is always attached before either callback can set an adapter, because init adds it before
 * starting a request.
 */
package com.galdelio.eight.module.manage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.AttenHistoryResponse;
import com.galdelio.eight.common.response.OuterSignResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.module.manage.adapter.AttendanceHistoryAdapter;
import com.galdelio.eight.module.manage.adapter.SignHistoryAdapter;

import java.util.List;

/**
 * 考勤历史
 */
public class SignHistoryActivity extends BaseBlueActivity {

    /**
     * Title bar text; init sets it to the attendance or sign title depending on the mode flag.
     */
    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.tv_right)
    TextView mRight;
    /**
     * Shows the matched day's records under the profile header, and is hidden whenever a no-record
     * message is shown instead.
     */
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Holds the empty-state message; it and mListView are switched so that only one of them is
     * visible after a successful response.
     */
    @BindView(R.id.rl_not_work)
    RelativeLayout mNotWork;
    @BindView(R.id.tv_not_work)
    TextView mTVNotWork;

    /**
     * Title used in outer-sign mode, resolved from resources when the activity is bound.
     */
    @BindString(R.string.sign)
    String strSign;
    private static final int TAKE_PICTURE = 10;
    private static final int CAMERA = 11;

    private String cameraPath;
    private String mUserId;
    /**
     * Raw intent extras. year and month are sent to the server, while day is only used here to
     * pick one entry out of the month, and it must be zero-padded to two digits ("07", not "7") to
     * ever match.
     */
    private String year;
    private String month;
    private String day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_history);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        year = intent.getStringExtra("YEAR");
        month = intent.getStringExtra("MONTH");
        day = intent.getStringExtra("DAY");

        // The header is attached here, before either request can set an adapter, so it sits above
        // the records in both modes.
        View header = View.inflate(this, R.layout.view_sign_header, null);
        mListView.addHeaderView(header);
        ImageView mAvatar = (ImageView) header.findViewById(R.id.iv_avatar);
        TextView mUsername = (TextView) header.findViewById(R.id.tv_username);
        TextView mDepartment = (TextView) header.findViewById(R.id.tv_department);

        // The userId extra is required, because a missing value makes the equals call below throw.
        mUserId = intent.getStringExtra("userId");

        // For the signed-in user the header comes from the global constants. For anyone else the
        // name and face path are read from sp under the id and id+"FACE" keys, falling back to the
        // id itself for the name and an empty path for the face.
        if (mUserId.equals(Constants.USER_ID)){
            mUsername.setText(Constants.USER_NAME);
            mDepartment.setText(Constants.DEPARTMENT_NAME);
            // Backslashes in the stored path become forward slashes before the path is appended to
            // the server base URL; the placeholder shows while the image loads.
            Glide.with(this)
                    .load(NetworkService.httpurl + Constants.USER_FACE.replace("\\","/"))
                    .placeholder(R.mipmap.default_avatar_blue)
                    .into(mAvatar);
        }else {
            mUsername.setText(sp.getString(mUserId,mUserId));
            Glide.with(this)
                    .load(NetworkService.httpurl + sp.getString(mUserId+"FACE","").replace("\\","/"))
                    .placeholder(R.mipmap.default_avatar_blue)
                    .into(mAvatar);
        }

        // The sign extra picks the mode, and when it is absent the screen defaults to outer-sign
        // records.
        boolean isAtten = intent.getBooleanExtra("sign", false);
        if (isAtten){
            mCenter.setText(getString(R.string.attendance));
            getAtten(year, month);
        }else {
            mCenter.setText(strSign);
            getOuterSign(year, month);
        }
    }

    @OnClick(R.id.iv_left)
    public void iv_left(){
        finish();
    }

    /**
     * Loads a month of outer sign-in entries for mUserId and shows only the requested day. Each
     * entry carries a day number and that day's list of records.
     */
    private void getOuterSign(String year, String month) {
        progressBar.setVisibility(View.VISIBLE);
        NetworkService.getInstance().getOuterSignDate(mUserId, Constants.CORPORATION_ID,
                year,
                month,
                new NetworkService.OnHttpResponseListener<OuterSignResponse>() {
                    @Override
                    public void onSuccess(final OuterSignResponse response) {
                        // View changes are wrapped in runOnUiThread because views may only be
                        // touched on the main thread.
                        SignHistoryActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                // Stat 0 counts as success; any other stat toasts the server's
                                // message and leaves the list as it was.
                                if (response.getStat() == 0){
                                    final List<OuterSignResponse.OuterSign> signList = response.getKey();
                                    if (signList.size() > 0){
                                        // Linear scan. Each non-matching entry shows the
                                        // no-record-today message, and the first match replaces it
                                        // with the list and returns. Example: with day "07" and
                                        // entries for days 3 and 7, the message is shown for day 3
                                        // and then replaced by the list for day 7. If no day
                                        // matches, the message stays.
                                        for (int i = 0; i < signList.size(); i++) {
                                            // DAY is parsed and re-padded to two digits, so "7"
                                            // and "07" both match a day of "07". A non-numeric DAY
                                            // throws here.
                                            int entryDay = Integer.valueOf(signList.get(i).getDAY());
                                            if (day.equals(String.format("%02d",entryDay))){
                                                final List<OuterSignResponse.OuterSign.Sign> data = signList.get(i).getDATA();
                                                mNotWork.setVisibility(View.GONE);
                                                mListView.setVisibility(View.VISIBLE);
                                                mListView.setAdapter(new SignHistoryAdapter(SignHistoryActivity.this,0,data));
                                                return;
                                            }else {
                                                mListView.setVisibility(View.GONE);
                                                mNotWork.setVisibility(View.VISIBLE);
                                                mTVNotWork.setText("今天没有签到记录");
                                            }
                                        }
                                    }else {
                                        // An empty month shows the no-record-this-month message
                                        // instead.
                                        mListView.setVisibility(View.GONE);
                                        mNotWork.setVisibility(View.VISIBLE);
                                        mTVNotWork.setText("这个月没有签到记录");
                                    }
                                }else {
                                    Utils.shortToast(SignHistoryActivity.this, response.getMsg());
                                }


                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception error, String msg) {
                        SignHistoryActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                Utils.shortToast(SignHistoryActivity.this, getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });
    }

    /**
     * Follows the same flow as getOuterSign but for clock-in records, using
     * AttendanceHistoryAdapter and clock-in wording in the messages.
     */
    private void getAtten(String year, String month) {
        progressBar.setVisibility(View.VISIBLE);
        NetworkService.getInstance().getAttenDate(mUserId, Constants.CORPORATION_ID,
                year,
                month,
                new NetworkService.OnHttpResponseListener<AttenHistoryResponse>() {
                    @Override
                    public void onSuccess(final AttenHistoryResponse response) {
                        SignHistoryActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                if (response.getStat() == 0){
                                    final List<AttenHistoryResponse.AttenHistory> historyList = response.getKey();
                                    if (historyList.size() > 0){
                                        // Same scan as in getOuterSign: the no-record message set
                                        // by earlier entries stays unless a later entry matches
                                        // the day.
                                        for (int i = 0; i < historyList.size(); i++) {
                                            int entryDay = Integer.valueOf(historyList.get(i).getDAY());
                                            if (day.equals(String.format("%02d", entryDay))){
                                                final List<AttenHistoryResponse.AttenHistory.Atten> data = historyList.get(i).getDATA();
                                                mNotWork.setVisibility(View.GONE);
                                                mListView.setVisibility(View.VISIBLE);
                                                mListView.setAdapter(new AttendanceHistoryAdapter(SignHistoryActivity.this,0,data));
                                                return;
                                            }else {
                                                mListView.setVisibility(View.GONE);
                                                mNotWork.setVisibility(View.VISIBLE);
                                                mTVNotWork.setText("今天没有打卡记录");
                                            }
                                        }
                                    }else {
                                        mListView.setVisibility(View.GONE);
                                        mNotWork.setVisibility(View.VISIBLE);
                                        mTVNotWork.setText("这个月没有打卡记录");
                                    }
                                }else {
                                    Utils.shortToast(SignHistoryActivity.this, response.getMsg());
                                }


                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception error, String msg) {
                        SignHistoryActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                Utils.shortToast(SignHistoryActivity.this, getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });
    }

}
