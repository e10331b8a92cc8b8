package com.galdelio.eight.common.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.galdelio.eight.R;

/**
 * The base of the sign-in screens (welcome, login, register), white at the top. Otherwise the same
 * as BaseBlueActivity.
 */
public abstract class BaseWhiteActivity extends BaseBlueActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 23) {
            // dark status bar icons on the white bar
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected int statusBarColor() {
        return R.color.white;
    }
}
