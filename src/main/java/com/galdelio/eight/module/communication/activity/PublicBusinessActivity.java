/*
 * Shows a menu screen titled with the public_business string. Its back icon closes the screen, and
 * its rows open ShangHuiActivity or ShangHaoActivity.
 */
package com.galdelio.eight.module.communication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;

/**
 * 公共商务
 */
public class PublicBusinessActivity extends BaseBlueActivity{

    @BindView(R.id.tv_center)
    TextView mCenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shanghui_shanghao);
        ButterKnife.bind(this);
        // init writes to mCenter, so it must run after ButterKnife.bind has filled that field;
        // called earlier it would hit a null view.
        init();
    }

    @Override
    public void init() {
        mCenter.setText(getString(R.string.public_business));
    }

    /**
     * Each row starts a new screen without finishing this one, so pressing back on that screen
     * returns here.
     */
    @OnClick({R.id.iv_left,R.id.ll_public_more,R.id.ll_shanghui,R.id.ll_shanghao})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_shanghui:
                startActivity(new Intent(this,ShangHuiActivity.class));
                break;
            case R.id.ll_shanghao:
                startActivity(new Intent(this,ShangHaoActivity.class));
                break;
        }
    }


}
