/*
 * Callback for an OkHttp call: a failure with its exception, or the response with headers, parsed
 * bean and raw body text.
 */
package com.welvorix.chicclient.common.interfaces;

import com.pelrerel.commonlibs.bean.BaseRespBean;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;

public interface OkHttpCookieCallBack<T extends BaseRespBean> {
    void onFail(Call call, Exception e);
    void onResponse(Call call, Response response, Headers headers, T respBean, String result) ;

}
