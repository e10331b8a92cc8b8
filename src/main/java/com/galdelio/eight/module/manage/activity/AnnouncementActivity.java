/*
 * Lists a company's announcements page by page, with pull-to-refresh and load-more at the bottom.
 * Users whose Constants.LEVER is "999" or "50" also get an add button and long-press deletion.
 * getAnnouncement is the single loader: status tells it whether the request is a first load, a
 * refresh or a load-more, and currentPage tells it which page to ask for. A first load or refresh
 * replaces the adapter, a load-more appends to it, and a short page switches load-more off until
 * the next refresh. An OK result from the add or detail screen restarts from page 1.
 */
package com.galdelio.eight.module.manage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.AnnounceResponse;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.view.CommonDialog;
import com.galdelio.eight.common.view.SwipeRefresh;
import com.galdelio.eight.module.manage.adapter.AnnounceAdapter;

import java.util.List;

/**
 * Serves as its own refresh and load listener for the SwipeRefresh view; onRefresh and onLoad only
 * set status and the page, then call getAnnouncement.
 */
public class AnnouncementActivity extends BaseBlueActivity implements SwipeRefreshLayout.OnRefreshListener, SwipeRefresh.OnLoadListener {
    @BindDrawable(R.mipmap.add_friend)
    Drawable mAddFriend;

    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.iv_right)
    ImageView mRight;
    @BindView(R.id.listView)
    ListView mListView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.swipe_refresh)
    SwipeRefresh swipeRefresh;

    /**
     * Request codes checked in onActivityResult; both lead to the same full reload.
     */
    private int REQUEST_CODE_ANNOUNCE = 120;
    private int REQUEST_CODE_DETAIL = 130;
    /**
     * Rows requested per page, and also the end-of-list threshold: a page with fewer rows than
     * this turns load-more off.
     */
    private int pageSize = 20;
    /**
     * 1-based page number, sent to the server as text. onLoad raises it before the request, and a
     * failed load-more lowers it back.
     */
    private int currentPage = 1;
    private int status = 0; //0代表初始化，1刷新，2加载
    private AnnounceAdapter announceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        mCenter.setText(getString(R.string.announcement));
        // Only these two LEVER values show the add button, and the same check gates deletion on
        // long press.
        if("999".equals(Constants.LEVER) || "50".equals(Constants.LEVER)){
            mRight.setVisibility(View.VISIBLE);
            mRight.setImageDrawable(mAddFriend);
        }

        swipeRefresh.setProgressBackgroundColorSchemeColor(Color.WHITE);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.blue));
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setOnLoadListener(this);
        // Starts as a first load, so getAnnouncement shows the full-screen progress bar rather
        // than a swipe indicator.
        status = 0;
        currentPage = 1;
        getAnnouncement();
    }

    private void getAnnouncement(){
        // Only the first load uses the progress bar; refresh and load-more rely on the
        // SwipeRefresh indicators.
        if(status == 0){
            progressBar.setVisibility(View.VISIBLE);
        }
        // A load-more reply that a refresh or a reload overtook (the page went back to 1) is
        // only cleared from the footer.
        final int page = currentPage;
        NetworkService.getInstance().getAnnouncement(Constants.CORPORATION_ID, "" + currentPage, "" + pageSize,
                Constants.USER_ID, new NetworkService.OnHttpResponseListener<AnnounceResponse>() {
                    @Override
                    public void onSuccess(final AnnounceResponse response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // For example, a load-more asks for page 3, and then a
                                // pull-to-refresh sets currentPage to 1. When the page 3 reply
                                // arrives, 3 != 1, so its rows are dropped.
                                if(page != currentPage){
                                    swipeRefresh.setLoading(false);
                                    return;
                                }
                                progressBar.setVisibility(View.GONE);
                                if(response.getStat() == 0){
                                    if(status == 0 || status == 1) {
                                        if(status == 1){
                                            swipeRefresh.setRefreshing(false);
                                        }
                                        final List<AnnounceResponse.Announce> announceList = response.getKey();
                                        // A new adapter is built on every first load or refresh,
                                        // which discards any pages that earlier load-mores
                                        // appended.
                                        announceAdapter = new AnnounceAdapter(AnnouncementActivity.this,
                                                0, announceList);
                                        mListView.setAdapter(announceAdapter);
                                        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                // Opens the detail screen for the tapped row,
                                                // passing its id under the "userId" key that
                                                // AnnounceDetailActivity reads, and waits for a
                                                // result.
                                                startActivityForResult(new Intent(AnnouncementActivity.this,
                                                                AnnounceDetailActivity.class)
                                                                .putExtra("userId", announceList.get(i).getANNOUNCEMENT_ID()),
                                                        REQUEST_CODE_DETAIL);
                                            }
                                        });
                                        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                            @Override
                                            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                                                // The long press is consumed for every user (it
                                                // returns true), but only the two listed levels get
                                                // the delete dialog.
                                                if("999".equals(Constants.LEVER) || "50".equals(Constants.LEVER)){
                                                    showDialog(announceList.get(i).getANNOUNCEMENT_ID(), i);
                                                }
                                                return true;
                                            }
                                        });
                                    }else if(status == 2){
                                        swipeRefresh.setLoading(false);
                                        List<AnnounceResponse.Announce> more = response.getKey();
                                        if(more.size()>0) {
                                            announceAdapter.addAll(more);
                                            announceAdapter.notifyDataSetChanged();
                                        }
                                        // Example with pageSize 20: a page of 7 rows is appended
                                        // and load-more is switched off. A full page of 20 keeps
                                        // it on, so the next load may return 0 rows, which appends
                                        // nothing and then switches it off.
                                        if(more.size() < pageSize){
                                            swipeRefresh.setOnLoadListener(null);
                                        }
                                    }
                                }else {
                                    Utils.shortToast(AnnouncementActivity.this,response.getMsg());
                                    // On a server error, stops whichever indicator the current
                                    // request started; a failed load-more asks for the same page
                                    // next time.
                                    if(status == 1){
                                        swipeRefresh.setRefreshing(false);
                                    }
                                    if(status == 2){
                                        swipeRefresh.setLoading(false);
                                        currentPage --;
                                    }
                                }
                            }
                        });


                    }

                    @Override
                    public void onFailure(Exception error, String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(page != currentPage){
                                    swipeRefresh.setLoading(false);
                                    return;
                                }
                                progressBar.setVisibility(View.GONE);
                                Utils.shortToast(AnnouncementActivity.this,
                                        getString(R.string.network_isnot_available));
                                // A network failure stops the indicators and rolls back the page
                                // the same way as a server error.
                                if(status == 1){
                                    swipeRefresh.setRefreshing(false);
                                }
                                if(status == 2){
                                    swipeRefresh.setLoading(false);
                                    currentPage --;
                                }
                            }
                        });
                    }
                });
    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.iv_left:
                finish();
                break;

            case R.id.iv_right:
                // The add screen is started for a result, so that a successful add reloads the
                // list from page 1.
                startActivityForResult(new Intent(this, AddAnnounceActivity.class), REQUEST_CODE_ANNOUNCE);
                break;
        }
    }

    /**
     * Asks for confirmation and deletes the announcement on the server. On success it removes the
     * row at position from the adapter without reloading the list.
     */
    private void showDialog(final String id, final int position) {
        final Dialog mDialog = CommonDialog.CenterDialog(this,R.layout.dialog_logout,true);
        mDialog.show();
        TextView tv_info = (TextView) mDialog.findViewById(R.id.tv_info);
        tv_info.setText("确定删除吗？");
        ButterKnife.findById(mDialog, R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });

        ButterKnife.findById(mDialog, R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetworkService.getInstance().announceDelete(id, Constants.CORPORATION_ID,
                        new NetworkService.OnHttpResponseListener<BaseResponse>() {
                    @Override
                    public void onSuccess(final BaseResponse response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The dialog is dismissed only when the server answers. On a
                                // network failure it stays open, so the user can confirm again or
                                // cancel.
                                mDialog.dismiss();
                                if(response.getStat() == 0){
                                    // The row is looked up by the position captured at long-press
                                    // time, so the adapter must not have changed between the long
                                    // press and the reply.
                                    AnnounceResponse.Announce item = announceAdapter.getItem(position);
                                    announceAdapter.remove(item);
                                    announceAdapter.notifyDataSetChanged();
                                }else {
                                    Utils.shortToast(AnnouncementActivity.this, response.getMsg());
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception error, String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.shortToast(AnnouncementActivity.this, getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the add screen, or from the detail screen after an edit, restarts from
        // page 1 as a first load.
        if(resultCode == RESULT_OK && (requestCode == REQUEST_CODE_ANNOUNCE || requestCode == REQUEST_CODE_DETAIL)){
            status = 0;
            currentPage = 1;
            getAnnouncement();
        }
    }

    @Override
    public void onRefresh() {
        status = 1;
        currentPage = 1;
        // Re-attaches the load listener that a short page may have removed, so load-more works
        // again after a refresh.
        swipeRefresh.setOnLoadListener(this);
        getAnnouncement();
    }

    @Override
    public void onLoad() {
        status = 2;
        // The page is raised before the request: with page 2 loaded, onLoad asks for page 3, and a
        // failed reply brings it back to 2.
        currentPage ++;
        getAnnouncement();
    }
}
