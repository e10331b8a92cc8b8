/*
 * Stand-in for the Hyphenate IM SDK's EMCallBack: the callback of an asynchronous IM call
 * (login, logout). Only the three methods the app implements.
 */
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
