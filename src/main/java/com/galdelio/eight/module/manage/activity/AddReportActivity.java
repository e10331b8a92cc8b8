/*
 * Runs the screen that creates or edits a daily, weekly or monthly work report and its single
 * picture attachment. init() reads the report type, edit flag, report id and any existing
 * attachment from the launching intent, shows the matching date fields and fills the form. The
 * date fields are prefilled from today, and the pickers open only while the repair option is
 * checked. Taking or picking a picture returns through onActivityResult to uploadAtta, which
 * encodes and uploads it on a worker thread and records the server's attachment id for deleting.
 * Saving goes through a confirm dialog to the upload method for the type, and leaving with unsaved
 * content can delete the report on the server.
 */
package com.galdelio.eight.module.manage.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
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
import com.galdelio.eight.common.response.AttaResponse;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.response.ReportDetailResponse;
import com.galdelio.eight.common.response.ReportResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.utils.emoji.FilterEmojiEditText;
import com.galdelio.eight.common.view.CommonDialog;
import com.galdelio.eight.common.view.DateDialog;
import com.galdelio.eight.module.friends.picture.PictureUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddReportActivity extends BaseBlueActivity {

    @BindView(R.id.tv_date)
    TextView mDate;
    @BindView(R.id.tv_start_time)
    TextView mStartTime;
    @BindView(R.id.tv_end_time)
    TextView mEndTime;
    @BindView(R.id.rb_today)
    RadioButton mToday;
    @BindView(R.id.rb_repair)
    RadioButton mRepair;
    @BindView(R.id.et_work_summary)
    FilterEmojiEditText mSummary;
    @BindView(R.id.et_work_plan)
    FilterEmojiEditText mPlan;
    @BindView(R.id.et_work_problem)
    FilterEmojiEditText mProblem;
    @BindView(R.id.et_feedback)
    FilterEmojiEditText mFeedback;
    @BindView(R.id.iv_upload_pic)
    ImageView mUploadPic;
    @BindView(R.id.iv_upload_attachment)
    ImageView mUploadAttachment;
    @BindView(R.id.iv_delete)
    ImageView mDelete;
    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.tv_right)
    TextView mRight;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ll_date)
    LinearLayout mLLDate;
    @BindView(R.id.ll_start_time)
    LinearLayout mLLStart;
    @BindView(R.id.ll_end_time)
    LinearLayout mLLEnd;

    /**
     * These localized strings are both title text and type keys: the "sign" extra must equal one
     * of them exactly, and tv_right and init() branch on that match.
     */
    @BindString(R.string.daily_report)
    String daily;
    @BindString(R.string.weekly_report)
    String weekly;
    @BindString(R.string.monthly_report)
    String monthly;
    @BindString(R.string.save)
    String save;
    @BindString(R.string.add)
    String add;

    /**
     * Report type taken from the "sign" extra; it is compared by equals against daily, weekly and
     * monthly.
     */
    private String mType;
    /**
     * Server action name that exit() passes to deleteDaily; init() sets it per type, so it stays
     * null if the type matched none.
     */
    private String url;
    /**
     * Name of the id parameter sent with url on delete; it pairs with url per type, e.g.
     * "WEEKLY_ID" with the week delete action.
     */
    private String id;
    private String summary;
    private String plan;
    private String problem;
    private String feedback;
    /**
     * Sent as "0" for today or "1" for repair; if neither radio button is checked it keeps its
     * last value, starting at null.
     */
    private String state = null;
    /**
     * Server id of the picture shown in mUploadPic; iv_delete does nothing while it is null, and a
     * successful upload replaces it.
     */
    private String daily_id;
    /**
     * Only the exact value "edit" counts; it prefills the form, shows the delete icon for an
     * existing picture, and makes back finish without the discard dialog.
     */
    private String edit;
    /**
     * Absolute path of the file the camera writes to; it is saved in onSaveInstanceState so a
     * TAKE_PICTURE result can still find the file after the activity is recreated.
     */
    private String cameraPath;
    private int position;//日报里面图片所在的位置

    /**
     * Set once in init() and never refreshed, so both the prefill and the rb_today reset use the
     * moment the screen opened.
     */
    private Calendar calendar;
    /**
     * Created on first use and reused; showDateDialog swaps in a new callback each time so the
     * chosen date lands in the field tapped last.
     */
    private DateDialog dateDialog = null;

    /**
     * Attachments passed in as "DAILY" and returned as "sign" on save; only index 0 is displayed,
     * and delete empties the list rather than removing one entry.
     */
    private List<ReportResponse.Report.DAILY_ACCESSORYEntity> daily_accessory;
    /**
     * Report id sent with every save, upload and delete; uploadAtta does nothing while it is null,
     * and in edit mode it is replaced by the id in the report detail.
     */
    private String mReportId;

    /**
     * Request codes: CAMERA for the permission request, TAKE_PICTURE and CHOOSE_PICTURE for the
     * results handled in onActivityResult.
     */
    private static final int CAMERA = 10;
    private static final int TAKE_PICTURE = 11;
    private static final int CHOOSE_PICTURE = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before init() so that a camera result arriving after recreation still has the
        // target file path.
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString("CameraPath");
        }
        setContentView(R.layout.activity_add_report);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        calendar = Calendar.getInstance();
        // intent is inherited from the base class, so it must hold the launching intent before
        // init() runs.
        mType = intent.getStringExtra("sign");
        edit = intent.getStringExtra("edit");
        //拿到要编辑的实体类
        ReportDetailResponse.ReportDetail report = (ReportDetailResponse.ReportDetail) intent.getSerializableExtra("select_result");
        // A draft id from the caller; exit() treats a non-empty id as unsaved work and deletes
        // that report on discard.
        mReportId = intent.getStringExtra("sth_id");
        daily_accessory = (List) intent.getSerializableExtra("DAILY");
        position = intent.getIntExtra("position", -1);
        mRight.setText(save);
        // Month is zero-based in Calendar, hence the +1; "%02d" pads, so month 3 day 5 gives
        // "-03-05".
        mDate.setText(calendar.get(Calendar.YEAR) + "-" + String.format("%02d", calendar.get(Calendar.MONTH) + 1)
                + "-" + String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)));
        // With an existing attachment, only the first is loaded, backslashes in its path become
        // slashes for the URL, and the upload icon is hidden so there is at most one picture.
        if (daily_accessory != null && daily_accessory.size() > 0) {
            Glide.with(this).load(NetworkService.httpurl + daily_accessory.get(0).getDAILY_PATH().replace("\\", "/")).into(mUploadPic);
            daily_id = daily_accessory.get(0).getDAILY_ID();
            mUploadAttachment.setVisibility(View.GONE);
            if ("edit".equals(edit)) {
                mDelete.setVisibility(View.VISIBLE);
            }
        }
        if (daily.equals(mType)) {
            mLLDate.setVisibility(View.VISIBLE);
            mLLStart.setVisibility(View.GONE);
            mLLEnd.setVisibility(View.GONE);
            mCenter.setText(add + daily);
            url = "BulletinAction_bulletinDayDelete.action";
            id = "JOURNAL_ID";
            // Edit mode dereferences report, so a caller passing "edit" must also pass
            // "select_result"; the detail's own id replaces the "sth_id" extra.
            if ("edit".equals(edit)) {
                mDate.setText(report.getJOURNAL_TIME());
                mSummary.setText(report.getINTRADAY_WORK_CONTENT());
                mPlan.setText(report.getMORROW_WORK_ARRANGED());
                mProblem.setText(report.getENCOUNTER_ISSUE());
                mFeedback.setText(report.getATTITUDE());
                mReportId = report.getJOURNAL_ID();
            }
        } else if (weekly.equals(mType)) {
            mLLDate.setVisibility(View.GONE);
            mLLStart.setVisibility(View.VISIBLE);
            mLLEnd.setVisibility(View.VISIBLE);
            mCenter.setText(add + weekly);
            url = "BulletinAction_bulletinWeekDelete.action";
            id = "WEEKLY_ID";
            long endTime = calendar.getTimeInMillis();
            // 604800000 ms is 7 × 24 × 60 × 60 × 1000, so the week starts exactly seven days
            // before the moment in calendar.
            long startTime = endTime - 604800000;
            mStartTime.setText(simpleDateFormat.format(startTime));
            mEndTime.setText(simpleDateFormat.format(endTime));
            if ("edit".equals(edit)) {
                mStartTime.setText(report.getSTART_TIME());
                mEndTime.setText(report.getEND_TIME());
                mSummary.setText(report.getLAST_WORK_SUMMARIZE());
                mPlan.setText(report.getNEXT_WORK_ARRANGED());
                mProblem.setText(report.getENCOUNTER_ISSUE());
                mFeedback.setText(report.getATTITUDE());
                mReportId = report.getWEEKLY_ID();
            }
        } else if (monthly.equals(mType)) {
            mLLDate.setVisibility(View.GONE);
            mLLStart.setVisibility(View.VISIBLE);
            mLLEnd.setVisibility(View.VISIBLE);
            mCenter.setText(add + monthly);
            url = "BulletinAction_bulletinMonthDelete.action";
            id = "MONTH_REPORT_ID";
            // The start is the same day one month back: on the 15th of month 3 the start reads
            // -02-15 and the end reads -03-15; in January the start is December of the year before.
            Calendar start = (Calendar) calendar.clone();
            start.add(Calendar.MONTH, -1);
            mStartTime.setText(simpleDateFormat.format(start.getTime()));
            // The end date is built by hand in the same year-MM-dd form as mDate, while the start
            // goes through simpleDateFormat.
            mEndTime.setText(calendar.get(Calendar.YEAR) + "-" + String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "-" +
                    String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)));
            if ("edit".equals(edit)) {
                mStartTime.setText(report.getSTART_TIME());
                mEndTime.setText(report.getEND_TIME());
                mSummary.setText(report.getULTIMO_WORK_SUMMARIZE());
                mPlan.setText(report.getPROXIMO_WORK_ARRANGED());
                mProblem.setText(report.getENCOUNTER_ISSUE());
                mFeedback.setText(report.getATTITUDE());
                mReportId = report.getMONTH_REPORT_ID();
            }
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_date, R.id.tv_start_time, R.id.tv_end_time, R.id.rb_today, R.id.iv_delete,
            R.id.iv_upload_attachment, R.id.tv_right})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                // In edit mode leaving never deletes anything; otherwise exit() decides whether to
                // ask before discarding.
                if ("edit".equals(edit)) {
                    finish();
                } else {
                    exit();
                }
                break;
            case R.id.rb_today:
                // Resets every date field to the day init() ran, redoing the same seven-day or
                // one-month start as init() for the weekly and monthly types.
                mDate.setText(calendar.get(Calendar.YEAR) + "-" + String.format("%02d", calendar.get(Calendar.MONTH) + 1)
                        + "-" + String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)));
                if (weekly.equals(mType)) {
                    long endTime = calendar.getTimeInMillis();
                    long startTime = endTime - 604800000;
                    mStartTime.setText(simpleDateFormat.format(startTime));
                    mEndTime.setText(simpleDateFormat.format(endTime));
                } else if (monthly.equals(mType)) {
                    Calendar start = (Calendar) calendar.clone();
                    start.add(Calendar.MONTH, -1);
                    mStartTime.setText(simpleDateFormat.format(start.getTime()));
                    mEndTime.setText(calendar.get(Calendar.YEAR) + "-" + String.format("%02d", calendar.get(Calendar.MONTH) + 1) + "-" +
                            String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH)));
                }
                break;
            case R.id.tv_date:
                // Dates are editable only for a repair report; with "today" checked a tap on a
                // date field is ignored.
                if (mRepair.isChecked()) {
                    showDateDialog("date");
                }
                break;
            case R.id.tv_start_time:
                if (mRepair.isChecked()) {
                    showDateDialog("start");
                }
                break;
            case R.id.tv_end_time:
                if (mRepair.isChecked()) {
                    showDateDialog("end");
                }
                break;
            case R.id.iv_delete:
                // Nothing is sent until an attachment id exists, either from the "DAILY" extra or
                // from a successful upload.
                if (daily_id != null) {
                    NetworkService.getInstance().deletePic(daily_id, new NetworkService.OnHttpResponseListener<BaseResponse>() {
                        @Override
                        public void onSuccess(final BaseResponse response) {
                            // The listener's results are posted with runOnUiThread because they
                            // change views and show toasts.
                            AddReportActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.shortToast(AddReportActivity.this, response.getMsg());
                                    // Only status 0 counts as success; then the picture is
                                    // cleared, the upload icon returns, and the list handed back
                                    // on save becomes empty.
                                    if (response.getStat() == 0) {
                                        mUploadPic.setImageResource(0);
                                        mDelete.setVisibility(View.GONE);
                                        mUploadAttachment.setVisibility(View.VISIBLE);
                                        if (daily_accessory != null) {
                                            daily_accessory.clear();
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(Exception error, String msg) {
                            AddReportActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.shortToast(AddReportActivity.this, getString(R.string.network_isnot_available));
                                }
                            });
                        }
                    });
                }
                break;
            case R.id.iv_upload_attachment:
                // Both camera and storage read permission are needed; if either is missing they
                // are requested under CAMERA and the chooser is not shown on this tap.
                if (!Utils.hasPermission(Manifest.permission.CAMERA) ||
                        !Utils.hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    requestPermission(CAMERA, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {
                    showDialog();
                }
                break;
            case R.id.tv_right:
                // Dates are captured as final locals here, while summary, plan, problem and
                // feedback are fields that exit() also overwrites.
                final String date = mDate.getText().toString().trim();
                final String startTime = mStartTime.getText().toString().trim();
                final String endTime = mEndTime.getText().toString().trim();
                summary = mSummary.getText().toString().trim();
                plan = mPlan.getText().toString().trim();
                problem = mProblem.getText().toString().trim();
                feedback = mFeedback.getText().toString().trim();
                if (mToday.isChecked()) {
                    state = "0";
                } else if (mRepair.isChecked()) {
                    state = "1";
                }
                // Summary and plan are required; problem and feedback may be empty, and break
                // skips the confirm dialog.
                if (TextUtils.isEmpty(summary) || TextUtils.isEmpty(plan)) {
                    Utils.shortToast(this, getString(R.string.cant_be_null));
                    break;
                }
                {
                    // The block only scopes the dialog; the upload starts only after tv_confirm,
                    // and tv_cancel just closes it.
                    final Dialog mDialog = CommonDialog.CenterDialog(this, R.layout.dialog_logout, true);
                    mDialog.show();
                    ((TextView) mDialog.findViewById(R.id.tv_info)).setText("确定提交吗？");
                    mDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                            // mType equals exactly one of the three labels after init(), so one
                            // upload runs; an unknown type sends nothing.
                            if (mType.equals(daily)) {
                                uploadDaily(date, summary, plan, problem, feedback, state);
                            } else if (mType.equals(weekly)) {
                                uploadWeekly(startTime, endTime, summary, plan, problem, feedback, state);
                            } else if (mType.equals(monthly)) {
                                uploadMonthly(startTime, endTime, summary, plan, problem, feedback, state);
                            }
                        }
                    });
                    mDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Reads the four text fields into the shared fields, then either finishes at once or asks
     * before discarding.
     */
    private void exit() {
        summary = mSummary.getText().toString().trim();
        plan = mPlan.getText().toString().trim();
        problem = mProblem.getText().toString().trim();
        feedback = mFeedback.getText().toString().trim();
        // A non-empty report id counts as unsaved work even with empty text, since a server-side
        // report may already exist for it.
        if (!TextUtils.isEmpty(summary) || !TextUtils.isEmpty(plan) || !TextUtils.isEmpty(problem)
                || !TextUtils.isEmpty(feedback) || !TextUtils.isEmpty(mReportId)) {
            final Dialog mDialog = CommonDialog.CenterDialog(this, R.layout.dialog_logout, true);
            mDialog.show();
            ((TextView) mDialog.findViewById(R.id.tv_info)).setText("已添加数据，确定放弃吗");
            mDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    // Discarding deletes the report on the server using the url and id name chosen
                    // in init() for this type.
                    NetworkService.getInstance().deleteDaily(Constants.CORPORATION_ID, Constants.USER_ID, id, mReportId,
                            url, new NetworkService.OnHttpResponseListener<BaseResponse>() {
                                @Override
                                public void onSuccess(BaseResponse response) {
                                    // The screen closes only on status 0; on any other status it
                                    // stays open.
                                    if (response.getStat() == 0) {
                                        finish();
                                    }
                                }

                                @Override
                                public void onFailure(Exception error, String msg) {
                                }
                            });
                }
            });
            mDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        } else {
            // Nothing was typed and no report id exists, so there is nothing to delete.
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the left toolbar icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("edit".equals(edit)) {
                finish();
            } else {
                exit();
            }
            // Returning true consumes the key so the default back handling does not also finish
            // the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showDialog() {
        // Bottom sheet with take, choose and cancel; each action closes it.
        final Dialog dialog = CommonDialog.BottomDialog(this, R.layout.dialog_choose_picture, true);
        dialog.show();
        dialog.findViewById(R.id.tv_take_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCamera();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_choose_picture).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent;
                // Below KitKat a generic content picker filtered to images is used; from KitKat on
                // the picker reads the shared images collection directly.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                } else {
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                }
                startActivityForResult(intent, CHOOSE_PICTURE);
            }
        });
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored, leaving the current picture unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE:
                    // A null uri tells uploadAtta to read the file at cameraPath written by the
                    // camera.
                    uploadAtta(null);
                    break;
                case CHOOSE_PICTURE:
                    // A picker result without data is dropped silently.
                    if (data != null) {
                        Uri uri = data.getData();
                        uploadAtta(uri);
                    }
                    break;
            }
        }
    }

    private void uploadAtta(final Uri uri) {
        // Uploads are bound to a report id; without one, the chosen picture is discarded with no
        // message.
        if (mReportId != null) {
            progressBar.setVisibility(View.VISIBLE);
            // Decoding, compressing and base64 encoding run on a new thread to keep them off the
            // UI thread, and results come back through runOnUiThread.
            new Thread(new Runnable() {
                private String base64;

                @Override
                public void run() {
                    try {
                        // Camera pictures are compressed from the file path; picked pictures are
                        // decoded from the uri first and then compressed.
                        if (uri == null) {
                            File file = new File(cameraPath);
                            Bitmap bitmap = Utils.compressImage(file.getPath());
                            base64 = Utils.bitmapToBase64(bitmap);
                        } else {
                            Bitmap bitmap = Utils.uriToBitmap(AddReportActivity.this, uri);
                            Bitmap compresspic = Utils.compressImageBitmap(bitmap);
                            base64 = Utils.bitmapToBase64(compresspic);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // On any decode failure an empty string is still uploaded, and the server
                        // response decides what the user sees.
                        base64 = "";
                    }
                    NetworkService.getInstance().uploadAtta(base64, mReportId, new NetworkService.OnHttpResponseListener<AttaResponse>() {
                        @Override
                        public void onSuccess(final AttaResponse response) {
                            AddReportActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                    Utils.shortToast(AddReportActivity.this, response.getMsg());
                                    // Status 0 with at least one row is needed; only the first row
                                    // is used.
                                    if (response.getStat() == 0) {
                                        List<AttaResponse.Atta> rows = response.getKey();
                                        if (rows.size() > 0) {
                                            AttaResponse.Atta atta = rows.get(0);
                                            // Storing the new id lets iv_delete remove the picture
                                            // that was just uploaded.
                                            daily_id = atta.getDAILY_ID();
                                            mDelete.setVisibility(View.VISIBLE);
                                            mUploadAttachment.setVisibility(View.GONE);
                                            Glide.with(AddReportActivity.this).load(NetworkService.httpurl
                                                    + atta.getDAILY_PATH().replace("\\", "/")).into(mUploadPic);
                                            ReportResponse.Report.DAILY_ACCESSORYEntity entity = new ReportResponse.Report.DAILY_ACCESSORYEntity();
                                            entity.setDAILY_ID(atta.getDAILY_ID());
                                            entity.setDAILY_PATH(atta.getDAILY_PATH());
                                            // A delete empties the list, so the upload becomes the
                                            // one attachment returned to the caller on save.
                                            if (daily_accessory == null) {
                                                daily_accessory = new ArrayList<>();
                                            }
                                            daily_accessory.add(entity);
                                            System.gc();
                                        } else {
                                            Utils.shortToast(AddReportActivity.this, getString(R.string.no_data));
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(Exception error, String msg) {
                            AddReportActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                    Utils.shortToast(AddReportActivity.this, getString(R.string.network_isnot_available));
                                }
                            });
                        }
                    });
                }
            }).start();
        }
    }

    private void startCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The intent is only sent if some app can handle image capture; otherwise the tap does
        // nothing.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            File cameraFile = PictureUtils.createCameraFile(this);
            // The path is kept before launching because the camera result carries no data for
            // EXTRA_OUTPUT, and onActivityResult relies on cameraPath.
            cameraPath = cameraFile.getAbsolutePath();
            String authority = getPackageName() + ".provider";
            Uri cameraUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cameraUri = FileProvider.getUriForFile(this, authority, cameraFile);
            } else {
                cameraUri = Uri.fromFile(cameraFile);
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(cameraIntent, TAKE_PICTURE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate; the key "CameraPath" must match there.
        outState.putString("CameraPath", cameraPath);
    }

    /**
     * 日报的保存
     */
    private void uploadDaily(String date, String summary, String plan, String problem, String feedback, String state) {
        progressBar.setVisibility(View.VISIBLE);
        // NetworkService takes these values by position, and the order differs among the three
        // report methods, so check each signature before reordering.
        NetworkService.getInstance().uploadDayReport(Constants.USER_ID, Constants.CORPORATION_ID,
                summary, plan, feedback, problem, date, mReportId, state,
                new NetworkService.OnHttpResponseListener<BaseResponse>() {
                    @Override
                    public void onSuccess(final BaseResponse response) {
                        AddReportActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                Utils.shortToast(AddReportActivity.this, response.getMsg());
                                // On success the caller gets the type label as "select_result" and
                                // the attachment list, possibly null, as "sign", the reverse of
                                // how "sign" is used on input.
                                if (response.getStat() == 0) {
                                    Intent intent = new Intent();
                                    intent.putExtra("select_result", daily);
                                    intent.putExtra("sign", (Serializable) daily_accessory);
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception error, String msg) {
                        AddReportActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                Utils.shortToast(AddReportActivity.this, getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });
    }

    /**
     * 周报的保存
     */
    private void uploadWeekly(String startTime, String endTime, String summary, String plan, String problem, String feedback, String state) {
        progressBar.setVisibility(View.VISIBLE);
        // Here state comes right after the corporation id and the report id is last, unlike the
        // daily and monthly calls.
        NetworkService.getInstance().uploadWeekReport(Constants.USER_ID, Constants.CORPORATION_ID, state,
                summary, plan, feedback, problem, startTime, endTime, mReportId, new NetworkService.OnHttpResponseListener<BaseResponse>() {
                    @Override
                    public void onSuccess(final BaseResponse response) {
                        AddReportActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                Utils.shortToast(AddReportActivity.this, response.getMsg());
                                if (response.getStat() == 0) {
                                    Intent intent = new Intent();
                                    intent.putExtra("select_result", weekly);
                                    intent.putExtra("sign", (Serializable) daily_accessory);
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception error, String msg) {
                        AddReportActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                Utils.shortToast(AddReportActivity.this, getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });
    }

    /**
     * 月报的保存
     */
    private void uploadMonthly(String startTime, String endTime, String summary, String plan, String problem, String feedback, String state) {
        progressBar.setVisibility(View.VISIBLE);
        // Here state and report id follow the end date, a different order from the daily and
        // weekly calls.
        NetworkService.getInstance().uploadMonthReport(Constants.USER_ID, Constants.CORPORATION_ID,
                summary, plan, feedback, problem, startTime, endTime, state, mReportId, new NetworkService.OnHttpResponseListener<BaseResponse>() {
                    @Override
                    public void onSuccess(final BaseResponse response) {
                        AddReportActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                Utils.shortToast(AddReportActivity.this, response.getMsg());
                                if (response.getStat() == 0) {
                                    Intent intent = new Intent();
                                    intent.putExtra("select_result", monthly);
                                    intent.putExtra("sign", (Serializable) daily_accessory);
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception error, String msg) {
                        AddReportActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                Utils.shortToast(AddReportActivity.this, getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });
    }

    public void showDateDialog(final String type) {
        DateDialog.Callback callback = new DateDialog.Callback() {
            @Override
            public void onDateCallback(long timeStamp) {
                StringBuilder time = new StringBuilder();
                // The callback's value is multiplied by 1000 before formatting, so it is taken as
                // seconds, not milliseconds.
                time.append(simpleDateFormat.format(timeStamp * 1000));
                if (type.equals("date")) {
                    mDate.setText(time.toString());
                } else if (type.equals("start")) {
                    mStartTime.setText(time.toString());
                } else if (type.equals("end")) {
                    mEndTime.setText(time.toString());
                }
            }
        };
        // Reusing one dialog keeps it from being rebuilt on each tap; setCallback replaces the
        // target so an older field is never written.
        if (dateDialog == null) {
            dateDialog = new DateDialog(this, callback);
        } else {
            dateDialog.setCallback(callback);
        }
        dateDialog.show();
    }
}
