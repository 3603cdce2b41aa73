/*
 * Holds the integer request codes that tell apart the screens a result comes back from: login,
 * home and the membership-joining flow.
 */
package com.pelrerel.commonlibs.arouter;

public class ARouterRquestCode {
    /**
     * 登录界面页面跳转请求
     */
    public static final int LOGINREQUESTCODE = 1;
    /**
     * 首页界面请求
     */
    public static final int MAINREQUESTCODE = 2;
    /**
     * 入会页面跳转请求
     */
    public static final int NETWORKREQUESTCODE = 100;
}
