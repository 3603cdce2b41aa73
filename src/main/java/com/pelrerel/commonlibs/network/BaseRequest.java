/*
 * Lazily created singleton that holds one OkHttpClient, so every request made through it shares
 * the same connection and thread pools. Connects time out after 15 s, and reads and writes after
 * 30 s. getInstance is synchronized, so concurrent first calls still build only one client.
 */
package com.pelrerel.commonlibs.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 全局共用一个OkHttpClient
 */
public class BaseRequest {
    private static BaseRequest instance;
    private final OkHttpClient okHttpClient;

    private BaseRequest() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized BaseRequest getInstance() {
        if (instance == null)
            instance = new BaseRequest();
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
