/*
 * Lets the current user file a leave request: a leave type fetched from the server, a start and
 * end time from a shared date picker, and a reason. Each pick is kept in a view or field, and the
 * confirm button reads them back, checks that none is empty and uploads them together with the
 * user, department and company ids from Constants. A successful upload opens the leave history
 * screen and closes this one; the history screen can also be opened directly.
 */
package com.galdelio.eight.module.manage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.response.LeaveResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.utils.emoji.FilterEmojiEditText;
import com.galdelio.eight.common.view.CommonDialog;
import com.galdelio.eight.common.view.DateDialog;
import com.galdelio.eight.module.manage.adapter.LeaveTypeAdapter;

import java.text.SimpleDateFormat;
import java.util.List;

public class LeaveActivity extends BaseBlueActivity {


    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.tv_right)
    TextView mRight;
    @BindView(R.id.tv_leave_type)
    TextView mType;
    @BindView(R.id.tv_start_time)
    TextView mStartTime;
    @BindView(R.id.tv_end_time)
    TextView mEndTime;
    @BindView(R.id.et_reason)
    FilterEmojiEditText mReason;

    /**
     * Null until a leave type is picked; submission is refused while it is empty.
     */
    private String leave_type_id;

    /**
     * Format used for both time labels, so the times are uploaded as this text and not as
     * timestamps.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Created on the first date tap and reused afterwards; only its callback changes between the
     * start and end fields.
     */
    private DateDialog dateDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        // The title bar shows the company name instead of a screen title.
        mCenter.setText(Constants.CORPORATION_NAME);
        mRight.setText(getString(R.string.ok));
    }

    @OnClick({R.id.iv_left, R.id.ll_leave_history, R.id.rl_leave_type, R.id.rl_start_time, R.id.rl_end_time, R.id.tv_right})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_leave_history:
                startActivity(new Intent(this, LeaveHistoryActivity.class));
                break;
            case R.id.rl_leave_type:
                // The list is fetched again on every tap and is not cached. On stat 0 with entries
                // it opens a new picker; otherwise it shows no_data or the server's message.
                NetworkService.getInstance().getLeaveType(new NetworkService.OnHttpResponseListener<LeaveResponse>() {
                    @Override
                    public void onSuccess(final LeaveResponse response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (response.getStat() == 0) {
                                    List<LeaveResponse.Leave> leaveList = response.getKey();
                                    if (leaveList.size() > 0) {
                                        showLeaveTypeDialog(leaveList);
                                    } else {
                                        Utils.shortToast(LeaveActivity.this, getString(R.string.no_data));
                                    }
                                } else {
                                    Utils.shortToast(LeaveActivity.this, response.getMsg());
                                }

                            }
                        });

                    }

                    @Override
                    public void onFailure(Exception error, String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.shortToast(LeaveActivity.this, getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });

                break;
            case R.id.rl_start_time:
                // The string tells the shared callback which label to fill.
                showDateDialog("start");
                break;
            case R.id.rl_end_time:
                showDateDialog("end");
                break;
            case R.id.tv_right:
                String startTime = mStartTime.getText().toString().trim();
                String endTime = mEndTime.getText().toString().trim();
                String reason = mReason.getText().toString().trim();
                // All four values must be non-empty, and a single generic cant_be_null toast
                // covers whichever one is missing. Start and end are sent exactly as the formatted
                // label text.
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime) && !TextUtils.isEmpty(reason) && !TextUtils.isEmpty(leave_type_id)) {
                    progressBar.setVisibility(View.VISIBLE);
                    // Progress is shown before the upload and hidden in both callbacks; a failure
                    // shows the generic network string and ignores error and msg.
                    NetworkService.getInstance().uploadLeave(Constants.USER_ID, leave_type_id, startTime, endTime, Constants.DEPARTMENT_ID, reason, Constants.CORPORATION_ID, new NetworkService.OnHttpResponseListener<BaseResponse>() {
                        @Override
                        public void onSuccess(final BaseResponse response) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                    // Stat 0 opens the history list and closes this form. Any
                                    // other stat leaves the form filled in and shows the server's
                                    // message.
                                    if (response.getStat() == 0) {
                                        startActivity(new Intent(LeaveActivity.this, LeaveHistoryActivity.class));
                                        finish();
                                    } else {
                                        Utils.shortToast(LeaveActivity.this, response.getMsg());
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
                                    Utils.shortToast(LeaveActivity.this, getString(R.string.network_isnot_available));
                                }
                            });
                        }
                    });
                } else {
                    Utils.shortToast(this, getString(R.string.cant_be_null));
                }

                break;
        }
    }

    /**
     * Opens the date picker for "start" or "end". Any other string still opens it, but a picked
     * time then changes neither label.
     */
    public void showDateDialog(final String type) {

        DateDialog.Callback startTimeCallback = new DateDialog.Callback() {
            @Override
            public void onDateCallback(long timeStamp) {
                StringBuilder startTimeBuilder = new StringBuilder();
                // The callback's timeStamp is multiplied by 1000 before formatting, so it is taken
                // as seconds: for example 60 becomes 60000 ms, which is one minute after the epoch
                // in the device's time zone.
                startTimeBuilder.append(simpleDateFormat.format(timeStamp * 1000));

                if ("start".equals(type)) {
                    mStartTime.setText(startTimeBuilder.toString());
                } else if ("end".equals(type)) {
                    mEndTime.setText(startTimeBuilder.toString());
                }
            }
        };

        // The callback is swapped on every call because the dialog is reused, so the most recent
        // tap decides which label the next pick fills.
        if (dateDialog == null) {
            dateDialog = new DateDialog(this, startTimeCallback);
        } else {
            dateDialog.setCallback(startTimeCallback);
        }
        dateDialog.show();

    }

    private void showLeaveTypeDialog(final List<LeaveResponse.Leave> leaveList) {
        final Dialog mLeaveTypeDialog = CommonDialog.BottomDialog(this, R.layout.dialog_job_editor, true);
        // Unlike the pickers in JobEditorActivity, this one is shown as soon as it is built, and a
        // new dialog is made for every fetch.
        mLeaveTypeDialog.show();
        ListView mListView = (ListView) mLeaveTypeDialog.findViewById(R.id.listView);
        mListView.setAdapter(new LeaveTypeAdapter(this, 0, leaveList));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The dialog is closed first, then the label and the id are set from the same list
                // entry, so the two always match.
                mLeaveTypeDialog.dismiss();
                mType.setText(leaveList.get(i).getLEAVE_TYPE_NAME());
                leave_type_id = leaveList.get(i).getLEAVE_TYPE_ID();
            }
        });
    }
}
