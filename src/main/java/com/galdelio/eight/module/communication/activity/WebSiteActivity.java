/*
 * Sets the title, reads the address from the intent, adds an http scheme when none is given, and
 * loads it in the WebView. The back icon closes the screen.
 */
package com.galdelio.eight.module.communication.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;

/**
 * 公司主页：在 WebView 中打开"url"（名片或个人资料上的网址，没有协议时按 http 打开）
 */
public class WebSiteActivity extends BaseBlueActivity {

    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_site);
        // Binding must follow setContentView, and init must follow binding, because init writes to
        // the bound views.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        mCenter.setText(R.string.webSite);
        String url = intent.getStringExtra("url");
        // Without an address the title is still set, but nothing is loaded and the page stays
        // blank.
        if (url == null) {
            return;
        }
        url = url.trim();
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        // 链接在本页内打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    /**
     * Bound to the back icon; it only closes the screen.
     */
    @OnClick(R.id.iv_left)
    public void OnClickView(View view) {
        finish();
    }
}
