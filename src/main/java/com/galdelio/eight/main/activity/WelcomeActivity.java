/*
 * Startup screen that decides where the user goes. If the phone-state permission is held and a
 * phone and password are saved in the "config" preferences, it logs in over HTTP, copies the first
 * returned profile into static fields of Constants, starts caching contact names and faces, then
 * logs into the chat server and opens MainActivity; every failure along the way ends in
 * LoginActivity. Without the permission it asks for it and repeats the same check in
 * onRequestPermissionsResult. HyLogin depends on Constants.USER_ID and TEL already being set, and
 * the single preferences editor is shared by both contact fetches.
 */
package com.galdelio.eight.main.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import butterknife.BindString;
import butterknife.ButterKnife;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.ActivityCollector;
import com.galdelio.eight.common.activity.BaseWhiteActivity;
import com.galdelio.eight.common.baidu.LocationUtils;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.global.MyApplication;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.ColleagueResponse;
import com.galdelio.eight.common.response.LoginResponse;
import com.galdelio.eight.common.response.UserInfoResponse;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.module.communication.hyphenate.DemoDBManager;
import com.galdelio.eight.module.communication.hyphenate.DemoHelper;
import com.galdelio.eight.module.communication.hyphenate.EaseCommonUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.util.List;

/**
 * 欢迎页面
 */
public class WelcomeActivity extends BaseWhiteActivity {
    /**
     * Filled from string resources when ButterKnife.bind runs in onCreate; shown when the HTTP
     * login cannot reach the server.
     */
    @BindString(R.string.not_connect_to_server)
    String notConnectServer;
    /**
     * Request code that links the permission prompt to its case in onRequestPermissionsResult.
     */
    private static final int PHONE_STATE = 11;
    private String mSPphone, mSPpassword;
    private PushAgent pushAgent;
    private SharedPreferences sp;
    /**
     * Created once in onCreate and shared by getContactNickname and getColleagueContacts, so
     * whichever commit runs first also saves the entries the other has queued so far.
     */
    public SharedPreferences.Editor edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch that only brings an existing task to the front finishes at once, so the login
        // flow does not start a second time over a session that is already open.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        } else {
            // Same guard when this activity is not the root of its task but was still started as
            // the launcher entry (MAIN action with the LAUNCHER category).
            if (!isTaskRoot()) {
                Intent intent = getIntent();
                if (intent != null) {
                    String action = intent.getAction();
                    if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                            && Intent.ACTION_MAIN.equals(action)) {
                        finish();
                        return;
                    }
                }
            }
        }
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        // The "config" file holds the saved phone and password and, later, the contact cache keyed
        // by user id.
        sp = getSharedPreferences("config", MODE_PRIVATE);
        edit = sp.edit();
        init();
    }

    @Override
    public void init() {
        pushAgent = PushAgent.getInstance(this);
        pushAgent.onAppStart();
        // Read before any login starts, because HyLogin sends this same value as the chat password
        // for every user.
        imPassword = getString(R.string.im_password);
        mSPphone = sp.getString("phone", "");
        mSPpassword = sp.getString("password", "");

        // Both paths need the permission first; if either saved value is an empty string, the user
        // goes straight to LoginActivity.
        if (Utils.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            if (!TextUtils.isEmpty(mSPphone) && !TextUtils.isEmpty(mSPpassword)) {
                login(mSPphone, mSPpassword);
            } else {
                startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                finish();
            }
        } else {
            // Nothing else happens here; the flow resumes in onRequestPermissionsResult.
            requestPermission(PHONE_STATE, Manifest.permission.READ_PHONE_STATE);
        }
    }

    protected void requestPermission(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {

        switch (requestCode) {

            case PHONE_STATE:
                // An empty grantResults array is treated as a denial. On denial the activity only
                // shows a toast and stays open without navigating.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                    if (!TextUtils.isEmpty(mSPphone) && !TextUtils.isEmpty(mSPpassword)) {
                        login(mSPphone, mSPpassword);
                    } else {
                        startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                        finish();
                    }
                } else if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // Permission Denied
                    Utils.shortToast(this, getString(R.string.deny_permissions));
                } else {
                    Utils.shortToast(this, getString(R.string.deny_permissions));
                }
                break;
            default:
                break;
        }

    }

    private void login(String phone, String password) {
        // The device id and name are sent along with the credentials. The UI steps in these
        // callbacks are posted with runOnUiThread, so they run on the main thread whichever thread
        // calls back.
        NetworkService.getInstance().login(phone, password, MyApplication.getDeviceId(this), MyApplication.getDeviceName(), new NetworkService.OnHttpResponseListener<LoginResponse>() {
            @Override
            public void onSuccess(final LoginResponse loginResponse) {
                // A stat of 0 means success; any other value shows the server's msg and returns to
                // LoginActivity.
                if (loginResponse.getStat() == 0) {
                    List<LoginResponse.Login> key = loginResponse.getKey();
                    // Only the first entry of the key list is used; an empty list counts as no
                    // data.
                    if (key.size() > 0) {
                        LoginResponse.Login data = key.get(0);
                        Constants.CORPORATION_NAME = data.getCORPORATION_NAME();
                        Constants.CORPORATION_ID = data.getCORPORATION_ID();
                        Constants.SEX = data.getSEX();
                        Constants.BIRTH_DATE = data.getBIRTH_DATE();
                        Constants.CREATE_USER = data.getCREATE_USER();
                        Constants.DEPARTMENT_ID = data.getDEPARTMENT_ID();
                        Constants.DEPARTMENT_NAME = data.getDEPARTMENT_NAME();
                        Constants.EDITION = data.getEDITION();
                        Constants.EDITION_CODE = Integer.parseInt(data.getEDITCODE());
                        Constants.EXPLAIN = data.getEXPLAIN();
                        Constants.HOME_ADDRESS = data.getHOME_ADDRESS();
                        Constants.INTIME = data.getINTIME();
                        Constants.INTRODUCTION = data.getINTRODUCTION();
                        Constants.IS_ON_LINE = data.getIS_ON_LINE();
                        Constants.LAST_LOGIN_TIME = data.getLAST_LOGIN_TIME();
                        Constants.LAST_ON_LINE = data.getLAST_ON_LINE();
                        Constants.LEVER = data.getLEVER();
                        Constants.LOCKED_TIME_END = data.getLOCKED_TIME_END();
                        Constants.ROLE_ID = data.getROLE_ID();
                        Constants.ROLE_NAME = data.getROLE_NAME();
                        Constants.TEL = data.getTEL();
                        Constants.USER_FACE = data.getUSER_FACE();
                        Constants.USER_ID = data.getUSER_ID();
                        Constants.USER_NAME = data.getUSER_NAME();
                        Constants.USER_STAT = data.getUSER_STAT();
                        Constants.EMPLOYEE_ID = data.getEMPLOYEE_ID();
                        // Registers the user id as the push alias under the alias type "USER_ID";
                        // the callback's result is ignored.
                        pushAgent.setAlias(Constants.USER_ID, "USER_ID", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean b, String s) {
                            }
                        });
                        // The two contact fetches and LocationUtils are started without waiting,
                        // so HyLogin goes on while they are still running.
                        getContactNickname();

                        getColleagueContacts();

                        new LocationUtils();

                        HyLogin();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Utils.shortToast(WelcomeActivity.this, getString(R.string.no_data));
                                startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                                finish();
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            //提示错误信息
                            Utils.shortToast(WelcomeActivity.this, loginResponse.getMsg());
                            startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                            finish();
                        }
                    });

                }
            }

            @Override
            public void onFailure(Exception e, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.shortToast(WelcomeActivity.this, notConnectServer);
                        startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                        finish();
                    }
                });

            }
        });
    }

    /**
     * Set in init from resources; the chat account name is the user id, so this password is the
     * same for every account.
     */
    String imPassword;

    public void HyLogin() {
        // With no network the chat login is not tried and the user is sent back to LoginActivity.
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.shortToast(WelcomeActivity.this, getResources().getString(R.string.network_isnot_available));
                    startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                    finish();
                }
            });
            return;
        }
        // Any open local database is closed before the current user name is changed.
        DemoDBManager.getInstance().closeDB();
        // The helper's current user is the phone number (TEL), while the chat login below uses
        // USER_ID as the account.
        DemoHelper.getInstance().setCurrentUserName(Constants.TEL);//用户名则用手机号进行标识
        EMClient.getInstance().login(Constants.USER_ID, imPassword, new EMCallBack() {

            @Override
            public void onSuccess() {
                // Groups and conversations are loaded into memory before MainActivity is started.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                //自动登录
                Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                startActivity(intent);
                WelcomeActivity.this.finish();

            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.shortToast(WelcomeActivity.this, getString(R.string.Login_failed) + message);
                        // An error message containing "User is already login" leads to a logout
                        // instead of LoginActivity; Hylogout opens LoginActivity itself once the
                        // logout succeeds.
                        if (message.contains("User is already login")) {
                            Hylogout();
                        } else {
                            startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                            finish();
                        }
                    }
                });

            }
        });
    }

    private void Hylogout() {
        // Passing true also unbinds the device token for push, which is the step the failure toast
        // refers to.
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Closes every activity tracked by ActivityCollector before opening
                        // LoginActivity. If the logout fails, only a toast is shown and the screen
                        // stays as it is.
                        ActivityCollector.finishAll();
                        startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                    }
                });
            }

            @Override
            public void onProgress(int p, String s) {
            }

            @Override
            public void onError(int p, String s) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        //登出失败
                        Utils.shortToast(WelcomeActivity.this, "unbind devicetokens failed");

                    }
                });
            }
        });
    }

    private void getContactNickname() {
        // Key layout of the cache: the id maps to the name, id+"BAK" to the note name, and
        // id+"FACE" to the face. For example, id "42" gives the keys "42", "42BAK" and "42FACE".
        // These two own entries are only queued here and are saved by whichever commit runs next.
        edit.putString(Constants.USER_ID, Constants.USER_NAME);
        edit.putString(Constants.USER_ID + "FACE", Constants.USER_FACE);
        NetworkService.getInstance().getAllUsername(Constants.USER_ID, new NetworkService.OnHttpResponseListener<UserInfoResponse>() {
            @Override
            public void onSuccess(final UserInfoResponse response) {
                // A non-zero stat or a failure writes nothing and tells the user nothing.
                if (response.getStat() == 0) {
                    List<UserInfoResponse.UserInfo> userInfos = response.getKey();
                    for (int i = 0; i < userInfos.size(); i++) {
                        // Friend entries are keyed by FRIENDS_ID, using the same three-key layout
                        // as the user's own entries.
                        edit.putString(userInfos.get(i).getFRIENDS_ID(), userInfos.get(i).getUSER_NAME());
                        edit.putString(userInfos.get(i).getFRIENDS_ID() + "BAK", userInfos.get(i).getBAK_NAME());
                        edit.putString(userInfos.get(i).getFRIENDS_ID() + "FACE", userInfos.get(i).getUSER_FACE());
                    }
                    // commit writes synchronously on the callback's thread, unlike the colleague
                    // cache, which commits on the UI thread.
                    edit.commit();
                }

            }

            @Override
            public void onFailure(Exception e, String msg) {

            }
        });
    }

    /**
     * 获取同事并缓存其名称、备注与头像
     */
    private void getColleagueContacts() {

        // Colleagues share the same key layout, keyed by USER_ID, so someone who is both a friend
        // and a colleague ends up with the values from whichever loop runs later.
        NetworkService.getInstance().getColleagueContacts(Constants.CORPORATION_ID, Constants.USER_ID, new NetworkService.OnHttpResponseListener<ColleagueResponse>() {
            @Override
            public void onSuccess(final ColleagueResponse response) {
                WelcomeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response.getStat() == 0) {
                            List<ColleagueResponse.Colleague> colleagueContactses = response.getKey();
                            for (int i = 0; i < colleagueContactses.size(); i++) {
                                edit.putString(colleagueContactses.get(i).getUSER_ID(), colleagueContactses.get(i).getUSER_NAME());
                                edit.putString(colleagueContactses.get(i).getUSER_ID() + "BAK", colleagueContactses.get(i).getBAK_NAME());
                                edit.putString(colleagueContactses.get(i).getUSER_ID() + "FACE", colleagueContactses.get(i).getUSER_FACE());
                            }
                            edit.commit();
                        }

                    }
                });

            }

            @Override
            public void onFailure(Exception e, String msg) {
                WelcomeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failure here only shows a toast; the login and navigation go on
                        // without the colleague cache.
                        Utils.shortToast(WelcomeActivity.this, getString(R.string.network_isnot_available));
                    }
                });

            }
        });


    }
}
