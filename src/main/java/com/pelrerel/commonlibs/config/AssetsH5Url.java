/*
 * Holds fixed addresses for HTML pages bundled in the app's assets and for remote page and media
 * hosts.
 */
package com.pelrerel.commonlibs.config;

import com.pelrerel.commonlibs.utils.Constant;

/**
 * assets内H5页面资源地址
 */
public class AssetsH5Url {
    public static final String TEXT_URL = "file:///android_asset/html/text.html?";

    /**
     * Uses the test host when Constant.LOG_PRINT is true, otherwise the production host.
     */
    public static final String JEEMOO_TEST_URL = Constant.LOG_PRINT ?
            "http://h5-test.example/" : "http://h5.example/";

    public static final String XJ_TEXT_URL ="file:///android_asset/xjdemo/infomation.html?";

    /**
     * 视频播放，媒体资源头地址
     */
    public static final String MEDIA_RESCOURSE_HEAD_URL = "http://media.example/";
}
