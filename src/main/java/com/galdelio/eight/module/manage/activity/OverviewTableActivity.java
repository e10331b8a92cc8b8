/*
 * Shows a four-column overview table of personal or team business data, chosen by the "sign" extra
 * that launched the screen. init reads that extra and the user id, sets the title and the four
 * column headings, then starts one of three network requests. Each request's callback moves to the
 * UI thread and hides the progress bar; when stat is 0 it fills the list with an OverviewAdapter
 * whose numeric mode depends on which request ran. The sign is kept in a field because the
 * personal callback reads it again later to choose its mode. One header button toggles screen
 * orientation and another closes the screen.
 */
package com.galdelio.eight.module.manage.activity;

import android.content.pm.ActivityInfo;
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
import com.galdelio.eight.common.response.NewDataResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.module.manage.adapter.OverviewAdapter;

import java.util.List;

public class OverviewTableActivity extends BaseBlueActivity {

    @BindView(R.id.tv_center)
    TextView mCenter;

    @BindView(R.id.listView)
    ListView mListView;

    /**
     * Column headings that init relabels for every recognised sign, e.g. today, this week, this
     * month and this year for the "new" cases, or 1, 3 and 6 months and 1 year for the deferred
     * ones.
     */
    @BindView(R.id.tv_one)
    TextView mOne;

    @BindView(R.id.tv_two)
    TextView mTwo;

    @BindView(R.id.tv_three)
    TextView mThree;

    @BindView(R.id.tv_four)
    TextView mFour;

    /**
     * Made visible at the start of init and hidden in the success callbacks once a response
     * arrives.
     */
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Launch mode read from the "sign" extra. It stays set for the life of the screen so that
     * getPersonalData's callback can tell the deferred case apart.
     */
    private String sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overview_table);
        // Binding must follow setContentView so the annotated views exist before init touches
        // them.
        ButterKnife.bind(this);

        init();
    }

    @Override
    public void init() {
        // The bar is shown before any request is chosen; a sign that matches none of the branches
        // below starts no request.
        progressBar.setVisibility(View.VISIBLE);
        sign = intent.getStringExtra("sign");
        String user_id = intent.getStringExtra("userId");
        // Three personal modes ("new", "fail", "deferred") go through getPersonalData. The Chinese
        // sign strings further down are team comparisons, and each also serves as its own title
        // text.
        if ("new".equals(sign)) {
            mCenter.setText(getString(R.string.new_data));
            mOne.setText("今日新增");
            mTwo.setText("本周新增");
            mThree.setText("本月新增");
            mFour.setText("当年新增");
            //个人新增待开发数据概览
            getPersonalData("AchievementAction_individualNewDataFindAll.action", user_id);
        } else if ("fail".equals(sign)) {
            mCenter.setText(getString(R.string.failure_data));
            mOne.setText("今日失败");
            mTwo.setText("本周失败");
            mThree.setText("本月失败");
            mFour.setText("当年失败");
            //个人待开发失败数据概览
            getPersonalData("AchievementAction_individualFailDataFindAll.action", user_id);
        } else if ("deferred".equals(sign)) {
            mCenter.setText(getString(R.string.deferred_data));
            mOne.setText("延期1月");
            mTwo.setText("延期3月");
            mThree.setText("延期6月");
            mFour.setText("延期1年");
            //个人待开发延期数据概览
            getPersonalData("AchievementAction_individualDeferDataFindAll.action", user_id);
        } else if ("新增待开发数据对比".equals(sign)) {
            mCenter.setText("新增待开发数据对比");
            mOne.setText("今日新增");
            mTwo.setText("本周新增");
            mThree.setText("本月新增");
            mFour.setText("当年新增");
            //团队新增待开发数据概览
            getTeamNewData("AchievementAction_groupNewDataFindAll.action", user_id, "100001");
        } else if ("新增有意向数据对比".equals(sign)) {
            mCenter.setText("新增有意向数据对比");
            mOne.setText("今日新增");
            mTwo.setText("本周新增");
            mThree.setText("本月新增");
            mFour.setText("当年新增");
            //团队新增有意向数据概览
            getTeamNewData("AchievementAction_groupIntentDataFindAll.action", user_id, "100002");
        } else if ("新增已签单数据对比".equals(sign)) {
            mCenter.setText("新增已签单数据对比");
            mOne.setText("今日新增");
            mTwo.setText("本周新增");
            mThree.setText("本月新增");
            mFour.setText("当年新增");
            //团队新增已签单数据概览
            getTeamNewData("AchievementAction_groupUnderwriteDataFindAll.action", user_id, "100003");
        } else if ("新增已收款数据对比".equals(sign)) {
            mCenter.setText("新增已收款数据对比");
            mOne.setText("今日收款");
            mTwo.setText("本周收款");
            mThree.setText("本月收款");
            mFour.setText("当年收款");
            //团队已收款数据概览
            getTeamNewData("AchievementAction_groupGatheringDataFindAll.action", user_id, "100004");
        } else if ("待开发延期数据对比".equals(sign)) {
            mCenter.setText("待开发延期数据对比");
            mOne.setText("延期1月");
            mTwo.setText("延期3月");
            mThree.setText("延期6月");
            mFour.setText("延期1年");
            //团队待开发延期数据概览
            getTeamDelayData("AchievementAction_groupWaitEmpolderDeferData.action", user_id, "100001", "超1月");
        } else if ("有意向延期数据对比".equals(sign)) {
            mCenter.setText("有意向延期数据对比");
            mOne.setText("延期1月");
            mTwo.setText("延期3月");
            mThree.setText("延期6月");
            mFour.setText("延期1年");
            //团队有意向延期数据概览
            getTeamDelayData("AchievementAction_groupIntentDeferData.action", user_id, "100002", "超3月");
        } else if ("已签单延期数据对比".equals(sign)) {
            mCenter.setText("已签单延期数据对比");
            mOne.setText("延期1月");
            mTwo.setText("延期3月");
            mThree.setText("延期6月");
            mFour.setText("延期1年");
            //团队已签单延期数据概览
            getTeamDelayData("AchievementAction_groupUnderwriteDeferData.action", user_id, "100003", "超6月");
        } else if ("待开发失败数据对比".equals(sign)) {
            mCenter.setText("待开发失败数据对比");
            mOne.setText("今日失败");
            mTwo.setText("本周失败");
            mThree.setText("本月失败");
            mFour.setText("当年失败");
            getTeamNewData("AchievementAction_groupWaitEmpolderFailDataFind.action", user_id, "100001");
        } else if ("有意向失败数据对比".equals(sign)) {
            mCenter.setText("有意向失败数据对比");
            mOne.setText("今日失败");
            mTwo.setText("本周失败");
            mThree.setText("本月失败");
            mFour.setText("当年失败");
            getTeamNewData("AchievementAction_groupIntentFailDataFind.action", user_id, "100002");

        } else if ("已签单失败数据对比".equals(sign)) {
            mCenter.setText("已签单失败数据对比");
            mOne.setText("今日失败");
            mTwo.setText("本周失败");
            mThree.setText("本月失败");
            mFour.setText("当年失败");
            getTeamNewData("AchievementAction_groupUnderwriteFailDataFind.action", user_id, "100003");
        }
    }

    /**
     * Requests personal overview rows for one user under the configured corporation id; url
     * selects the server action.
     */
    private void getPersonalData(String url, String user_id) {
        NetworkService.getInstance().getData(user_id, Constants.CORPORATION_ID, url, new NetworkService.OnHttpResponseListener<NewDataResponse>() {
            @Override
            public void onSuccess(final NewDataResponse response) {
                // The listener may be called off the main thread, so view updates are posted
                // through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        // stat 0 means success; any other value shows the server's msg instead of
                        // changing the list.
                        if (response.getStat() == 0) {
                            List<NewDataResponse.NewData> dataList = response.getKey();
                            // Reads the field, not a parameter: "deferred" gets adapter mode 1,
                            // while "new" and "fail" share mode 0.
                            if ("deferred".equals(sign)) {//个人待开发延期数据概览
                                mListView.setAdapter(new OverviewAdapter(OverviewTableActivity.this, 1, dataList));
                            } else {
                                mListView.setAdapter(new OverviewAdapter(OverviewTableActivity.this, 0, dataList));
                            }
                        } else {
                            //接口返回错误信息的情况
                            Utils.shortToast(OverviewTableActivity.this, response.getMsg());
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception error, String msg) {
                // A network failure only shows a toast, and the list keeps whatever adapter it
                // had.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //提示网络异常
                        Utils.shortToast(OverviewTableActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }

    /**
     * Team variant that adds the department id and level from Constants and always renders rows
     * with adapter mode 2.
     */
    private void getTeamNewData(String url, String user_id, final String BIZ_CHANCE_TYPE_ID) {
        NetworkService.getInstance().groupNewData(url, user_id, BIZ_CHANCE_TYPE_ID, Constants.CORPORATION_ID, Constants.DEPARTMENT_ID, Constants.LEVER, new NetworkService.OnHttpResponseListener<NewDataResponse>() {
            @Override
            public void onSuccess(final NewDataResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        if (response.getStat() == 0) {
                            List<NewDataResponse.NewData> dataList = response.getKey();
                            mListView.setAdapter(new OverviewAdapter(OverviewTableActivity.this, 2, dataList));
                        } else {
                            //接口返回错误信息的情况
                            Utils.shortToast(OverviewTableActivity.this, response.getMsg());
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception error, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //提示网络异常
                        Utils.shortToast(OverviewTableActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }

    /**
     * Like getTeamNewData, but it also sends INTIME, the overdue threshold chosen in init, and
     * renders with adapter mode 3.
     */
    private void getTeamDelayData(String url, String user_id, final String BIZ_CHANCE_TYPE_ID, String INTIME) {
        NetworkService.getInstance().groupDelayData(url, user_id, BIZ_CHANCE_TYPE_ID, INTIME, Constants.CORPORATION_ID, Constants.DEPARTMENT_ID, Constants.LEVER, new NetworkService.OnHttpResponseListener<NewDataResponse>() {
            @Override
            public void onSuccess(final NewDataResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);

                        if (response.getStat() == 0) {
                            List<NewDataResponse.NewData> dataList = response.getKey();
                            mListView.setAdapter(new OverviewAdapter(OverviewTableActivity.this, 3, dataList));
                        } else {
                            //接口返回错误信息的情况
                            Utils.shortToast(OverviewTableActivity.this, response.getMsg());
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception error, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //提示网络异常
                        Utils.shortToast(OverviewTableActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }

    /**
     * Both header icons route here and are told apart by view id.
     */
    @OnClick({R.id.iv_left, R.id.iv_change})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_change:
                //横竖屏切换（未指定方向时按竖屏算，切到横屏）
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
        }
    }
}
