package com.pelrerel.commonlibs.helper;

/**
 * WebView配置
 */
public class WebViewConfig {
    //附加在User-Agent后的app标识
    public static String userAgrentStr = " chicclient";
}
