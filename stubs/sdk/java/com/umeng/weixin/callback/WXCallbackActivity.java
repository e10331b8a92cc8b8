/*
 * Stand-in for the Umeng share SDK's WXCallbackActivity: the screen WeChat calls back after a
 * share. There is no WeChat client, so nothing calls back and it has nothing to handle.
 */
package com.umeng.weixin.callback;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
