/*
 * Hub screen for personal performance that launches OverviewTableActivity in one of its three
 * personal modes. init decides whose data is shown: a name in the "select_result" extra means
 * another user's performance, with the id taken from "userId". Otherwise the signed-in user's id
 * comes from Constants.USER_ID. Each launcher method forwards that id together with a fixed sign
 * value.
 */
package com.galdelio.eight.module.manage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.common.global.Constants;

public class PersonalPerformanceActivity extends BaseBlueActivity {

    @BindView(R.id.tv_center)
    TextView mCenter;

    private String user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance);
        ButterKnife.bind(this);

        init();
    }

    @Override
    public void init() {
        String name = intent.getStringExtra("select_result");
        if (name != null) {
            // The title becomes the name, then 的, then the performance string; e.g. name A gives
            // "A的" followed by that string.
            mCenter.setText(name + "的" + getString(R.string.personal_performance));
            user_id = intent.getStringExtra("userId");
        } else {
            mCenter.setText(getString(R.string.personal_performance));
            user_id = Constants.USER_ID;
        }
    }

    /**
     * 新增待开发数据概览
     */
    public void newData(View v) {
        // user_id is set in init, so these launchers rely on init having run. Their sign values
        // must match the strings OverviewTableActivity checks.
        startActivity(new Intent(this, OverviewTableActivity.class).putExtra("sign", "new").putExtra("userId", user_id));
    }

    /**
     * 待开发失败数据概览
     */
    public void failureData(View v) {
        startActivity(new Intent(this, OverviewTableActivity.class).putExtra("sign", "fail").putExtra("userId", user_id));
    }

    /**
     * 待开发延期数据概览
     */
    public void deferredData(View v) {
        startActivity(new Intent(this, OverviewTableActivity.class).putExtra("sign", "deferred").putExtra("userId", user_id));
    }

    @OnClick(R.id.iv_left)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
