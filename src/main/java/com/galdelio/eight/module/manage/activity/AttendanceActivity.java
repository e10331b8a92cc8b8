/*
 * Shows the signed-in user's attendance screen: a header with avatar, name and department above a
 * list of today's attendance rows. init fills the header and calls getTime, which loads today's
 * attendance and passes it to getSignNum, which loads the company sign-in settings. Only when both
 * succeed does the list get built, and only if the company location is set and today's weekday
 * appears in WORK_WEEK; otherwise a not-working panel or the work-settings screen is shown. A
 * punch in the adapter re-runs the whole chain. A relocation in the adapter opens the map, and the
 * result updates Constants.XY and XY_ADDRESS before the adapter is refreshed.
 */
package com.galdelio.eight.module.manage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.baidu.LocationUtils;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.AttenTodayResponse;
import com.galdelio.eight.common.response.SignNumResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.module.communication.hyphenate.EaseBaiduMapActivity;
import com.galdelio.eight.module.manage.adapter.AttendanceAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 考勤Activity
 */

public class AttendanceActivity extends BaseBlueActivity {

    /** 标题右侧文字view */
    @BindView(R.id.tv_right)
    TextView mRight;
    /** 标题中间文字view */
    @BindView(R.id.tv_center)
    TextView mCenter;
    /**
     * The attendance list; init adds the header view to it, so the header sits at the top of the
     * list.
     */
    @BindView(R.id.listView)
    ListView mListView;
    /**
     * Shown by getTime and hidden when either of its callbacks runs.
     */
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /** 百度地图重新定位的请求码 */
    protected static final int REQUEST_CODE_MAP = 11;
    /**
     * Panel shown in place of the list when today is not one of the company's work days.
     */
    @BindView(R.id.rl_not_work)
    RelativeLayout mNotWork;

    private Handler handler;
    /** 列表适配器 */
    private AttendanceAdapter adapter;
    /** 日期格式，EEEE代表星期几 */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE");

    /**
     * Binding has to happen before init, because init reads the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化函数
     */
    @Override
    public void init() {
        // The title shows the company name from Constants.
        mCenter.setText(Constants.CORPORATION_NAME);
        // The header is inflated with no parent and added to the list, so its views are looked up
        // on the header itself, not on the activity.
        View header = View.inflate(this,R.layout.view_atten_header,null);
        mListView.addHeaderView(header);
        ImageView mAvatar = (ImageView)header.findViewById(R.id.iv_avatar);
        TextView mUsername = (TextView) header.findViewById(R.id.tv_username);
        TextView mDepartment = (TextView) header.findViewById(R.id.tv_department);
        // The ranking icon opens SignCheckActivity with sign=true, the same target as the title's
        // right text.
        header.findViewById(R.id.iv_ranking).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AttendanceActivity.this,SignCheckActivity.class)
                        .putExtra("sign",true));
            }
        });
        // The avatar URL is the server base plus USER_FACE with backslashes turned into forward
        // slashes, so "face\a.png" becomes "face/a.png". The placeholder shows until the image
        // loads.
        Glide.with(this).load(NetworkService.httpurl + Constants.USER_FACE.replace("\\", "/"))
                .placeholder(R.mipmap.default_avatar_blue).into(mAvatar);
        mUsername.setText(Constants.USER_NAME);
        mDepartment.setText(Constants.DEPARTMENT_NAME);
        // The instance is not kept; it is built only for whatever its constructor does.
        new LocationUtils();
        // Starts the getTime → getSignNum chain that builds the list.
        getTime();
    }

    /**
     * Runs after today's attendance has loaded, so the adapter can be given both the attendance
     * rows and the sign-in settings at once.
     */
    private void getSignNum(final List<AttenTodayResponse.AttenToday> attenTodays) {
        NetworkService.getInstance().getSignNum(Constants.CORPORATION_ID, Constants.USER_ID, new NetworkService.OnHttpResponseListener<SignNumResponse>() {
            @Override
            public void onSuccess(final SignNumResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hides the bar even on error paths, because the bar was shown by getTime
                        // before this request.
                        progressBar.setVisibility(View.GONE);
                        if (response.getStat() == 0) {
                            final List<SignNumResponse.SignNum> list = response.getKey();
                            if (response.getKey().size() > 0) {
                                // A null or "0" LOCALITY_XY means no company location is set, so
                                // the user is sent to WorkAndRestActivity instead.
                                if (list.get(0).getLOCALITY_XY() != null && !list.get(0).getLOCALITY_XY().equals("0")) {
                                    // "EEEE" gives the full weekday name in the default locale.
                                    // The check below is a substring test, so a WORK_WEEK such as
                                    // "星期一星期三" matches when today formats as "星期三".
                                    String currentWeek = simpleDateFormat.format(new Date(System.currentTimeMillis()));
                                    String workWeek = attenTodays.size() > 0 ? attenTodays.get(0).getWORK_WEEK() : null;
                                    // With no rows or a null WORK_WEEK neither branch runs and the
                                    // views keep their current state.
                                    if (workWeek != null) {
                                        if (workWeek.contains(currentWeek)) {
                                            // On a work day the title's right text is hidden, the
                                            // list is shown and a new adapter replaces any
                                            // previous one.
                                            mRight.setVisibility(View.INVISIBLE);
                                            mListView.setVisibility(View.VISIBLE);
                                            mNotWork.setVisibility(View.GONE);
                                            adapter = new AttendanceAdapter(AttendanceActivity.this, attenTodays, list);
                                            mListView.setAdapter(adapter);
                                            adapter.setOnPunchListener(new AttendanceAdapter.OnPunchListener() {
                                                @Override
                                                public void OnPunch() {
                                                    // After a punch, the whole load chain runs again and
                                                    // a fresh adapter is built from the new data.
                                                    getTime();
                                                }
                                            });
                                            adapter.setOnRelocationListener(new AttendanceAdapter.OnRelocationListener() {
                                                @Override
                                                public void OnRelocation() {
                                                    Intent intent = new Intent(AttendanceActivity.this, EaseBaiduMapActivity.class);
                                                    // LOCALITY_XY is split as "longitude,latitude", the
                                                    // same order in which onActivityResult rebuilds
                                                    // Constants.XY. For example, "116.4,39.9" sends
                                                    // Longitude 116.4 and Latitude 39.9.
                                                    if (list.get(0).getLOCALITY_XY().contains(",")) {
                                                        String array[] = list.get(0).getLOCALITY_XY().split(",");
                                                        if (array[0] != null && array[1] != null) {
                                                            intent.putExtra("Longitude", array[0]);
                                                            intent.putExtra("Latitude", array[1]);
                                                            // The sign-in range goes to the map as its radius.
                                                            intent.putExtra("radius", list.get(0).getSIGN_IN_RANGE());
                                                            startActivityForResult(intent, REQUEST_CODE_MAP);
                                                        }
                                                    }
                                                }
                                            });
                                        } else {
                                            // On a non-work day the title's right text becomes the
                                            // history link, which onClickView routes to
                                            // SignCheckActivity.
                                            mNotWork.setVisibility(View.VISIBLE);
                                            mListView.setVisibility(View.GONE);
                                            mRight.setVisibility(View.VISIBLE);
                                            mRight.setText(getString(R.string.history));
                                        }
                                    }
                                } else {
                                    Utils.shortToast(AttendanceActivity.this, "请先去设置公司地址");
                                    startActivity(new Intent(AttendanceActivity.this, WorkAndRestActivity.class));
                                }
                            } else {
                                Utils.shortToast(AttendanceActivity.this, response.getMsg());
                            }
                        }else {
                            Utils.shortToast(AttendanceActivity.this, response.getMsg());
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception error, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This path shows a toast only.
                        Utils.shortToast(AttendanceActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the map request is handled; any other result leaves the stored
        // location unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_MAP:
                    String longitude = data.getStringExtra("longitude");
                    String latitude = data.getStringExtra("latitude");
                    // Stores the picked point as "longitude,latitude" in the shared Constants.
                    Constants.XY = longitude + "," + latitude;
                    String locationAddress = data.getStringExtra("address");
                    if (locationAddress != null && !locationAddress.equals("")) {
                        // Keeps only the text after the first "市", e.g. "北京市朝阳区" gives "朝阳区". With
                        // "A市B市C", "B市C" is kept.
                        if (locationAddress.contains("市")) {
                            // The split limit of 2 stops at the first "市", so everything after it,
                            // including any later "市", stays in array[1].
                            String array[] = locationAddress.split("市", 2);
                            Constants.XY_ADDRESS = array[1];
                        } else {
                            Constants.XY_ADDRESS = locationAddress;
                        }
                    } else {
                    // An empty or missing address leaves XY_ADDRESS as it was and shows a toast,
                    // but XY above has already been updated.
                    Utils.shortToast(this, getResources().getString(R.string.unable_to_get_loaction));
                }
                    // Runs whether or not an address came back, so the adapter is redrawn after
                    // Constants.XY changes.
                    adapter.refresh();
            }
        }
    }

    /**
     * 获取当前的考勤信息
     */
    private void getTime() {
        // Both callbacks of this request hide the bar again.
        progressBar.setVisibility(View.VISIBLE);
        NetworkService.getInstance().getTodayAtten(Constants.CORPORATION_ID, Constants.USER_ID, new NetworkService.OnHttpResponseListener<AttenTodayResponse>() {
            @Override
            public void onSuccess(final AttenTodayResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        if (response.getStat() == 0) {
                            final List<AttenTodayResponse.AttenToday> list = response.getKey();
                            // A successful response does not build anything by itself; it hands
                            // the rows on to getSignNum, which builds the list.
                            getSignNum(list);
                        }else {
                            Utils.shortToast(AttendanceActivity.this,response.getMsg());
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
                        Utils.shortToast(AttendanceActivity.this,getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }


    /**
     * The title's right text is visible only on non-work days (see getSignNum), so the tv_right
     * case is reachable only then.
     */
    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_left://返回按钮
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(AttendanceActivity.this, SignCheckActivity.class)
                        .putExtra("sign", true));
                break;
        }
    }
}
