/*
 * Typed result callback: the parsed bean plus the raw body text on success, or the exception on
 * failure.
 */
package com.pelrerel.commonlibs.network;

import com.pelrerel.commonlibs.bean.BaseRespBean;

import okhttp3.Call;

/**
 * 请求结果回调，在主线程调用；response为解析后的实体，result为原始返回
 */
public interface OkHttpRequestListener<T extends BaseRespBean> {
    void onResponse(Call call, T response, String result);

    void onFail(Call call, Exception e);
}
