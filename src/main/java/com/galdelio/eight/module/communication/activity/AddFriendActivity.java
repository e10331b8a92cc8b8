/*
 * Shows the add-friend entry screen with the user's own id and routes each tap to back, search, QR
 * scan or contacts. Scanning first checks the camera permission and asks for it when it is
 * missing. An existing grant, or a granted request, starts the capture screen for a result. A
 * returned scan text that contains the userId marker opens the personal details screen for the id
 * that remains.
 */
package com.galdelio.eight.module.communication.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;
import com.galdelio.eight.common.utils.Utils;
import com.galdelio.eight.module.communication.QR.activity.CaptureActivity;

/**
 * 添加好友主页
 */

public class AddFriendActivity extends BaseBlueActivity {
    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.tv_my_userid)
    TextView mMyUserid;
    /**
     * Matched in onActivityResult so that only results from the capture screen are read.
     */
    private static final int REQUEST_CODE = 11;//扫码请求码
    /**
     * Permission request code, checked in onRequestPermissionsResult.
     */
    private static final int CAMERA = 3;//相机权限

    @BindString(R.string.add_friend)
    String addFriend;
    @BindString(R.string.account)
    String account;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        mCenter.setText(addFriend);
        mMyUserid.setText(account + Constants.USER_ID);
    }

    @OnClick({R.id.iv_left, R.id.ll_add_by_search, R.id.rl_add_by_scan, R.id.rl_add_by_contacts})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_left://返回
                finish();
                break;
            case R.id.ll_add_by_search://搜索用户
                Intent intent = new Intent(this, AddFriendBySearchActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_add_by_scan://扫描二维码
                // With the permission already held the scanner opens at once; otherwise
                // onRequestPermissionsResult opens it after the user grants it.
                if (Utils.hasPermission(Manifest.permission.CAMERA)) {
                    startCamera();
                } else {
                    requestPermission(CAMERA, Manifest.permission.CAMERA);
                }

                break;
            case R.id.rl_add_by_contacts://通讯录朋友
                Intent intentContacts = new Intent(this, AddFriendByContactActivity.class);
                startActivity(intentContacts);
                break;
        }
    }

    private void startCamera() {
        Intent intent = new Intent();
        intent.setClass(this, CaptureActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses a capture screen already in the task by clearing the
        // activities above it, instead of stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, REQUEST_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                String result = data.getStringExtra("qrcode_result");
                if (result != null) {
                    // Every occurrence of the marker is stripped and the rest trimmed, so a scan
                    // of "userId 42" opens details for "42". Text without the marker, or no text
                    // at all, shows a failure toast.
                    if (result.contains("userId")) {
                        Intent i = new Intent(this, PersonalDetailsActivity.class);
                        i.putExtra("userId", result.replace("userId", "").trim());
                        startActivity(i);
                    } else {
                        Utils.shortToast(this, "Scan failed!");
                    }
                } else {
                    Utils.shortToast(this, "Scan failed!");
                }

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CAMERA:
                // An empty grant array, which the platform delivers when the request is
                // interrupted, is treated like a denial.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        startCamera();
                    } else {
                        Utils.shortToast(this, "拍照权限已被拒绝");
                    }
                } else {
                    Utils.shortToast(this, "拍照权限已被拒绝");
                }
                break;
        }
    }
}
