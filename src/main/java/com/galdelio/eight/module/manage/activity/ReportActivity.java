/*
 * Shows a paged list of daily, weekly or monthly reports for one user. That user comes from the
 * "userId" extra or, when the extra is missing, from Constants.USER_ID. Three tab labels choose
 * the type, and each fetch method asks NetworkService for one page. On the UI thread the fetch
 * then either replaces the adapter (status 0 for the first load or a tab change, status 1 for pull
 * refresh) or appends to it (status 2 for load more). The fields status, currentPage and mType are
 * shared between the listeners and the fetch methods, so callers set them before calling a fetch.
 * Tapping a row opens ReportDetailActivity, and a long press offers deletion on the user's own
 * list. The right icon fetches a new report id and opens AddReportActivity, and results from both
 * screens return through onActivityResult, which reloads a tab.
 */
package com.galdelio.eight.module.manage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.response.ReportResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.view.CommonDialog;
import com.galdelio.eight.common.view.SwipeRefresh;
import com.galdelio.eight.module.manage.adapter.ReportAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：日报/周报/月报
 */
public class ReportActivity extends BaseBlueActivity implements SwipeRefreshLayout.OnRefreshListener, SwipeRefresh.OnLoadListener {

    @BindView(R.id.tv_day)
    TextView mDay;//日报
    @BindView(R.id.tv_week)
    TextView mWeek;//周报
    @BindView(R.id.tv_month)
    TextView mMonth;//月报
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.swipe_refresh)
    SwipeRefresh swipeRefresh;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.iv_right)
    ImageView mRight;
    @BindString(R.string.daily_report)
    String daily;
    @BindString(R.string.weekly_report)
    String weekly;
    @BindString(R.string.monthly_report)
    String monthly;
    private ReportAdapter reportAdapter;
    /**
     * Rows asked for per page. A page with fewer rows than this counts as the last one and makes
     * the fetch remove the load-more listener.
     */
    private int pageSize = 20;
    /**
     * Request code shared by the detail and add screens. onActivityResult reacts only to results
     * that carry it together with RESULT_OK.
     */
    private int REQUEST_CODE_REPORT = 10;//当前类别的请求码
    /**
     * A fetch reads this when it starts, where 0 shows the centre progress bar, and again when its
     * reply arrives. A refresh or tab change made in between therefore changes how an older reply
     * is applied.
     */
    private int status;//0:初始化 1:下拉刷新  2:加载更多
    /**
     * One-based page number sent to the server. onLoad raises it before fetching, and a failed
     * load-more lowers it again, so page 3 failing falls back to 2 and the next pull-up asks for 3
     * again.
     */
    private int currentPage = 1;//当前页数
    /**
     * Compared with Constants.USER_ID when a list is bound, to decide whether long-press delete is
     * offered.
     */
    private String user_Id = null;//传入的用户id，无则为当前用户
    /**
     * Always holds one of the bound strings daily, weekly or monthly. onRefresh, onLoad and the
     * publish icon compare it with equals to choose an endpoint, so init must set it before any
     * listener can fire.
     */
    private String mType = null;//类型（比如：日报）


    /**
     * Views and strings have to be bound before init runs, because init reads mRight, swipeRefresh
     * and daily.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        user_Id = intent.getStringExtra("userId");//传入的userId
        // Daily is the starting tab, so mType, status 0 and page 1 describe an initial load of the
        // daily list.
        mType = daily;
        status = 0;
        currentPage = 1;
        // With no user id passed, the screen shows the current user's own reports and reveals the
        // publish icon. With an id passed, that user's reports are listed and the icon's
        // visibility is left as it is.
        if (user_Id == null) {//不传userId
            user_Id = Constants.USER_ID;
            mRight.setVisibility(View.VISIBLE);
        }
        swipeRefresh.setProgressBackgroundColorSchemeColor(Color.WHITE);//设置刷新视图背景色
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.blue));//设置刷新颜色
        swipeRefresh.setOnRefreshListener(this);//下拉刷新监听
        swipeRefresh.setOnLoadListener(this);//上拉加载监听
        getDayReport();//默认请求日报
    }

    /**
     * 请求所有日报
     */
    private void getDayReport() {
        // The centre progress bar is shown only for a first load or a tab change. Pull refresh and
        // load more use the SwipeRefresh's own spinners instead.
        if (status == 0) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // A load-more reply that a tab change, a refresh or a reload overtook (the page went back
        // to 1) is only cleared from the footer, whether it succeeded or failed.
        final int page = currentPage;
        // The page number and page size are sent as strings, together with the viewed user id and
        // the corporation id.
        NetworkService.getInstance().getAllDayReport(user_Id, Constants.CORPORATION_ID, currentPage + "", pageSize + "", new NetworkService.OnHttpResponseListener<ReportResponse>() {
            @Override
            public void onSuccess(final ReportResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Example: a load-more asks for page 2, then the user pulls to refresh and
                        // currentPage returns to 1. When the page-2 reply arrives it no longer
                        // matches, so the list is left alone.
                        if (page != currentPage) {
                            swipeRefresh.setLoading(false);
                            return;
                        }
                        // Only the reply to the latest request gets here. Hiding the bar is
                        // harmless even if this request never showed it.
                        progressBar.setVisibility(View.GONE);
                        // A stat of 0 means success, and the rows are read from getKey.
                        if (response.getStat() == 0) {
                            // Both a first load and a pull refresh replace the whole list with a
                            // new adapter built on this reply, which drops any pages appended
                            // earlier.
                            if (status == 0 || status == 1) {
                                if (status == 1) {
                                    swipeRefresh.setRefreshing(false);
                                }
                                final List<ReportResponse.Report> reportList = response.getKey();
                                // The value 1 is what the daily fetch passes to the adapter. The
                                // weekly and monthly fetches pass 2 and 3.
                                reportAdapter = new ReportAdapter(ReportActivity.this, 1, reportList);
                                mListView.setAdapter(reportAdapter);
                                // Listeners are bound again each time the list is replaced, so
                                // they capture this reply's reportList and index it by the tapped
                                // position.
                                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // The detail screen gets the owner id, the journal id, the
                                        // attachment list, the row position and the daily label as
                                        // sign. It is started with REQUEST_CODE_REPORT so that its
                                        // result reaches onActivityResult.
                                        Intent intent = new Intent(ReportActivity.this, ReportDetailActivity.class);
                                        intent.putExtra("userId", reportList.get(position).getUSER_ID());//人员id
                                        intent.putExtra("sth_id", reportList.get(position).getJOURNAL_ID());//日报ID
                                        intent.putExtra("select_result", (Serializable) reportList.get(position).getDAILY_ACCESSORY());//附件列表
                                        intent.putExtra("position", position);//当前条目下标
                                        intent.putExtra("sign", daily);
                                        startActivityForResult(intent, REQUEST_CODE_REPORT);
                                    }
                                });
                                // The delete listener is set only when the viewed user id equals
                                // the logged-in user's id.
                                if (user_Id.equals(Constants.USER_ID)) {//若查看的是自己信息
                                    mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                        @Override
                                        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                                            // Passes the daily delete action and the JOURNAL_ID
                                            // field name to delete. Returning true consumes the
                                            // long press, so the item click does not fire as well.
                                            delete(reportList, reportList.get(position).getJOURNAL_ID(), position, "BulletinAction_bulletinDayDelete.action", "JOURNAL_ID");
                                            return true;
                                        }
                                    });
                                }
                            } else if (status == 2) {
                                // A load-more reply keeps the current adapter and adds rows to it
                                // instead of replacing it.
                                swipeRefresh.setLoading(false);
                                List<ReportResponse.Report> more = response.getKey();
                                if (more.size() > 0) {
                                    reportAdapter.addAll(more);
                                    reportAdapter.notifyDataSetChanged();
                                }
                                // With pageSize 20, a reply of 20 rows keeps load-more on. A reply
                                // of 7 rows appends them and turns it off, and 0 rows appends
                                // nothing and turns it off. A refresh, a tab change or a handled
                                // result turns it back on.
                                if (more.size() < pageSize) {
                                    swipeRefresh.setOnLoadListener(null);
                                }
                            }
                        } else {
                            // When stat is not 0, the server message is shown and whichever
                            // spinner the current status started is stopped. The list already
                            // shown is kept, and a failed load-more asks for the same page next
                            // time.
                            Utils.shortToast(ReportActivity.this, response.getMsg());
                            if (status == 1) {
                                swipeRefresh.setRefreshing(false);
                            }
                            if (status == 2) {
                                swipeRefresh.setLoading(false);
                                currentPage -= 1;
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
                        if (page != currentPage) {
                            swipeRefresh.setLoading(false);
                            return;
                        }
                        progressBar.setVisibility(View.GONE);
                        // On a network failure the rows already shown stay as they are, and only
                        // the spinner that belongs to the current status is stopped.
                        Utils.shortToast(ReportActivity.this, getString(R.string.network_isnot_available));
                        if (status == 1) {
                            swipeRefresh.setRefreshing(false);
                        }
                        if (status == 2) {
                            swipeRefresh.setLoading(false);
                            // Example: onLoad raised the page from 2 to 3, and this failure lowers
                            // it back to 2, so the next pull-up asks for page 3 again.
                            currentPage -= 1;
                        }
                    }
                });
            }
        });

    }

    /**
     * 删除
     *
     * @param reportList 当前列表
     * @param reportId   报告id
     * @param position   当前条目下标
     * @param URL        当前请求地址
     * @param ID         要删除的id字段
     */
    private void delete(final List<ReportResponse.Report> reportList, final String reportId, final int position, final String URL, final String ID) {
        // Opens a centred confirmation dialog. No request is sent until its tv_delete view is
        // tapped, and the dialog is dismissed before the request goes out.
        final Dialog mDialogDelete = CommonDialog.CenterDialog(this, R.layout.dialog_contact_delete, true);
        mDialogDelete.show();
        mDialogDelete.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogDelete.dismiss();
                // Sends the logged-in user's id, not user_Id, together with the field name and
                // report id given by the caller, to the action URL given by the caller.
                NetworkService.getInstance().deleteDaily(Constants.CORPORATION_ID, Constants.USER_ID, ID, reportId, URL, new NetworkService.OnHttpResponseListener<BaseResponse>() {
                    @Override
                    public void onSuccess(final BaseResponse response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The server's message is shown whether or not the delete
                                // succeeded.
                                Utils.shortToast(ReportActivity.this, response.getMsg());
                                if (response.getStat() == 0) {
                                    // On success the row is found again in the list captured when
                                    // the long-press listener was bound, at the position that was
                                    // pressed, and is then removed from the adapter.
                                    reportAdapter.remove(reportList.get(position));
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception error, String msg) {

                    }
                });


            }
        });
    }


    /**
     * 请求所有周报
     */
    private void getWeekReport() {

        // Works step for step like getDayReport. The differences are the weekly endpoint, adapter
        // value 2, WEEKLY_ID as the report id and weekly as sign, and the detail screen gets no
        // position extra.
        if (status == 0) {
            progressBar.setVisibility(View.VISIBLE);
        }
        final int page = currentPage;
        NetworkService.getInstance().getAllWeekReport(user_Id, Constants.CORPORATION_ID, "" + currentPage, "" + pageSize, new NetworkService.OnHttpResponseListener<ReportResponse>() {
            @Override
            public void onSuccess(final ReportResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This is the same stale-reply check as in the daily fetch: a reply for a
                        // page other than the current one only stops the load-more spinner.
                        if (page != currentPage) {
                            swipeRefresh.setLoading(false);
                            return;
                        }
                        progressBar.setVisibility(View.GONE);
                        if (response.getStat() == 0) {
                            if (status == 0 || status == 1) {
                                if (status == 1) {
                                    swipeRefresh.setRefreshing(false);
                                }
                                final List<ReportResponse.Report> reportList = response.getKey();
                                // Replacing the adapter here also rebinds both list listeners to
                                // this reply's rows.
                                reportAdapter = new ReportAdapter(ReportActivity.this, 2, reportList);
                                mListView.setAdapter(reportAdapter);
                                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                        Intent intent = new Intent(ReportActivity.this, ReportDetailActivity.class);
                                        intent.putExtra("userId", reportList.get(position).getUSER_ID());//人员id
                                        // The weekly id goes out under the same "sth_id" key that
                                        // the daily list uses, and "sign" tells the detail screen
                                        // which kind of report it is.
                                        intent.putExtra("sth_id", reportList.get(position).getWEEKLY_ID());//周报ID
                                        intent.putExtra("select_result", (Serializable) reportList.get(position).getDAILY_ACCESSORY());//附件列表
                                        intent.putExtra("sign", weekly);
                                        startActivityForResult(intent, REQUEST_CODE_REPORT);

                                    }
                                });
                                if (user_Id.equals(Constants.USER_ID)) {//若查看的是自己信息
                                    mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                        @Override
                                        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                                            // Deletes through the weekly delete action, with
                                            // WEEKLY_ID as the field name.
                                            delete(reportList, reportList.get(position).getWEEKLY_ID(), position, "BulletinAction_bulletinWeekDelete.action", "WEEKLY_ID");
                                            return true;
                                        }
                                    });
                                }
                            } else if (status == 2) {

                                swipeRefresh.setLoading(false);
                                List<ReportResponse.Report> more = response.getKey();
                                if (more.size() > 0) {
                                    reportAdapter.addAll(more);
                                    reportAdapter.notifyDataSetChanged();
                                }
                                // A short page ends load-more for the weekly list until something
                                // turns it back on.
                                if (more.size() < pageSize) {
                                    swipeRefresh.setOnLoadListener(null);
                                }


                            }

                        } else {
                            Utils.shortToast(ReportActivity.this, response.getMsg());
                            if (status == 1) {
                                swipeRefresh.setRefreshing(false);
                            }
                            if (status == 2) {
                                swipeRefresh.setLoading(false);
                                // A refused load-more lowers the page again so that the same page
                                // is asked for next time.
                                currentPage -= 1;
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
                        if (page != currentPage) {
                            swipeRefresh.setLoading(false);
                            return;
                        }
                        progressBar.setVisibility(View.GONE);
                        Utils.shortToast(ReportActivity.this, getString(R.string.network_isnot_available));
                        if (status == 1) {
                            swipeRefresh.setRefreshing(false);
                        }
                        if (status == 2) {
                            swipeRefresh.setLoading(false);
                            // After a network failure on load-more, the page is lowered so the
                            // next pull-up retries the same page.
                            currentPage -= 1;
                        }
                    }
                });
            }
        });
    }


    /**
     * 请求所有月报
     */
    private void getMonthReport() {

        // Works step for step like getWeekReport. The differences are the monthly endpoint,
        // adapter value 3, MONTH_REPORT_ID as the report id and monthly as sign.
        if (status == 0) {
            progressBar.setVisibility(View.VISIBLE);
        }
        final int page = currentPage;
        NetworkService.getInstance().getAllMonthReport(user_Id, Constants.CORPORATION_ID, "" + currentPage, "" + pageSize, new NetworkService.OnHttpResponseListener<ReportResponse>() {
            @Override
            public void onSuccess(final ReportResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reply that a refresh or tab change overtook only clears the load-more
                        // footer.
                        if (page != currentPage) {
                            swipeRefresh.setLoading(false);
                            return;
                        }
                        progressBar.setVisibility(View.GONE);
                        if (response.getStat() == 0) {
                            if (status == 0 || status == 1) {
                                if (status == 1) {
                                    swipeRefresh.setRefreshing(false);
                                }
                                final List<ReportResponse.Report> reportList = response.getKey();
                                // The value 3 is what the monthly fetch passes to the adapter.
                                reportAdapter = new ReportAdapter(ReportActivity.this, 3, reportList);
                                mListView.setAdapter(reportAdapter);
                                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                        Intent intent = new Intent(ReportActivity.this, ReportDetailActivity.class);
                                        intent.putExtra("userId", reportList.get(position).getUSER_ID());//人员id
                                        // The monthly report id is sent under "sth_id", just as
                                        // the other two lists do with their own ids.
                                        intent.putExtra("sth_id", reportList.get(position).getMONTH_REPORT_ID());//月报ID
                                        intent.putExtra("select_result", (Serializable) reportList.get(position).getDAILY_ACCESSORY());//附件列表
                                        intent.putExtra("sign", monthly);
                                        startActivityForResult(intent, REQUEST_CODE_REPORT);


                                    }
                                });
                                if (user_Id.equals(Constants.USER_ID)) {//若查看的是自己信息
                                    mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                        @Override
                                        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                                            // Deletes through the monthly delete action, with
                                            // MONTH_REPORT_ID as the field name.
                                            delete(reportList, reportList.get(position).getMONTH_REPORT_ID(), position, "BulletinAction_bulletinMonthDelete.action", "MONTH_REPORT_ID");
                                            return true;
                                        }
                                    });
                                }
                            } else if (status == 2) {

                                swipeRefresh.setLoading(false);
                                List<ReportResponse.Report> more = response.getKey();
                                if (more.size() > 0) {
                                    reportAdapter.addAll(more);
                                    reportAdapter.notifyDataSetChanged();
                                }
                                // A reply with fewer than pageSize rows removes the load-more
                                // listener.
                                if (more.size() < pageSize) {
                                    swipeRefresh.setOnLoadListener(null);
                                }


                            }

                        } else {
                            Utils.shortToast(ReportActivity.this, response.getMsg());
                            if (status == 1) {
                                swipeRefresh.setRefreshing(false);
                            }
                            if (status == 2) {
                                swipeRefresh.setLoading(false);
                                // A refused load-more lowers the page back so the failed page is
                                // asked for again.
                                currentPage -= 1;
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
                        if (page != currentPage) {
                            swipeRefresh.setLoading(false);
                            return;
                        }
                        progressBar.setVisibility(View.GONE);
                        Utils.shortToast(ReportActivity.this, getString(R.string.network_isnot_available));
                        if (status == 1) {
                            swipeRefresh.setRefreshing(false);
                        }
                        if (status == 2) {
                            swipeRefresh.setLoading(false);
                            // After a network failure on load-more, the page is lowered back to
                            // the last page that loaded.
                            currentPage -= 1;
                        }
                    }
                });
            }
        });
    }

    /**
     * 点击事件：回退、切换日报/周报/月报、发布报告
     */
    @OnClick({R.id.iv_left, R.id.tv_day, R.id.tv_week, R.id.tv_month, R.id.iv_right})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            // Each tab case resets to a first load. It colours the chosen label, gives the others
            // blue backgrounds, sets status 0 and page 1, and puts load-more back in case the
            // previous list had reached its end.
            case R.id.tv_day://日报
                // All three labels are made white first, so that only the chosen one ends up blue.
                clearTextColor();
                mDay.setTextColor(getResources().getColor(R.color.blue));
                mDay.setBackgroundColor(Color.TRANSPARENT);
                mWeek.setBackgroundColor(getResources().getColor(R.color.blue));
                mMonth.setBackgroundColor(getResources().getColor(R.color.blue));
                // Status and page have to be set before the fetch, because the fetch reads them
                // both when it sends and when its reply arrives.
                status = 0;
                currentPage = 1;
                swipeRefresh.setOnLoadListener(this);
                // After this, refresh, load more and the publish icon all act on the daily type.
                mType = daily;
                getDayReport();
                break;
            case R.id.tv_week://周报
                clearTextColor();
                mWeek.setTextColor(getResources().getColor(R.color.blue));
                mDay.setBackgroundColor(getResources().getColor(R.color.blue));
                mWeek.setBackgroundColor(Color.TRANSPARENT);
                mMonth.setBackgroundColor(getResources().getColor(R.color.blue));
                status = 0;
                currentPage = 1;
                swipeRefresh.setOnLoadListener(this);
                // After this, refresh, load more and the publish icon all act on the weekly type.
                mType = weekly;
                getWeekReport();
                break;
            case R.id.tv_month://月报
                clearTextColor();
                mMonth.setTextColor(getResources().getColor(R.color.blue));
                mDay.setBackgroundColor(getResources().getColor(R.color.blue));
                mWeek.setBackgroundColor(getResources().getColor(R.color.blue));
                mMonth.setBackgroundColor(Color.TRANSPARENT);
                status = 0;
                currentPage = 1;
                swipeRefresh.setOnLoadListener(this);
                // After this, refresh, load more and the publish icon all act on the monthly type.
                mType = monthly;
                getMonthReport();
                break;
            case R.id.iv_right://发布当前类型的报告
                // Taps that Utils.isFastDoubleClick reports as repeated are ignored.
                if (!Utils.isFastDoubleClick()) {
                    String url = null;
                    // The add action is chosen by comparing mType with the three bound label
                    // strings.
                    if (mType.equals(daily)) {
                        url = "BulletinAction_bulletinDayAdd.action";
                    } else if (mType.equals(weekly)) {
                        url = "BulletinAction_bulletinWeekAdd.action";
                    } else if (mType.equals(monthly)) {
                        url = "BulletinAction_bulletinMonthAdd.action";
                    }
                    // Asks the server for an id for a new report of the current type, always
                    // sending the logged-in user's id. The id is read from the first returned row,
                    // using the field that matches the type.
                    NetworkService.getInstance().getReportId(Constants.USER_ID, Constants.CORPORATION_ID, url, new NetworkService.OnHttpResponseListener<ReportResponse>() {
                        @Override
                        public void onSuccess(ReportResponse response) {
                            if (response.getStat() == 0) {
                                String extraId = null;
                                List<ReportResponse.Report> list = response.getKey();
                                // If the reply holds no rows, nothing is opened and no message is
                                // shown.
                                if (list.size() > 0) {
                                    if (mType.equals(daily)) {
                                        extraId = list.get(0).getJOURNAL_ID();
                                    } else if (mType.equals(weekly)) {
                                        extraId = list.get(0).getWEEKLY_ID();
                                    } else if (mType.equals(monthly)) {
                                        extraId = list.get(0).getMONTH_REPORT_ID();
                                    }
                                    // The add screen gets the type label as sign and the new id as
                                    // sth_id. Its result comes back through onActivityResult under
                                    // REQUEST_CODE_REPORT.
                                    startActivityForResult(new Intent(ReportActivity.this, AddReportActivity.class).putExtra("sign", mType).putExtra("sth_id", extraId), REQUEST_CODE_REPORT);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Exception error, String msg) {
                            // The failure toast is posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.shortToast(ReportActivity.this, getString(R.string.network_isnot_available));
                                }
                            });

                        }
                    });

                }
                break;
        }
    }

    /**
     * Sets all three tab labels to white, so that the caller can then colour only the selected one
     * blue.
     */
    private void clearTextColor() {
        mDay.setTextColor(getResources().getColor(R.color.white));
        mWeek.setTextColor(getResources().getColor(R.color.white));
        mMonth.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that come back with RESULT_OK and REQUEST_CODE_REPORT are handled. The
        // "select_result" string extra names which tab to reload and is compared with the bound
        // label strings.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_REPORT) {
                // Repeats the daily tab's steps: highlight it, go back to status 0 and page 1, put
                // load-more back and fetch the daily list again.
                if (daily.equals(data.getStringExtra("select_result"))) {//若是日报
                    clearTextColor();
                    mDay.setTextColor(getResources().getColor(R.color.blue));
                    mDay.setBackgroundColor(Color.TRANSPARENT);
                    mWeek.setBackgroundColor(getResources().getColor(R.color.blue));
                    mMonth.setBackgroundColor(getResources().getColor(R.color.blue));
                    status = 0;
                    currentPage = 1;
                    swipeRefresh.setOnLoadListener(this);
                    getDayReport();
                } else if (weekly.equals(data.getStringExtra("select_result"))) {
                    clearTextColor();
                    mWeek.setTextColor(getResources().getColor(R.color.blue));
                    mDay.setBackgroundColor(getResources().getColor(R.color.blue));
                    mWeek.setBackgroundColor(Color.TRANSPARENT);
                    mMonth.setBackgroundColor(getResources().getColor(R.color.blue));
                    status = 0;
                    currentPage = 1;
                    swipeRefresh.setOnLoadListener(this);
                    getWeekReport();
                } else if (monthly.equals(data.getStringExtra("select_result"))) {
                    clearTextColor();
                    mMonth.setTextColor(getResources().getColor(R.color.blue));
                    mDay.setBackgroundColor(getResources().getColor(R.color.blue));
                    mWeek.setBackgroundColor(getResources().getColor(R.color.blue));
                    mMonth.setBackgroundColor(Color.TRANSPARENT);
                    status = 0;
                    currentPage = 1;
                    swipeRefresh.setOnLoadListener(this);
                    getMonthReport();
                }


            }
        }
    }


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {

        // Status 1 makes the reply replace the list and stop the refresh spinner. Page 1 restarts
        // paging, and load-more is put back because a fresh list may have further pages.
        status = 1;
        currentPage = 1;
        swipeRefresh.setOnLoadListener(this);
        // mType chooses which endpoint is refreshed.
        if (mType.equals(daily)) {
            getDayReport();
        } else if (mType.equals(weekly)) {
            getWeekReport();
        } else if (mType.equals(monthly)) {
            getMonthReport();
        }
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoad() {
        // Status 2 makes the reply append. The page is raised before the fetch, so after the first
        // page currentPage goes from 1 to 2, and the fetch lowers it again if that page fails.
        status = 2;
        currentPage += 1;
        // Load more stays on the type that is currently shown, because mType chooses the fetch.
        if (mType.equals(daily)) {
            getDayReport();
        } else if (mType.equals(weekly)) {
            getWeekReport();
        } else if (mType.equals(monthly)) {
            getMonthReport();
        }

    }
}
