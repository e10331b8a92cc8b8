/*
 * Shows one daily, weekly or monthly report in read-only form. init reads the report kind, owner
 * id, report id and attachment list from the launching intent, hides the editing controls, then
 * starts the one fetch method that matches the kind. Each fetch method hops to the UI thread,
 * fills the text views from the first returned record, and sets the edit button to open
 * AddReportActivity with that record. The edit button stays visible only when the owner id equals
 * Constants.USER_ID. When the editor returns RESULT_OK, the same fetch runs again and the picture
 * is redrawn; leaving by the back arrow or the back key hands the kind string back to the caller.
 */
package com.galdelio.eight.module.manage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.galdelio.eight.common.response.ReportDetailResponse;
import com.galdelio.eight.common.response.ReportResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.main.activity.ShowSingleBigImageActivity;

import java.io.Serializable;
import java.util.List;

public class ReportDetailActivity extends BaseBlueActivity {

    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.tv_right)
    TextView mRight;
    @BindView(R.id.tv_date)
    TextView mDate;
    @BindView(R.id.ll_date)
    LinearLayout mLLDate;
    @BindView(R.id.tv_start_time)
    TextView mStart;
    @BindView(R.id.ll_start_time)
    LinearLayout mLLStart;
    @BindView(R.id.tv_end_time)
    TextView mEnd;
    @BindView(R.id.ll_end_time)
    LinearLayout mLLEnd;
    @BindView(R.id.et_work_summary)
    EditText mETSummary;
    @BindView(R.id.ll_report_state)
    LinearLayout mLLReport;
    @BindView(R.id.tv_work_summary)
    TextView mTVSummary;
    @BindView(R.id.et_work_plan)
    EditText mETPlan;
    @BindView(R.id.tv_work_plan)
    TextView mTVPlan;
    @BindView(R.id.et_work_problem)
    EditText mETProblem;
    @BindView(R.id.tv_work_problem)
    TextView mTVProblem;
    @BindView(R.id.et_feedback)
    EditText mETFeedback;
    @BindView(R.id.tv_feedback_title)
    TextView mTVFeedback;
    @BindView(R.id.iv_upload_pic)
    ImageView mUploadPic;
    @BindView(R.id.iv_delete)
    ImageView mDelete;
    @BindView(R.id.iv_upload_attachment)
    ImageView mUploadAttachment;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindString(R.string.edit)
    String edit;
    @BindString(R.string.daily_report)
    String daily;
    @BindString(R.string.weekly_report)
    String weekly;
    @BindString(R.string.monthly_report)
    String monthly;

    /**
     * Request code for the editor launch; onActivityResult reloads only when the returning request
     * carries this code.
     */
    private static final int REQUEST_EDIT = 11;
    /**
     * sign is the report-kind label, compared against the daily, weekly and monthly strings to
     * choose the fetch and title and returned to the caller on exit; user_id and journal_id are
     * passed unchanged to every fetch.
     */
    private String sign, user_id, journal_id;
    /**
     * Attachments from the intent; only element 0 is ever shown, and the list is replaced by the
     * editor's result.
     */
    private List<ReportResponse.Report.DAILY_ACCESSORYEntity> daily_accessory;
    /**
     * Defaults to -1 when the intent has no "position"; it is forwarded to the editor only
     * together with a non-empty attachment list.
     */
    private int position;

    /**
     * 查看个人日报周报月报详情
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout also contains the editable fields and attachment controls that init hides for
        // viewing.
        setContentView(R.layout.activity_add_report);
        // Must come before init, because init reads the bound views and the bound strings daily,
        // weekly, monthly and edit, which stay null until this call.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {

        // Only a fetch callback hides the bar again, so if sign matches none of the three labels
        // no fetch starts and the bar stays visible.
        progressBar.setVisibility(View.VISIBLE);
        sign = intent.getStringExtra("sign");
        user_id = intent.getStringExtra("userId");
        journal_id = intent.getStringExtra("sth_id");
        // Unchecked cast; the result is null when the extra is absent, which every later use
        // checks first.
        daily_accessory = (List<ReportResponse.Report.DAILY_ACCESSORYEntity>) intent.getSerializableExtra("select_result");
        position = intent.getIntExtra("position", -1);

        mTVSummary.setVisibility(View.VISIBLE);
        mTVPlan.setVisibility(View.VISIBLE);
        mTVProblem.setVisibility(View.VISIBLE);
        mTVFeedback.setVisibility(View.VISIBLE);
        // The URL is NetworkService.httpurl plus the first path with backslashes turned into
        // slashes, e.g. path "upload\a.jpg" loads httpurl + "upload/a.jpg".
        if (daily_accessory != null && daily_accessory.size() > 0) {
            Glide.with(this)
                    .load(NetworkService.httpurl + daily_accessory.get(0).getDAILY_PATH().replace("\\", "/"))
                    .into(mUploadPic);
        }
        // Viewing mode: the editors, attachment upload button and report-state row are hidden,
        // while the matching TextViews were made visible above.
        mUploadAttachment.setVisibility(View.GONE);
        mETSummary.setVisibility(View.GONE);
        mETPlan.setVisibility(View.GONE);
        mETProblem.setVisibility(View.GONE);
        mETFeedback.setVisibility(View.GONE);
        mLLReport.setVisibility(View.GONE);
        // The label is always set, but the button is hidden for another user's report; it gets a
        // click listener only after a fetch succeeds, so until then tapping it does nothing.
        mRight.setText(edit);
        if (!user_id.equals(Constants.USER_ID)) {
            mRight.setVisibility(View.GONE);
        }

        // Daily reports show a single date row; weekly and monthly ones show start and end rows
        // instead.
        if (daily.equals(sign)) {
            mLLDate.setVisibility(View.VISIBLE);
            mLLStart.setVisibility(View.GONE);
            mLLEnd.setVisibility(View.GONE);

            // The title is the value sp gives for user_id, with user_id also passed as the second
            // argument, followed by "的" and the kind label.
            mCenter.setText(sp.getString(user_id, user_id) + "的" + daily);
            getDayReport();
        } else if (weekly.equals(sign)) {
            mLLDate.setVisibility(View.GONE);
            mLLStart.setVisibility(View.VISIBLE);
            mLLEnd.setVisibility(View.VISIBLE);
            mCenter.setText(sp.getString(user_id, user_id) + "的" + weekly);
            getWeekReport();
        } else if (monthly.equals(sign)) {
            mLLDate.setVisibility(View.GONE);
            mLLStart.setVisibility(View.VISIBLE);
            mLLEnd.setVisibility(View.VISIBLE);
            mCenter.setText(sp.getString(user_id, user_id) + "的" + monthly);
            getMonthReport();
        }

    }

    /**
     * Fetches the daily report for user_id and journal_id and fills the date, summary, plan,
     * problem and feedback views from the first record.
     */
    private void getDayReport() {
        NetworkService.getInstance().getDayReport(user_id, journal_id, new NetworkService.OnHttpResponseListener<ReportDetailResponse>() {
            @Override
            public void onSuccess(final ReportDetailResponse response) {
                // The listener's views are only touched inside runOnUiThread, whatever thread
                // NetworkService calls back on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        // A stat of 0 counts as success; any other value shows the server's
                        // message and leaves the views as they were.
                        if (0 == response.getStat()) {
                            List<ReportDetailResponse.ReportDetail> list = response.getKey();
                            // An empty record list shows the no-data toast and leaves the edit
                            // button without a new listener.
                            if (list.size() > 0) {
                                final ReportDetailResponse.ReportDetail reportDetail = list.get(0);
                                mDate.setText(reportDetail.getJOURNAL_TIME());
                                mTVSummary.setText(reportDetail.getINTRADAY_WORK_CONTENT());
                                mTVPlan.setText(reportDetail.getMORROW_WORK_ARRANGED());
                                mTVProblem.setText(reportDetail.getENCOUNTER_ISSUE());
                                mTVFeedback.setText(reportDetail.getATTITUDE());
                                // Each successful fetch replaces the listener, so after an edit
                                // and reload the button carries the freshly loaded record.
                                mRight.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(ReportDetailActivity.this, AddReportActivity.class);
                                        intent.putExtra("sign", daily);
                                        intent.putExtra("select_result", reportDetail);
                                        intent.putExtra("edit", "edit");
                                        // The attachment list and position are added only when
                                        // there is at least one attachment.
                                        if (daily_accessory != null && daily_accessory.size() > 0) {
                                            intent.putExtra("DAILY", (Serializable) daily_accessory);
                                            intent.putExtra("position", position);
                                        }
                                        // Started for a result so that onActivityResult can reload
                                        // once the edit is saved.
                                        startActivityForResult(intent, REQUEST_EDIT);
                                    }
                                });
                            } else {
                                Utils.shortToast(ReportDetailActivity.this, getString(R.string.no_data));
                            }
                        } else {
                            Utils.shortToast(ReportDetailActivity.this, response.getMsg());
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception error, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any failure hides the bar and shows the same generic network message.
                        progressBar.setVisibility(View.GONE);
                        Utils.shortToast(ReportDetailActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }

    /**
     * Works like getDayReport, but fills the start and end times and takes the summary and plan
     * from the LAST_WORK_SUMMARIZE and NEXT_WORK_ARRANGED fields.
     */
    private void getWeekReport() {
        NetworkService.getInstance().getWeekReport(user_id, journal_id, new NetworkService.OnHttpResponseListener<ReportDetailResponse>() {
            @Override
            public void onSuccess(final ReportDetailResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        if (0 == response.getStat()) {
                            List<ReportDetailResponse.ReportDetail> list = response.getKey();
                            if (list.size() > 0) {
                                final ReportDetailResponse.ReportDetail reportDetail = list.get(0);
                                mStart.setText(reportDetail.getSTART_TIME());
                                mEnd.setText(reportDetail.getEND_TIME());
                                mTVSummary.setText(reportDetail.getLAST_WORK_SUMMARIZE());
                                mTVPlan.setText(reportDetail.getNEXT_WORK_ARRANGED());
                                mTVProblem.setText(reportDetail.getENCOUNTER_ISSUE());
                                mTVFeedback.setText(reportDetail.getATTITUDE());
                                mRight.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(ReportDetailActivity.this, AddReportActivity.class);
                                        // The editor is told this is a weekly report, matching the
                                        // sign this screen was opened with.
                                        intent.putExtra("sign", weekly);
                                        intent.putExtra("select_result", reportDetail);
                                        intent.putExtra("edit", "edit");
                                        if (daily_accessory != null && daily_accessory.size() > 0) {
                                            intent.putExtra("DAILY", (Serializable) daily_accessory);
                                            intent.putExtra("position", position);
                                        }
                                        startActivityForResult(intent, REQUEST_EDIT);
                                    }
                                });
                            } else {
                                Utils.shortToast(ReportDetailActivity.this, getString(R.string.no_data));
                            }
                        } else {
                            Utils.shortToast(ReportDetailActivity.this, response.getMsg());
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
                        Utils.shortToast(ReportDetailActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }

    /**
     * Works like getWeekReport, but the summary and plan come from the ULTIMO_WORK_SUMMARIZE and
     * PROXIMO_WORK_ARRANGED fields.
     */
    private void getMonthReport() {
        NetworkService.getInstance().getMonthReport(user_id, journal_id, new NetworkService.OnHttpResponseListener<ReportDetailResponse>() {
            @Override
            public void onSuccess(final ReportDetailResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        if (0 == response.getStat()) {
                            List<ReportDetailResponse.ReportDetail> list = response.getKey();
                            if (list.size() > 0) {
                                final ReportDetailResponse.ReportDetail reportDetail = list.get(0);
                                mStart.setText(reportDetail.getSTART_TIME());
                                mEnd.setText(reportDetail.getEND_TIME());
                                mTVSummary.setText(reportDetail.getULTIMO_WORK_SUMMARIZE());
                                mTVPlan.setText(reportDetail.getPROXIMO_WORK_ARRANGED());
                                mTVProblem.setText(reportDetail.getENCOUNTER_ISSUE());
                                mTVFeedback.setText(reportDetail.getATTITUDE());
                                mRight.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(ReportDetailActivity.this, AddReportActivity.class);
                                        // The editor is told this is a monthly report.
                                        intent.putExtra("sign", monthly);
                                        intent.putExtra("select_result", reportDetail);
                                        intent.putExtra("edit", "edit");
                                        if (daily_accessory != null && daily_accessory.size() > 0) {
                                            intent.putExtra("DAILY", (Serializable) daily_accessory);
                                            intent.putExtra("position", position);
                                        }
                                        startActivityForResult(intent, REQUEST_EDIT);
                                    }
                                });
                            } else {
                                Utils.shortToast(ReportDetailActivity.this, getString(R.string.no_data));
                            }
                        } else {
                            Utils.shortToast(ReportDetailActivity.this, response.getMsg());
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
                        Utils.shortToast(ReportDetailActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }

    /**
     * One handler for the back arrow and the picture, told apart by view id.
     */
    @OnClick({R.id.iv_left, R.id.iv_upload_pic})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                Intent resultIntent = new Intent();
                // Same result as the back key: RESULT_OK with the kind label under
                // "select_result", so the caller gets the same reply whichever way the user
                // leaves.
                resultIntent.putExtra("select_result", sign);
                setResult(RESULT_OK, resultIntent);
                finish();
                break;
            case R.id.iv_upload_pic:
                // Tapping the picture does nothing without attachments; otherwise it opens the
                // full-size viewer with the URL built the same way as in init.
                if (daily_accessory != null && daily_accessory.size() > 0) {
                    Intent intent = new Intent(this, ShowSingleBigImageActivity.class);
                    intent.putExtra("sign", "big");
                    intent.putExtra("url", NetworkService.httpurl + daily_accessory.get(0).getDAILY_PATH().replace("\\", "/"));
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so the default back handling cannot finish
        // the screen without setting the result; every other key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("select_result", sign);
            setResult(RESULT_OK, resultIntent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs only after the editor returns RESULT_OK. It reloads the same kind of report, then
     * replaces the attachment list with the one the editor returns under "sign". If none or an
     * empty list comes back (the picture was deleted), mUploadPic is cleared.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed edits change nothing here, so the old text and picture stay.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_EDIT) {
                // The reload is asynchronous, so the picture below is updated before the new text
                // arrives.
                if (daily.equals(sign)) {
                    getDayReport();
                } else if (weekly.equals(sign)) {
                    getWeekReport();
                } else if (monthly.equals(sign)) {
                    getMonthReport();
                }

                daily_accessory = (List<ReportResponse.Report.DAILY_ACCESSORYEntity>) data.getSerializableExtra("sign");
                // The picture is redrawn from the returned list with the same URL rule as in init.
                if (daily_accessory != null && daily_accessory.size() > 0) {
                    Glide.with(this)
                            .load(NetworkService.httpurl + daily_accessory.get(0).getDAILY_PATH().replace("\\", "/"))
                            .into(mUploadPic);
                } else {
                    mUploadPic.setImageDrawable(null);
                }
            }
        }
    }
}
