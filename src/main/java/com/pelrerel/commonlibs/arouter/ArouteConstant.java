/*
 * Holds the route path strings for the home screen, the membership-joining flow and the login
 * screen, each written as a group segment followed by activity/ClassName.
 */
package com.pelrerel.commonlibs.arouter;

public class ArouteConstant {
    /**
     * 首页
     */
    public static final String HOME_MAIN = "/home/activity/MainActivity";
    /**
     * 入会流程
     */
    public static final String USER_NETWORK = "/user1/activity/NetworkActivity";
    /**
     * 登录界面
     */
    public static final String USER_LOGINACT = "/user/activity/LoginActivity";


}
