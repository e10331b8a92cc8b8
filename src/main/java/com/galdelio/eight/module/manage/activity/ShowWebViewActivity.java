/*
 * Loads the page given by the "url" extra into a WebView, with the "title" extra as the heading.
 * The right icon is turned into a share button. onCreate binds the views and then calls init.
 * OnClickView finishes on iv_left and opens a share chooser on iv_right.
 */
package com.galdelio.eight.module.manage.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;

/**
 * 显示网页："url"的页面和"title"标题，右上角分享这个链接
 */
public class ShowWebViewActivity extends BaseBlueActivity {

    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.iv_right)
    ImageView mRight;
    @BindDrawable(R.mipmap.share)
    Drawable mShare;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_web_view);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        // The url is kept in a field because the share action sends it later.
        url = intent.getStringExtra("url");
        mCenter.setText(intent.getStringExtra("title"));
        mRight.setImageDrawable(mShare);
        // The right icon is made visible here. It is the share trigger.
        mRight.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                // Wraps a plain-text ACTION_SEND in a chooser. The subject is the current title
                // text and the body is the stored url.
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, mCenter.getText().toString())
                        .putExtra(Intent.EXTRA_TEXT, url), getString(R.string.share)));
                break;
        }
    }
}
