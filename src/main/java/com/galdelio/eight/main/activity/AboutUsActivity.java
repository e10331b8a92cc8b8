/*
 * Shows the installed version next to the app name and wires three views to one listener: back
 * closes the screen, the update row asks the server for the latest version through NetworkService,
 * and the feedback row opens FeedbackActivity. init reads the version into mVersion, and
 * checkVersion sends that value later, so init must run first. Server replies arrive through a
 * callback and are moved onto the UI thread with runOnUiThread before any toast is shown.
 */
package com.galdelio.eight.main.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.network.NetworkService;
import com.galdelio.eight.common.response.BaseResponse;
import com.galdelio.eight.common.utils.Utils;

/**
 * 关于我们：当前版本、检查更新、意见反馈
 */
public class AboutUsActivity extends BaseBlueActivity {

    /**
     * Installed version name, set by init; both the version label and the update request use it.
     */
    private String mVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        init();
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.tv_center)).setText(getString(R.string.about_us));
        try {
            // Flag 0 asks for no extra package data, since only versionName is read.
            mVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails the version is empty, so the label shows only the app
            // name and a trailing space, and the update check sends an empty version.
            mVersion = "";
        }
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.app_name) + " " + mVersion);
        // One listener serves all three views and dispatches on the clicked view's id; an id not
        // listed does nothing.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.rl_check_update:
                        checkVersion();
                        break;
                    case R.id.rl_feedback:
                        startActivity(new Intent(AboutUsActivity.this, FeedbackActivity.class));
                        break;
                }
            }
        };
        findViewById(R.id.iv_left).setOnClickListener(listener);
        findViewById(R.id.rl_check_update).setOnClickListener(listener);
        findViewById(R.id.rl_feedback).setOnClickListener(listener);
    }

    /**
     * 检查更新：服务器给出最新版本号，比当前版本新时提示
     */
    private void checkVersion() {
        NetworkService.getInstance().checkVersion(mVersion, new NetworkService.OnHttpResponseListener<BaseResponse>() {
            @Override
            public void onSuccess(final BaseResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A non-zero stat means the server refused the check, and its message is
                        // shown unchanged.
                        if (response.getStat() != 0) {
                            Utils.shortToast(AboutUsActivity.this, response.getMsg());
                        } else if (response.getMsg().compareTo(mVersion) > 0) {
                            Utils.shortToast(AboutUsActivity.this, getString(R.string.new_version) + response.getMsg());
                        } else {
                            Utils.shortToast(AboutUsActivity.this, getString(R.string.latest_version));
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception error, String msg) {
                // Any network failure shows the same unavailable-network toast; error and msg are
                // not shown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.shortToast(AboutUsActivity.this, getString(R.string.network_isnot_available));
                    }
                });
            }
        });
    }
}
