/*
 * Shows the user's profile screen. On creation it fills the title bar and address from shared
 * Constants values, then fetches the profile through NetworkService and writes the first returned
 * record into the text views and the avatar. The fetch runs again whenever the edit screen, opened
 * from the right title button, returns RESULT_OK. A successful fetch also writes the email and
 * email-approval values back into Constants, so this screen both reads and changes that shared
 * static state. A progress bar is shown for each fetch and hidden on every reply, success or
 * failure.
 */
package com.galdelio.eight.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.MineInfoResponse;
import com.galdelio.eight.common.utils.Utils;

import java.util.List;

public class MineInfoActivity extends BaseBlueActivity {

    /**
     * Request code for the edit screen; onActivityResult reloads the profile only for this code.
     */
    private static final int REQUEST_CODE_INFO = 1;
    @BindView(R.id.tv_center) TextView mCenter;
    @BindView(R.id.tv_right) TextView mRight;
    @BindView(R.id.iv_avatar) ImageView mAvatar;
    @BindView(R.id.tv_nickname) TextView mNickname;
    @BindView(R.id.tv_signature) TextView mSignature;
    @BindView(R.id.tv_sex) TextView mSex;
    @BindView(R.id.tv_address) TextView mAddress;
    @BindView(R.id.tv_phone) TextView mPhone;
    @BindView(R.id.tv_email) TextView mEmail;
    @BindView(R.id.tv_company) TextView mCompany;
    @BindView(R.id.tv_department) TextView mDepartment;
    @BindView(R.id.tv_job) TextView mJob;
    @BindView(R.id.ll_company) LinearLayout mLLCompany;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindString(R.string.personal_info) String mInfo;
    @BindString(R.string.edit) String mEdit;
    @BindString(R.string.not_set) String mNotSet;
    @BindString(R.string.click_setting) String mSetting;
    @BindString(R.string.female) String mFemale;
    @BindString(R.string.male) String mMale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_info);
        // Binding must happen before init(), which writes to the bound views and strings; without
        // it those fields would still be null.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        mCenter.setText(mInfo);
        mRight.setText(mEdit);
        mAddress.setText(Constants.XY_ADDRESS);
        // A LEVER value of "0" hides the company, department and job block before any data
        // arrives; the fetch result applies the same rule again.
        if("0".equals(Constants.LEVER)){
            mLLCompany.setVisibility(View.GONE);
        }
        getMineInfo();
    }

    /***
     * 获取个人信息
     *
     */
    private void getMineInfo() {
        // Each branch of both callbacks hides the bar again, so it never stays visible after a
        // reply.
        progressBar.setVisibility(View.VISIBLE);
        NetworkService.getInstance().getMineInfo(Constants.USER_ID, Constants.CORPORATION_ID, new NetworkService.OnHttpResponseListener<MineInfoResponse>() {
            @Override
            public void onSuccess(final MineInfoResponse response) {
                // Views may only be changed on the UI thread, so the reply is handled through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A stat of 0 counts as success; any other value shows the message from
                        // getMsg as a toast and leaves the fields as they were.
                        if(response.getStat() == 0){
                            progressBar.setVisibility(View.GONE);
                            List<MineInfoResponse.MineInfo> list = response.getKey();
                            // Only the first record is used; an empty list shows the no-data toast
                            // instead.
                            if(list.size() > 0){
                                MineInfoResponse.MineInfo mineInfo = list.get(0);
                                // The avatar URL is NetworkService.httpurl plus USER_FACE with
                                // backslashes turned into slashes, so a path "img\a.png" loads as
                                // httpurl + "img/a.png"; the placeholder shows until the image is
                                // ready.
                                Glide.with(MineInfoActivity.this)
                                        .load(NetworkService.httpurl + mineInfo.getUSER_FACE().replace("\\","/"))
                                        .placeholder(R.mipmap.default_avatar_blue)
                                        .into(new SimpleTarget<GlideDrawable>() {
                                            @Override
                                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                                mAvatar.setImageDrawable(resource);
                                            }
                                        });
                                mNickname.setText(mineInfo.getUSER_NAME());
                                mPhone.setText(mineInfo.getTEL());
                                // Kept in Constants so the approval value stays available after
                                // this screen closes.
                                Constants.EMAIL_APPROVAL = mineInfo.getEMAIL_APPROVAL();
                                // A value of "0" is treated as unset and shows the not-set text;
                                // sex shows male only for "1" and female for any other value, null
                                // included.
                                mSignature.setText("0".equals(mineInfo.getINTRODUCTION()) ? mNotSet : mineInfo.getINTRODUCTION());
                                mSex.setText("1".equals(mineInfo.getSEX()) ? mMale : mFemale);
                                mEmail.setText("0".equals(mineInfo.getEMAIL()) ? mNotSet : mineInfo.getEMAIL());
                                // The approval flag decides the final email text: "0" shows
                                // not-set and stores the click-to-set prompt in Constants.EMAIL,
                                // any other value shows the email and stores it there.
                                if("0".equals(mineInfo.getEMAIL_APPROVAL())) {
                                    mEmail.setText(mNotSet);
                                    Constants.EMAIL = mSetting;
                                }else {
                                    mEmail.setText(mineInfo.getEMAIL());
                                    Constants.EMAIL = mineInfo.getEMAIL();
                                }
                                if("0".equals(Constants.LEVER)){
                                    mLLCompany.setVisibility(View.GONE);
                                }else {
                                    mLLCompany.setVisibility(View.VISIBLE);
                                    mCompany.setText(Constants.CORPORATION_NAME);
                                    mDepartment.setText(mineInfo.getDEPARTMENT_NAME());
                                    // A job name of "0" falls back to Constants.ROLE_NAME.
                                    mJob.setText("0".equals(mineInfo.getJOB_NAME()) ? Constants.ROLE_NAME : mineInfo.getJOB_NAME());
                                }
                            }else {
                                Utils.shortToast(MineInfoActivity.this, getString(R.string.no_data));
                            }
                        }else {
                            progressBar.setVisibility(View.GONE);
                            Utils.shortToast(MineInfoActivity.this, response.getMsg());
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception error, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A network failure hides the progress bar and shows a toast. The fields
                        // keep their previous contents.
                        progressBar.setVisibility(View.GONE);
                        Utils.shortToast(MineInfoActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // Started for a result, so finishing the edit screen with RESULT_OK reloads the
                // profile.
                startActivityForResult(new Intent(this, MineInfoEditActivity.class), REQUEST_CODE_INFO);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results keep the current fields and send no new request.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case REQUEST_CODE_INFO: //修改个人信息
                    getMineInfo();
                    break;
            }
        }
    }
}
