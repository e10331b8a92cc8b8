package com.galdelio.eight.module.manage.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.response.VoiceAndVideoResponse;
import com.galdelio.eight.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音查岗："select_result"（员工名）的员工："userId"。输入录音时长发起查岗，下面是已发起的查岗，最新的在前
 */
public class VoiceCheckActivity extends BaseBlueActivity {

    private EditText mTime;
    private ListView mListView;
    private TextView mError;
    private ProgressBar progressBar;
    protected String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);
        init();
    }

    @Override
    public void init() {
        mUserId = intent.getStringExtra("userId");
        ((TextView) findViewById(R.id.tv_center)).setText(intent.getStringExtra("select_result") + "的" + getString(title()));
        mTime = (EditText) findViewById(R.id.et_time);
        mListView = (ListView) findViewById(R.id.listView);
        mError = (TextView) findViewById(R.id.tv_error);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check();
            }
        });
        load();
    }

    protected int title() {
        return R.string.voice_check;
    }

    protected void request(String time, NetworkService.OnHttpResponseListener<BaseResponse> listener) {
        NetworkService.getInstance().addVoiceCheck(mUserId, Constants.USER_ID, Constants.CORPORATION_ID, time, listener);
    }

    protected void query(NetworkService.OnHttpResponseListener<VoiceAndVideoResponse> listener) {
        NetworkService.getInstance().getVoiceCheck(mUserId, Constants.CORPORATION_ID, listener);
    }

    protected String row(VoiceAndVideoResponse.Voice check) {
        return check.getSOUND_CHECK_DATE() + "  " + check.getSOUND_TRANSCRIBE_TIME() + "秒  "
                + ("0".equals(check.getSOUND_CHECK_PATH()) ? getString(R.string.wait_upload) : check.getSOUND_TRANSCRIBE_SIZE());
    }

    private void check() {
        String time = mTime.getText().toString().trim();
        if (TextUtils.isEmpty(time)) {
            Utils.shortToast(this, getString(R.string.transcribe_time) + getString(R.string.cant_be_null));
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        request(time, new NetworkService.OnHttpResponseListener<BaseResponse>() {
            @Override
            public void onSuccess(final BaseResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        Utils.shortToast(VoiceCheckActivity.this, response.getMsg());
                        if (response.getStat() == 0) {
                            mTime.setText("");
                            load();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception error, String msg) {
                failed();
            }
        });
    }

    private void load() {
        progressBar.setVisibility(View.VISIBLE);
        query(new NetworkService.OnHttpResponseListener<VoiceAndVideoResponse>() {
            @Override
            public void onSuccess(final VoiceAndVideoResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        if (response.getStat() == 0) {
                            List<String> rows = new ArrayList<String>();
                            for (VoiceAndVideoResponse.Voice check : response.getKey()) {
                                rows.add(row(check));
                            }
                            mError.setText(getString(R.string.no_data));
                            mError.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                            mListView.setAdapter(new ArrayAdapter<String>(VoiceCheckActivity.this, R.layout.item_industry_listview, R.id.textView, rows));
                        } else {
                            Utils.shortToast(VoiceCheckActivity.this, response.getMsg());
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception error, String msg) {
                failed();
            }
        });
    }

    private void failed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                Utils.shortToast(VoiceCheckActivity.this, getString(R.string.network_isnot_available));
            }
        });
    }
}
