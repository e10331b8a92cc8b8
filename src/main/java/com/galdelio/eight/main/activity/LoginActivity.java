/*
 * Runs the login screen. Both fields are prefilled from stored values, and the small clear and
 * show-password icons follow whether each field has text. The login button validates input before
 * calling login. A successful server login copies the first user record into the static Constants,
 * registers a push alias, and starts two lookups that cache names and faces under user-id keys in
 * edit. It then signs in to the Hyphenate chat client through HyLogin, which opens MainActivity.
 * The progress bar shown by login is hidden by whichever path ends the attempt, and callbacks
 * change the UI through runOnUiThread.
 */
package com.galdelio.eight.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

// 登陆界面
public class LoginActivity extends BaseWhiteActivity {

    @BindView(R.id.et_phone)
    EditText mETPhone;
    @BindView(R.id.et_password)
    EditText mETPassword;
    @BindView(R.id.iv_clear_num)
    ImageView mClearNum;
    @BindView(R.id.iv_clear_pwd)
    ImageView mClearPwd;
    @BindView(R.id.iv_show_pwd)
    ImageView mShowPassword;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindString(R.string.cant_be_null)
    String mNotNull;
    @BindString(R.string.phone_not_right)
    String mPhoneNotRight;
    @BindString(R.string.Login_failed)
    String mLoginFailed;
    @BindString(R.string.network_isnot_available)
    String mNetworkIsNot;

    /**
     * Read back in init; mSPpassword holds the value saved after Utils.md, and the login button
     * compares it with the typed text.
     */
    private String mSPpassword;
    private String mSPphone;
    /**
     * Obtained in onCreate and used after a successful server login to set the push alias.
     */
    private PushAgent mPushAgent;
    // 环信登陆密码
    String imPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mPushAgent = PushAgent.getInstance(this);
        //友盟消息推送开始服务
        mPushAgent.onAppStart();

        // init uses the bound fields, so binding has to come before it.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        // The chat password comes from a string resource, so every account signs in to the chat
        // client with the same password and only USER_ID differs.
        imPassword = getString(R.string.im_password);
        mSPphone = sp.getString("phone", "");
        mSPpassword = sp.getString("password", "");
        // The watchers are attached only after this prefill, so the icon visibility for the
        // initial text is set by hand just below.
        mETPhone.setText(mSPphone);
        mETPassword.setText(mSPpassword);
        if (mETPhone.getText().toString().trim().length() > 0) {
            mClearNum.setVisibility(View.VISIBLE);
        } else {
            mClearNum.setVisibility(View.GONE);
        }
        if (mETPassword.getText().toString().trim().length() > 0) {
            mClearPwd.setVisibility(View.VISIBLE);
            mShowPassword.setVisibility(View.VISIBLE);
        } else {
            mClearPwd.setVisibility(View.GONE);
            mShowPassword.setVisibility(View.GONE);
        }

        //假如输入框有内容了 那么就显示小X
        //号码输入框中的文字改变了
        mETPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Visibility follows the trimmed text, so a field holding only spaces keeps its
                // clear icon hidden.
                if (mETPhone.getText().toString().trim().length() > 0) {
                    mClearNum.setVisibility(View.VISIBLE);
                } else {
                    mClearNum.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //密码输入框中的文字改变了
        mETPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear and show-password icons for the password always appear and disappear
                // together.
                if (mETPassword.getText().toString().trim().length() > 0) {
                    mClearPwd.setVisibility(View.VISIBLE);
                    mShowPassword.setVisibility(View.VISIBLE);
                } else {
                    mClearPwd.setVisibility(View.GONE);
                    mShowPassword.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.iv_clear_num, R.id.iv_clear_pwd, R.id.tv_register,
            R.id.btn_login, R.id.tv_forget_password, R.id.iv_show_pwd})
    public void onClickView(View view) {
        switch (view.getId()) {
            // 清空手机号码
            case R.id.iv_clear_num:
                mETPhone.setText("");
                break;
            case R.id.iv_show_pwd:
                //明码出现
                TransformationMethod type = mETPassword.getTransformationMethod();
                // The field counts as hidden only when it uses the shared
                // PasswordTransformationMethod instance; any other method is switched back to
                // hidden.
                if (PasswordTransformationMethod.getInstance().equals(type)) {
                    mETPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Moving the selection to the end keeps the cursor after the last character
                    // once the display changes.
                    mETPassword.setSelection(mETPassword.getText().length());
                } else {
                    mETPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mETPassword.setSelection(mETPassword.getText().length());
                }
                break;
            // 清空密码
            case R.id.iv_clear_pwd:
                mETPassword.setText("");
                break;
            // 登陆，前置判断手机号法和密码
            case R.id.btn_login:

                String mPhone = mETPhone.getText().toString().trim();
                String mPassword = mETPassword.getText().toString().trim();
                //防止重复点击，设置一段时间无效
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // 判空
                else if (TextUtils.isEmpty(mPhone)) {
                    Utils.shortToast(LoginActivity.this, "手机号码不能为空~");
                }
                // 判断是否为手机号码
                else if (!Utils.isPhoneNumber(mPhone)) {
                    Utils.shortToast(LoginActivity.this, mPhoneNotRight);
                }
                // 判空
                else if (TextUtils.isEmpty(mPassword)) {
                    Utils.shortToast(LoginActivity.this, "密码不能为空~");
                }
                // 上面判断完毕，一切正常则登陆
                else {

                    // 先存起来，免费下次再输入
                    edit.putString("phone", mPhone);
                    // The phone is saved on every valid attempt, even one the server later
                    // refuses. If the typed password still equals the stored one, it is already
                    // the Utils.md result and is sent unchanged; a newly typed password goes
                    // through Utils.md, and that result is stored. Example: after an earlier login
                    // the field shows the stored value, so leaving it untouched avoids a second
                    // Utils.md.
                    if (mPassword.equals(mSPpassword)){
                        login(mPhone, mPassword);
                    }else {
                        login(mPhone, Utils.md(mPassword));
                        edit.putString("password", Utils.md(mPassword));
                    }
                    // This commit is not tied to the login result; the phone and any new password
                    // are written whatever the server answers.
                    edit.commit();
                }
                break;
            // 注册请点击
            case R.id.tv_register:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            // 忘记密码请点击
            case R.id.tv_forget_password:
                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
                break;

            default:
                break;
        }
    }
    /**
     * 登陆方法
     *
     * @param phone 登陆的号码
     * @param password   登陆的密码
     */
    private void login(String phone, String password) {
        // Shown here and hidden only in the failure branches or when HyLogin ends, so it stays
        // visible from a good server reply through the chat sign-in.
        progressBar.setVisibility(View.VISIBLE);
        // 接口
        NetworkService.getInstance().login(phone, password, MyApplication.getDeviceId(this), MyApplication.getDeviceName(), new NetworkService.OnHttpResponseListener<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse data) {
                // 访问成功如果数据为0的话
                if (data.getStat() == 0) {
                    List<LoginResponse.Login> key = data.getKey();
                    if (key.size() > 0) {
                        LoginResponse.Login login = key.get(0);

                        // Later steps depend on these static values being set first:
                        // getColleagueContacts reads CORPORATION_ID and USER_ID, and HyLogin reads
                        // TEL and USER_ID.
                        Constants.CORPORATION_NAME = login.getCORPORATION_NAME();
                        Constants.CORPORATION_ID = login.getCORPORATION_ID();
                        Constants.SEX = login.getSEX();
                        Constants.BIRTH_DATE = login.getBIRTH_DATE();
                        Constants.CREATE_USER = login.getCREATE_USER();
                        Constants.DEPARTMENT_ID = login.getDEPARTMENT_ID();
                        Constants.DEPARTMENT_NAME = login.getDEPARTMENT_NAME();
                        Constants.EDITION = login.getEDITION();
                        Constants.EDITION_CODE = Integer.parseInt(login.getEDITCODE());
                        Constants.EXPLAIN = login.getEXPLAIN();
                        Constants.HOME_ADDRESS = login.getHOME_ADDRESS();
                        Constants.INTIME = login.getINTIME();
                        Constants.INTRODUCTION = login.getINTRODUCTION();
                        Constants.IS_ON_LINE = login.getIS_ON_LINE();
                        Constants.LAST_LOGIN_TIME = login.getLAST_LOGIN_TIME();
                        Constants.LAST_ON_LINE = login.getLAST_ON_LINE();
                        Constants.LEVER = login.getLEVER();
                        Constants.LOCKED_TIME_END = login.getLOCKED_TIME_END();
                        Constants.ROLE_ID = login.getROLE_ID();
                        Constants.ROLE_NAME = login.getROLE_NAME();
                        Constants.TEL = login.getTEL();
                        Constants.USER_FACE = login.getUSER_FACE();
                        Constants.USER_ID = login.getUSER_ID();
                        Constants.USER_NAME = login.getUSER_NAME();
                        Constants.USER_STAT = login.getUSER_STAT();
                        Constants.EMPLOYEE_ID = login.getEMPLOYEE_ID();

                        //设置用户别名
                        mPushAgent.setAlias(Constants.USER_ID,"USER_ID", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean c, String s) {
                            }
                        });
                        // Both lookups start without being waited for, so their results never
                        // decide whether login continues.
                        getContactNickname();
                        getColleagueContacts();
                        // The kept first page of the friends circle and the kept phone book may be another user's.
                        deleteFile("FRIENDSCIRCLE.txt");
                        deleteFile("CONTACT.txt");
                        // 开启定位
                        new LocationUtils();
                        // 登陆环信
                        HyLogin();
                    } else {

                        // No user record, so the attempt ends here with the progress bar hidden.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.GONE);
                                Utils.shortToast(LoginActivity.this, getString(R.string.no_data));
                            }
                        });
                    }
                }
                // 有问题提示一下
                else {
                    // Any nonzero stat ends the attempt and shows the server's own message.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            Utils.shortToast(LoginActivity.this, data.getMsg());
                        }
                    });
                }
            }

            // Every request failure shows the same network message; e and strMsg are not used.
            @Override
            public void onFailure(Exception e, String strMsg) {
                // 调用期间失败做的事情
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        Utils.shortToast(LoginActivity.this, mNetworkIsNot);
                    }
                });
            }
        });
    }

    /**
     * 登陆环信
     */
    public void HyLogin() {
        // If the device is offline at this point, the attempt stops even though Constants were
        // already filled by the server login.
        if (!EaseCommonUtils.isNetWorkConnected(LoginActivity.this)) {
            // 网络无法访问
            runOnUiThread(new Runnable() {
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    Utils.shortToast(LoginActivity.this, mNetworkIsNot);
                }
            });
        } else {

            //当前用户=“tel”
            DemoDBManager.getInstance().closeDB();
            // The chat database is closed first, and the helper's current user is then set to the
            // phone number, while the chat login below uses USER_ID as the account name.
            DemoHelper.getInstance().setCurrentUserName(Constants.TEL);
            //没密码就登陆不了
            EMClient.getInstance().login(Constants.USER_ID, imPassword, new EMCallBack() {
                @Override
                public void onSuccess() {
                    // Groups and conversations are loaded before MainActivity starts.
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            // finish removes the login screen, so pressing back from MainActivity
                            // does not return to it.
                            finish();
                        }
                    });
                }

                @Override
                public void onProgress(int progress, String status) {
                }

                @Override
                public void onError(int code, final String message) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                            Utils.shortToast(LoginActivity.this, mLoginFailed + message);
                            // When the chat server reports that this user is already signed in,
                            // Hylogout logs the client out and restarts at the login screen so the
                            // user can try again.
                            if(message.contains("User is already login")){
                                Hylogout();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 退出环信当前用户
     */
    private void Hylogout() {
        // On success every collected activity is closed and a fresh LoginActivity is started. A
        // logout error is ignored and leaves the current screen as it is.
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        ActivityCollector.finishAll();
                        startActivity(new Intent(LoginActivity.this, LoginActivity.class));
                    }
                });
            }
            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }
    /**
     * 获取好友用户名
     *
     */
    private void getContactNickname() {
        // 保存自己的名字
        edit.putString(Constants.USER_ID, Constants.USER_NAME);
        // Key scheme shared with the lookups: an id maps to a name, id plus "BAK" to BAK_NAME, and
        // id plus "FACE" to a face. These two puts are only written out with a later apply or
        // commit on edit, such as the ones in the callbacks.
        edit.putString(Constants.USER_ID + "FACE", Constants.USER_FACE
        );
        NetworkService.getInstance().getAllUsername(Constants.USER_ID, new NetworkService.OnHttpResponseListener<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse data) {
                // 成功了
                if (data.getStat() == 0) {
                    List<UserInfoResponse.UserInfo> key = data.getKey();
                    // An empty list writes no entries but still reaches apply, which also saves
                    // the user's own entries put above.
                    for (int i = 0; i < key.size(); i++) {
                        edit.putString(key.get(i).getFRIENDS_ID(), key.get(i).getUSER_NAME());
                        edit.putString(key.get(i).getFRIENDS_ID() + "BAK", key.get(i).getBAK_NAME());
                        edit.putString(key.get(i).getFRIENDS_ID() + "FACE", key.get(i).getUSER_FACE());
                    }
                    edit.apply();
                }
            }

            @Override
            public void onFailure(Exception e, String strMsg) {
            }
        });
    }
    /**
     * 获取同事群用户名
     */
    private void getColleagueContacts() {
        // Writes the same keys as getContactNickname for each colleague; if an id appears in both
        // responses, whichever response is handled last keeps its values.
        NetworkService.getInstance().getColleagueContacts(Constants.CORPORATION_ID, Constants.USER_ID, new NetworkService.OnHttpResponseListener<ColleagueResponse>() {
            @Override
            public void onSuccess(final ColleagueResponse data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (data.getStat() == 0) {
                            List<ColleagueResponse.Colleague> key = data.getKey();
                            for (int i = 0; i < key.size(); i++) {
                                edit.putString(key.get(i).getUSER_ID(), key.get(i).getUSER_NAME());
                                edit.putString(key.get(i).getUSER_ID() + "BAK", key.get(i).getBAK_NAME());
                                edit.putString(key.get(i).getUSER_ID() + "FACE", key.get(i).getUSER_FACE());
                            }
                            // Colleague entries are saved with commit on the UI thread, while
                            // friend entries use apply inside the network callback.
                            edit.commit();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception e, String strMsg) {
                // Unlike the friend lookup, a failure here is shown to the user, but login carries
                // on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.shortToast(LoginActivity.this, getString(R.string
                                .network_isnot_available));
                    }
                });
            }
        });
    }
}
