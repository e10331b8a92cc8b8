/*
 * Screen for viewing and editing a company's attendance rules: shift count and times, repeat days,
 * three yes/no switches, late threshold, check-in range, remarks and company location. init()
 * loads the first stored record through NetworkService.getWorkRestTime, fills the views, and keeps
 * attendance_id and the stored coordinates in fields. Clicks go through onClickView, which changes
 * TEAM and workTime, opens the time, repeat and place pickers, or validates and joins the inputs
 * into server strings for uploadTime. Saving works only after init() has stored an attendance_id,
 * and every network reply is handled on the UI thread through runOnUiThread.
 */
package com.galdelio.eight.module.manage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.response.WorkTimeResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.common.utils.emoji.FilterEmojiEditText;
import com.galdelio.eight.common.view.CommonDialog;
import com.galdelio.eight.common.view.DateDialog;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Description：考勤设置
 */
public class WorkAndRestActivity extends BaseBlueActivity {

    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindColor(R.color.orange)
    int orange;
    @BindColor(R.color.black)
    int black;

    @BindView(R.id.tv_one_time)
    TextView mOneTime;
    @BindView(R.id.ll_one_time)
    LinearLayout llOneTime;

    @BindView(R.id.tv_two_time)
    TextView mTwoTime;
    @BindView(R.id.ll_two_time)
    LinearLayout llTwoTime;

    @BindView(R.id.tv_three_time)
    TextView mThreeTime;
    @BindView(R.id.ll_three_time)
    LinearLayout llThreeTime;

    @BindView(R.id.tv_one_work_time)
    TextView mOneWorkTime;
    @BindView(R.id.tv_one_off_duty)
    TextView mOneOffDuty;
    @BindView(R.id.tv_two_work_time)
    TextView mTwoWorkTime;
    @BindView(R.id.tv_two_off_duty)
    TextView mTwoOffDuty;
    @BindView(R.id.tv_three_work_time)
    TextView mThreeWorkTime;
    @BindView(R.id.tv_three_off_duty)
    TextView mThreeOffDuty;
    @BindView(R.id.tv_right)
    TextView mRight;
    @BindView(R.id.tv_repeat)
    TextView mRepeat;
    @BindView(R.id.et_range)
    FilterEmojiEditText mRange;
    @BindView(R.id.tv_company_address)
    TextView mCompanyAddress;
    @BindView(R.id.switch_work_later)
    Switch switchWorkLater;
    @BindView(R.id.switch_no_sign)
    Switch switchNoSign;
    @BindView(R.id.switch_flex_time)
    Switch switchFlexTime;
    @BindView(R.id.et_serious_late)
    TextView mSeriousLate;
    @BindView(R.id.et_remarks)
    FilterEmojiEditText mRemarks;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindString(R.string.rest_management)
    String mRestManage;
    @BindString(R.string.save)
    String mSave;
    @BindString(R.string.everyday)
    String everyday;
    @BindString(R.string.legal_working_day)
    String workDay;
    @BindString(R.string.legal_holidays)
    String holiday;
    @BindString(R.string.monday_to_friday)
    String mondayToFriday;
    @BindString(R.string.custom)
    String custom;
    @BindString(R.string.monday)
    String monday;
    @BindString(R.string.tuesday)
    String tuesday;
    @BindString(R.string.wednesday)
    String wednesday;
    @BindString(R.string.thursday)
    String thursday;
    @BindString(R.string.friday)
    String friday;
    @BindString(R.string.saturday)
    String saturday;
    @BindString(R.string.sunday)
    String sunday;
    @BindString(R.string.week)
    String week;


    /**
     * Snapshot of the trimmed repeat text, taken each time a repeat dialog opens so that dialog
     * can mark the current choice.
     */
    private String repeat;
    /**
     * Created on the first time pick and reused after that; showDialog only swaps its callback.
     */
    private DateDialog dateDialog;
    /**
     * Chooses which time field the picker result goes to: 1 and 2 are the first shift's start and
     * end, 3 and 4 the second shift's, 5 and 6 the third shift's. Its value of -1 before any row
     * is tapped matches no branch in the callback, so nothing is written.
     */
    private int workTime = -1;
    /**
     * Shift-count code: 0, 1 or 2 for one, two or three shifts. It is the same code the server
     * returns in TEAM and is sent back as a string when saving.
     */
    private int TEAM = 0;
    /**
     * Coordinates string from the loaded record. Saving falls back to it when no new place was
     * picked, and the value "0" counts as no coordinates.
     */
    private String mAddressXY;
    /**
     * Id of the loaded attendance record, set only in init(). Saving is refused while it is null.
     */
    private String attendance_id;

    /**
     * 24-hour hours:minutes format in the device's default time zone, used to turn picker
     * timestamps into text such as "09:30".
     */
    protected SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");

    /**
     * Place returned by PoiSearchActivity; when set, it takes priority over mAddressXY at save
     * time.
     */
    private LatLng location;
    private static final int REQUEST_POI = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_rest);
        // Binding must come before init(), because init() writes to the bound views and reads the
        // bound strings and colours.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        mRight.setText(mSave);
        mCenter.setText(mRestManage);
        // Shows the one-shift layout until the server reply says otherwise.
        llOneTime.setVisibility(View.VISIBLE);
        llTwoTime.setVisibility(View.GONE);
        llThreeTime.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Loads settings for the global company and user ids. Both callbacks post their work to
        // runOnUiThread before touching views.
        NetworkService.getInstance().getWorkRestTime(Constants.CORPORATION_ID,
                Constants.USER_ID, new NetworkService.OnHttpResponseListener<WorkTimeResponse>() {
                    @Override
                    public void onSuccess(final WorkTimeResponse response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                // A stat of 0 marks success; any other value shows the server's
                                // message and leaves the form as it is.
                                if (response.getStat() == 0) {
                                    List<WorkTimeResponse.WorkTime> workTimeList = response.getKey();
                                    // Only the first record in the list is used. An empty list
                                    // shows a no-data toast, and attendance_id stays null, so
                                    // saving is refused later.
                                    if (workTimeList.size() > 0) {
                                        WorkTimeResponse.WorkTime workTime = workTimeList.get(0);
                                        attendance_id = workTime.getATTENDANCE_ID();
                                        String strWorkTime = workTime.getWORK_TIME();
                                        // attendance_id is stored before this check, so a record
                                        // without WORK_TIME can still be saved, but none of its
                                        // other fields are shown.
                                        if (strWorkTime != null) {
                                            // WORK_TIME holds shifts as start-end pairs joined by
                                            // ";", e.g. "09:00-12:00;13:30-18:00" with TEAM "1"
                                            // splits into 09:00/12:00 and 13:30/18:00. The split
                                            // indexes assume the string has as many pairs as TEAM
                                            // says. A TEAM outside "0"–"2" leaves the one-shift
                                            // layout from above.
                                            if (workTime.getTEAM().equals("0")) {
                                                TEAM = 0;
                                                selectOne();
                                                String one[] = strWorkTime.split("-");
                                                mOneWorkTime.setText(one[0]);
                                                mOneOffDuty.setText(one[1]);
                                            } else if (workTime.getTEAM().equals("1")) {
                                                TEAM = 1;
                                                selectTwo();
                                                String shifts[] = strWorkTime.split(";");
                                                String one[] = shifts[0].split("-");
                                                String two[] = shifts[1].split("-");
                                                mOneWorkTime.setText(one[0]);
                                                mOneOffDuty.setText(one[1]);
                                                mTwoWorkTime.setText(two[0]);
                                                mTwoOffDuty.setText(two[1]);
                                            } else if (workTime.getTEAM().equals("2")) {
                                                TEAM = 2;
                                                selectThree();
                                                String shifts[] = strWorkTime.split(";");
                                                String one[] = shifts[0].split("-");
                                                String two[] = shifts[1].split("-");
                                                String three[] = shifts[2].split("-");
                                                mOneWorkTime.setText(one[0]);
                                                mOneOffDuty.setText(one[1]);
                                                mTwoWorkTime.setText(two[0]);
                                                mTwoOffDuty.setText(two[1]);
                                                mThreeWorkTime.setText(three[0]);
                                                mThreeOffDuty.setText(three[1]);
                                            }
                                            // The stored weekday text is shown as it is. At save
                                            // time, text that matches no preset label and has no
                                            // trailing comma is sent back unchanged.
                                            mRepeat.setText(workTime.getWORK_WEEK());
                                            // A flag of "0" means switched on. This is the same
                                            // mapping the save branch uses when it writes "0" for
                                            // a checked switch.
                                            if (workTime.getLASTGOLAST().equals("0")) {
                                                switchWorkLater.setChecked(true);
                                            } else {
                                                switchWorkLater.setChecked(false);
                                            }
                                            if (workTime.getIS_OFFDUDY_KA().equals("0")) {
                                                switchNoSign.setChecked(true);
                                            } else {
                                                switchNoSign.setChecked(false);
                                            }
                                            if (workTime.getFLEXIBLE_TIME().equals("0")) {
                                                switchFlexTime.setChecked(true);
                                            } else {
                                                switchFlexTime.setChecked(false);
                                            }
                                            mSeriousLate.setText(workTime.getOVERDUE_TIME());
                                            mRemarks.setText(workTime.getBAK());
                                            mCompanyAddress.setText(workTime.getCOMPANY_ADDRESS());
                                            // Kept so an unchanged address can be saved without
                                            // picking the place again.
                                            mAddressXY = workTime.getLOCALITY_XY();
                                            mRange.setText(workTime.getSIGN_IN_RANGE());
                                        }
                                    } else {
                                        Utils.shortToast(WorkAndRestActivity.this, getString(R.string.no_data));
                                    }

                                } else {
                                    Utils.shortToast(WorkAndRestActivity.this, response.getMsg());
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
                                Utils.shortToast(WorkAndRestActivity.this, getString(R.string.network_isnot_available));
                            }
                        });
                    }
                });
    }

    @OnClick({R.id.iv_left, R.id.tv_one_time, R.id.tv_two_time, R.id.tv_three_time, R.id.rl_repeat, R.id.rl_one_work_time
            , R.id.rl_one_off_duty, R.id.rl_two_work_time, R.id.rl_two_off_duty, R.id.rl_three_work_time,
            R.id.rl_three_off_duty, R.id.tv_right, R.id.tv_company_address})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_company_address: //公司地址

                // The picked address and LatLng come back in onActivityResult under REQUEST_POI.
                startActivityForResult(new Intent(this, PoiSearchActivity.class), REQUEST_POI);

                break;
            case R.id.tv_right:
                // All six fields are read, but only the ones for the current TEAM are checked and
                // joined. Rows hidden by choosing fewer shifts still hold their text and are
                // ignored.
                String oneWorkTime = mOneWorkTime.getText().toString().trim();  //上班时间
                String oneoffduty = mOneOffDuty.getText().toString().trim(); //下班时间
                String twoWorkTime = mTwoWorkTime.getText().toString().trim();
                String twoOffDuty = mTwoOffDuty.getText().toString().trim();
                String threeWorkTime = mThreeWorkTime.getText().toString().trim();
                String threeOffDuty = mThreeOffDuty.getText().toString().trim();
                String WORK_TIME = null;
                // Builds WORK_TIME in the same format init() parses, e.g. TEAM 1 with 09:00,
                // 12:00, 13:30 and 18:00 gives "09:00-12:00;13:30-18:00". Any missing time in the
                // needed rows stops the save with a toast.
                if (TEAM == 0) {
                    if (TextUtils.isEmpty(oneWorkTime) || TextUtils.isEmpty(oneoffduty)) {
                        Utils.shortToast(this, "上班和下班时间不能为空~");
                        return;
                    }
                    WORK_TIME = oneWorkTime + "-" + oneoffduty;
                } else if (TEAM == 1) {
                    if (TextUtils.isEmpty(oneWorkTime) || TextUtils.isEmpty(oneoffduty) || TextUtils.isEmpty(twoWorkTime) || TextUtils.isEmpty(twoOffDuty)) {
                        Utils.shortToast(this, "上班和下班时间不能为空~");
                        return;
                    }
                    WORK_TIME = oneWorkTime + "-" + oneoffduty + ";" + twoWorkTime + "-" + twoOffDuty;
                } else if (TEAM == 2) {
                    if (TextUtils.isEmpty(oneWorkTime) || TextUtils.isEmpty(oneoffduty) || TextUtils.isEmpty(twoWorkTime) || TextUtils.isEmpty(twoOffDuty)
                            || TextUtils.isEmpty(threeWorkTime) || TextUtils.isEmpty(threeOffDuty)) {
                        Utils.shortToast(this, "上班和下班时间不能为空~");
                        return;
                    }
                    WORK_TIME = oneWorkTime + "-" + oneoffduty + ";" + twoWorkTime + "-" + twoOffDuty + ";" + threeWorkTime
                            + "-" + threeOffDuty;
                }
                String strRepeat = mRepeat.getText().toString().trim();
                String remarks = mRemarks.getText().toString().trim(); //备注
                String strSeriousLate = mSeriousLate.getText().toString().trim(); //严重迟到

                String WORK_WEEK = "";
                // The checks run in order, and the first empty field shows its toast and returns,
                // so no request is sent until every check passes.
                if (TextUtils.isEmpty(strRepeat)) {
                    Utils.shortToast(this, "重复不能为空~");
                    return;
                }
                if (TextUtils.isEmpty(strSeriousLate)) {
                    Utils.shortToast(this, "严重迟到时间不能为空~");
                    return;
                }
                // Preset labels are matched against the localized strings and turned into
                // comma-joined day names. The working-day and Monday-to-Friday presets both give
                // the same five days, and the holiday preset gives Saturday and Sunday.
                if (strRepeat.equals(everyday)) {
                    WORK_WEEK = monday + "," + tuesday + "," + wednesday + "," + thursday + "," + friday + "," + saturday + "," + sunday;
                } else if (strRepeat.equals(workDay)) {
                    WORK_WEEK = monday + "," + tuesday + "," + wednesday + "," + thursday + "," + friday;
                } else if (strRepeat.equals(holiday)) {
                    WORK_WEEK = saturday + "," + sunday;
                } else if (strRepeat.equals(mondayToFriday)) {
                    WORK_WEEK = monday + "," + tuesday + "," + wednesday + "," + thursday + "," + friday;
                } else if (strRepeat.endsWith(",")) {
                    // A list built by the custom dialog loses its trailing comma.
                    WORK_WEEK = strRepeat.substring(0,strRepeat.length()-1);
                } else {
                    // Any other text is sent as it stands.
                    WORK_WEEK = strRepeat;
                }
                // Each switch is sent as "0" when checked and "1" when not, matching how init()
                // reads the same flags.
                String LASTGOLAST;
                if (switchWorkLater.isChecked()) {
                    LASTGOLAST = "0";  //迟到
                } else {
                    LASTGOLAST = "1";
                }

                String IS_OFFDUDY_KA;
                if (switchNoSign.isChecked()) {
                    IS_OFFDUDY_KA = "0"; //下班不打卡
                } else {
                    IS_OFFDUDY_KA = "1";
                }


                String FLEXIBLE_TIME;
                if (switchFlexTime.isChecked()) {
                    FLEXIBLE_TIME = "0"; //允许弹性工作制
                } else {
                    FLEXIBLE_TIME = "1";
                }

                // The range text is taken without trimming, so only a fully empty field is
                // rejected.
                String SIGN_IN_RANGE = mRange.getText().toString();
                if (TextUtils.isEmpty(SIGN_IN_RANGE)) {
                    Utils.shortToast(this, "打卡范围不能为空");
                    return;
                }

                String COMPANY_ADDRESS = mCompanyAddress.getText().toString();
                if (TextUtils.isEmpty(COMPANY_ADDRESS)) {
                    Utils.shortToast(this, "公司地址不能为空");
                    return;
                }

                // A newly picked place is sent as "longitude,latitude" using the doubles' default
                // text, e.g. 116.4 and 39.9 give "116.4,39.9". Without one, the stored string is
                // reused. If it is null or "0", the same address toast is shown and nothing is
                // sent.
                String LOCALITY_XY = null;
                if (location != null) {
                    LOCALITY_XY = location.longitude + "," + location.latitude;
                } else {
                    if (mAddressXY != null && !mAddressXY.equals("0")) {
                        LOCALITY_XY = mAddressXY;
                    } else {
                        Utils.shortToast(this, "公司地址不能为空");
                        return;
                    }
                }

                // Only an existing record, whose id came from init(), is updated here; without one
                // nothing is sent and the user is told so.
                if (attendance_id != null) {
                    // Everything collected above goes in one request, with TEAM turned into its
                    // digit string and the record id so the server can tell which settings to
                    // update.
                    progressBar.setVisibility(View.VISIBLE);
                    NetworkService.getInstance().uploadTime(TEAM + "", Constants.CORPORATION_ID, WORK_TIME, WORK_WEEK, remarks, LASTGOLAST,
                            IS_OFFDUDY_KA, FLEXIBLE_TIME, strSeriousLate, Constants.USER_ID, attendance_id, COMPANY_ADDRESS, LOCALITY_XY
                            , SIGN_IN_RANGE, new NetworkService.OnHttpResponseListener<BaseResponse>() {
                                @Override
                                public void onSuccess(final BaseResponse response) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            // On success the activity returns RESULT_OK to whoever
                                            // started it and closes. On a server error it stays
                                            // open with the message, so the user can retry.
                                            if (response.getStat() == 0) {
                                                setResult(RESULT_OK);
                                                finish();
                                            } else {
                                                Utils.shortToast(WorkAndRestActivity.this, response.getMsg());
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
                                            Utils.shortToast(WorkAndRestActivity.this, getString(R.string.network_isnot_available));
                                        }
                                    });
                                }
                            });
                } else {
                    Utils.shortToast(this, "考勤设置未加载，无法保存");
                }


                break;
            case R.id.tv_one_time:
                // TEAM is set before the layout changes, so the next save checks and joins exactly
                // the rows now visible.
                TEAM = 0;
                selectOne();
                break;
            case R.id.tv_two_time:
                TEAM = 1;
                selectTwo();
                break;
            case R.id.tv_three_time:
                TEAM = 2;
                selectThree();
                break;
            case R.id.rl_one_work_time:
                // workTime must be set before showDialog, because the shared picker callback reads
                // it when a time is chosen to find the field to fill.
                workTime = 1;
                showDialog();
                break;
            case R.id.rl_one_off_duty:
                workTime = 2;
                showDialog();
                break;
            case R.id.rl_two_work_time:
                workTime = 3;
                showDialog();
                break;
            case R.id.rl_two_off_duty:
                workTime = 4;
                showDialog();
                break;
            case R.id.rl_three_work_time:
                workTime = 5;
                showDialog();
                break;
            case R.id.rl_three_off_duty:
                workTime = 6;
                showDialog();
                break;
            case R.id.rl_repeat:
                showRepeatDialog();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful REQUEST_POI result is used. If the user cancels, the old address text
        // and location stay as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_POI) {
                // Reads the "address" text and the "location" LatLng extras that the place search
                // returns.
                mCompanyAddress.setText(data.getStringExtra("address"));
                location = data.getParcelableExtra("location");
            }
        }
    }

    /**
     * Highlights the one-shift label and shows only the first row. The other rows are hidden, but
     * their text is kept.
     */
    private void selectOne() {
        clearColor();
        mOneTime.setTextColor(orange);
        llOneTime.setVisibility(View.VISIBLE);
        llTwoTime.setVisibility(View.GONE);
        llThreeTime.setVisibility(View.GONE);
    }

    /**
     * Highlights the two-shift label and shows the first two time rows.
     */
    private void selectTwo() {
        clearColor();
        mTwoTime.setTextColor(orange);
        llOneTime.setVisibility(View.VISIBLE);
        llTwoTime.setVisibility(View.VISIBLE);
        llThreeTime.setVisibility(View.GONE);
    }

    /**
     * Highlights the three-shift label and shows all three time rows.
     */
    private void selectThree() {
        clearColor();
        mThreeTime.setTextColor(orange);
        llOneTime.setVisibility(View.VISIBLE);
        llTwoTime.setVisibility(View.VISIBLE);
        llThreeTime.setVisibility(View.VISIBLE);
    }

    /**
     * Resets all three labels to black so that only the label picked next is orange.
     */
    private void clearColor() {
        mOneTime.setTextColor(black);
        mTwoTime.setTextColor(black);
        mThreeTime.setTextColor(black);
    }

    //选择重复
    private void showRepeatDialog() {
        // Bottom dialog of repeat presets. Each preset row closes it and writes its localized
        // label into mRepeat, and the custom row opens the weekday picker instead.
        final Dialog mDialog = CommonDialog.BottomDialog(this, R.layout.dialog_repeat, true);
        mDialog.show();
        TextView mEveryday = ButterKnife.findById(mDialog, R.id.tv_everyday);
        TextView mLegalWorking = ButterKnife.findById(mDialog, R.id.tv_legal_working);
        TextView mLegalHolidays = ButterKnife.findById(mDialog, R.id.tv_legal_holidays);
        TextView mMonToFri = ButterKnife.findById(mDialog, R.id.tv_monday_to_friday);
        TextView mCustom = ButterKnife.findById(mDialog, R.id.tv_custom);
        ButterKnife.findById(mDialog, R.id.ll_everyday).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mRepeat.setText(everyday);
            }
        });
        ButterKnife.findById(mDialog, R.id.ll_legal_working).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mRepeat.setText(workDay);
            }
        });
        ButterKnife.findById(mDialog, R.id.ll_legal_holidays).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mRepeat.setText(holiday);
            }
        });
        ButterKnife.findById(mDialog, R.id.ll_monday_to_friday).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mRepeat.setText(mondayToFriday);
            }
        });

        ButterKnife.findById(mDialog, R.id.ll_custom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                showCustomDialog();
            }
        });

        // Marks the current choice in orange. Text that matches no preset is shown next to the
        // custom label only if it contains the week string; otherwise nothing is marked.
        repeat = mRepeat.getText().toString().trim();
        if (!TextUtils.isEmpty(repeat)) {
            if (repeat.equals(everyday)) {
                mEveryday.setTextColor(orange);
            } else if (repeat.equals(workDay)) {
                mLegalWorking.setTextColor(orange);
            } else if (repeat.equals(holiday)) {
                mLegalHolidays.setTextColor(orange);
            } else if (repeat.equals(mondayToFriday)) {
                mMonToFri.setTextColor(orange);
            } else if (repeat.contains(week)) {
                mCustom.setText(custom + "(" + repeat + ")");
                mCustom.setTextColor(orange);
            }
        }
    }

    //自定义重复
    private void showCustomDialog() {
        final Dialog mDialog = CommonDialog.BottomDialog(this, R.layout.dialog_custom_repeat, true);
        mDialog.show();
        // Each day's ImageView uses its selected state as a checkbox, flipped by a tap on its row.
        final ImageView mMonday = ButterKnife.findById(mDialog, R.id.iv_monday);
        final ImageView mTuesday = ButterKnife.findById(mDialog, R.id.iv_tuesday);
        final ImageView mWednesday = ButterKnife.findById(mDialog, R.id.iv_wednesday);
        final ImageView mThursday = ButterKnife.findById(mDialog, R.id.iv_thursday);
        final ImageView mFriday = ButterKnife.findById(mDialog, R.id.iv_friday);
        final ImageView mSaturday = ButterKnife.findById(mDialog, R.id.iv_saturday);
        final ImageView mSunday = ButterKnife.findById(mDialog, R.id.iv_sunday);
        ButterKnife.findById(mDialog, R.id.rl_monday).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMonday.setSelected(!mMonday.isSelected());
            }
        });
        ButterKnife.findById(mDialog, R.id.rl_tuesday).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTuesday.setSelected(!mTuesday.isSelected());
            }
        });
        ButterKnife.findById(mDialog, R.id.rl_wednesday).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWednesday.setSelected(!mWednesday.isSelected());
            }
        });
        ButterKnife.findById(mDialog, R.id.rl_thursday).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mThursday.setSelected(!mThursday.isSelected());
            }
        });
        ButterKnife.findById(mDialog, R.id.rl_friday).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFriday.setSelected(!mFriday.isSelected());
            }
        });
        ButterKnife.findById(mDialog, R.id.rl_saturday).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSaturday.setSelected(!mSaturday.isSelected());
            }
        });
        ButterKnife.findById(mDialog, R.id.rl_sunday).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSunday.setSelected(!mSunday.isSelected());
            }
        });
        // Cancel closes the dialog without touching mRepeat, so any toggles are lost.
        ButterKnife.findById(mDialog, R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        ButterKnife.findById(mDialog, R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the list in Monday-to-Sunday order with a comma after each day, e.g.
                // Monday and Friday give "monday,friday,". The save branch removes that trailing
                // comma. With no day selected the text becomes empty, and saving then stops with
                // the repeat toast.
                StringBuilder sb = new StringBuilder();
                if (mMonday.isSelected()) {
                    sb.append(monday + ",");
                }
                if (mTuesday.isSelected()) {
                    sb.append(tuesday + ",");
                }
                if (mWednesday.isSelected()) {
                    sb.append(wednesday + ",");
                }
                if (mThursday.isSelected()) {
                    sb.append(thursday + ",");
                }
                if (mFriday.isSelected()) {
                    sb.append(friday + ",");
                }
                if (mSaturday.isSelected()) {
                    sb.append(saturday + ",");
                }
                if (mSunday.isSelected()) {
                    sb.append(sunday + ",");
                }
                mDialog.dismiss();
                mRepeat.setText(sb);
            }
        });

        // Days are preselected by substring match on the current text, so any day whose name
        // appears anywhere in it, preset label or list, starts out checked.
        repeat = mRepeat.getText().toString().trim();
        if (repeat.contains(monday)) {
            mMonday.setSelected(true);
        }
        if (repeat.contains(tuesday)) {
            mTuesday.setSelected(true);
        }
        if (repeat.contains(wednesday)) {
            mWednesday.setSelected(true);
        }
        if (repeat.contains(thursday)) {
            mThursday.setSelected(true);
        }
        if (repeat.contains(friday)) {
            mFriday.setSelected(true);
        }
        if (repeat.contains(saturday)) {
            mSaturday.setSelected(true);
        }
        if (repeat.contains(sunday)) {
            mSunday.setSelected(true);
        }


    }

    //时间选择器
    public void showDialog() {
        // The picker's timeStamp is handled as seconds and multiplied by 1000 for the formatter.
        // The result is written to the field that workTime names when the callback fires.
        DateDialog.Callback timeCallBack = new DateDialog.Callback() {
            @Override
            public void onDateCallback(long timeStamp) {
                StringBuilder timeBuilder = new StringBuilder();
                timeBuilder.append(simpleDateFormat.format(timeStamp * 1000));
                if (workTime == 1) {
                    mOneWorkTime.setText(timeBuilder.toString());
                } else if (workTime == 2) {
                    mOneOffDuty.setText(timeBuilder.toString());
                } else if (workTime == 3) {
                    mTwoWorkTime.setText(timeBuilder.toString());
                } else if (workTime == 4) {
                    mTwoOffDuty.setText(timeBuilder.toString());
                } else if (workTime == 5) {
                    mThreeWorkTime.setText(timeBuilder.toString());
                } else if (workTime == 6) {
                    mThreeOffDuty.setText(timeBuilder.toString());
                }
            }
        };
        // Reusing one dialog keeps its state between picks. A new callback is set each time, but
        // it still reads workTime when it runs.
        if (dateDialog == null) {
            dateDialog = new DateDialog(this, timeCallBack);
        } else {
            dateDialog.setCallback(timeCallBack);
        }
        dateDialog.show();

    }

}
