/*
 * Callback that delivers either the raw response text or an error message.
 */
package com.pelrerel.commonlibs.network;

/**
 * 返回原始字符串的请求回调
 */
public interface OnRequestResultListener {
    void onSuccess(String response);

    void onFail(String error);
}
