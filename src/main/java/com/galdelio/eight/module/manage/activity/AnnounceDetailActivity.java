/*
 * Shows one announcement fetched from the server by the id it was opened with, and lets its
 * publisher open an edit screen. onCreate binds the views, and init reads the id and starts the
 * request. The response callback fills the title, publisher, content, time and attachment list
 * from the first entry of the returned list. That list is kept in a field and handed whole to
 * AddAnnounceActivity for editing; a successful edit triggers a reload and marks this screen's
 * result as OK.
 */
package com.galdelio.eight.module.manage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.AnnounceDetailResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.view.ScrollDisabledListView;
import com.galdelio.eight.module.manage.adapter.AnnounceRecyclerAdapter;

import java.io.Serializable;
import java.util.List;

public class AnnounceDetailActivity extends BaseBlueActivity {

    /**
     * onActivityResult matches this code to tell a finished edit from other results.
     */
    private static final int REQUEST_CODE_CHANGE = 11;

    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.tv_right)
    TextView mRight;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_username)
    TextView mUsername;
    @BindView(R.id.tv_content)
    TextView mContent;
    @BindView(R.id.tv_time)
    TextView mTime;
    @BindView(R.id.listView)
    ScrollDisabledListView mListView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private String announcement_id;
    /**
     * Entries from the last successful load. It stays null until one arrives, and it is what the
     * edit screen receives.
     */
    private List<AnnounceDetailResponse.AnnounceDetail> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announce_detail);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        // The extra keyed "userId" carries the announcement id; AnnouncementActivity puts the
        // row's ANNOUNCEMENT_ID under that key.
        announcement_id = intent.getStringExtra("userId");
        mCenter.setText(getString(R.string.announcement));
        mRight.setText(getString(R.string.edit));
        getAnnounceDetail();
    }

    private void getAnnounceDetail() {
        // The success callback and the failure callback both hide the progress bar again.
        progressBar.setVisibility(View.VISIBLE);
        NetworkService.getInstance().getAnnounceDetail(announcement_id, Constants.CORPORATION_ID,
                Constants.USER_ID, new NetworkService.OnHttpResponseListener<AnnounceDetailResponse>() {
                    @Override
                    public void onSuccess(final AnnounceDetailResponse response) {
                        // The network callbacks switch to the UI thread before they touch any
                        // view.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                // A stat of 0 is the success case; any other stat shows the
                                // server's message instead.
                                if(response.getStat() == 0){
                                    if(response.getKey().size()>0) {
                                        list = response.getKey();
                                        if(list.size()>0) {
                                            AnnounceDetailResponse.AnnounceDetail announceDetail = list.get(0);
                                            // The edit action is made visible only when
                                            // Constants.USER_ID matches the announcement's
                                            // USER_ID.
                                            if(Constants.USER_ID.equals(announceDetail.getUSER_ID())){
                                                mRight.setVisibility(View.VISIBLE);
                                            }
                                            mTitle.setText(announceDetail.getANNOUNCEMENT_TITLE());
                                            // When BAK_NAME is the string "0", the publisher line
                                            // falls back to USER_NAME; otherwise it shows BAK_NAME
                                            // after the publisher label.
                                            mUsername.setText(getString(R.string.publisher) + ("0".equals(announceDetail.getBAK_NAME())?
                                                    announceDetail.getUSER_NAME():announceDetail.getBAK_NAME()));
                                            // Content that is exactly "0" hides the content view
                                            // rather than showing the digit. Any other content is
                                            // shown with a run of leading spaces as an indent.
                                            if("0".equals(announceDetail.getANNOUNCEMENT_CONTENT())){
                                                mContent.setVisibility(View.GONE);
                                            }else {
                                                mContent.setVisibility(View.VISIBLE);
                                                mContent.setText("         " + announceDetail.getANNOUNCEMENT_CONTENT());
                                            }
                                            mTime.setText(announceDetail.getIN_TIME());
                                            final List<AnnounceDetailResponse.AnnounceDetail.PATHBean> path = announceDetail.getPATH();
                                            mListView.setAdapter(new AnnounceRecyclerAdapter(AnnounceDetailActivity.this, 0, path));
                                            // This must follow setAdapter, because it sizes the
                                            // list view from the rows that the new adapter
                                            // produces.
                                            Utils.setListViewHeightBasedOnChildren(mListView);
                                        }else {
                                            Utils.shortToast(AnnounceDetailActivity.this, getString(R.string.no_data));
                                        }
                                    }
                                }else {
                                    Utils.shortToast(AnnounceDetailActivity.this,response.getMsg());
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
                                Utils.shortToast(AnnounceDetailActivity.this,
                                        getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.iv_left:
                finish();
                break;

            case R.id.tv_right:
                // The edit screen receives the sign "edit" and the whole loaded list, cast to
                // Serializable, under "select_result".
                startActivityForResult(new Intent(this, AddAnnounceActivity.class)
                        .putExtra("sign", "edit")
                        .putExtra("select_result", (Serializable) list), REQUEST_CODE_CHANGE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes, and results that are not OK, are ignored.
        if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHANGE){
            getAnnounceDetail();
            // The list reloads too when this screen closes.
            setResult(RESULT_OK);
        }
    }
}
