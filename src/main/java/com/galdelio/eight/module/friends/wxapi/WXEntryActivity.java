/*
 * Activity that inherits all its WeChat callback handling from Umeng's WXCallbackActivity.
 */
package com.galdelio.eight.module.friends.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
