/*
 * Singleton wrapper over the SharedPreferences that MyApplication provides, fetched anew on every
 * call. Each setter writes with apply, which updates memory at once and disk in the background.
 * Unset strings read as an empty string and unset flags as false. The user is stored as Gson JSON,
 * with the access token kept under its own key.
 */
package com.pelrerel.commonlibs.utils.share;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pelrerel.commonlibs.base.MyApplication;
import com.pelrerel.commonlibs.bean.UserInfo;
import com.pelrerel.commonlibs.utils.StringUtils;

/**
 * 需要长期保存的数据（用户、令牌、启动状态等），存在 MyApplication 的 SharedPreferences 里
 */
public class DeviceDataShare {
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_SHOW_USER_ARGMENT = "show_user_argment";//是否已同意用户协议
    private static final String KEY_AD_PAGE_DATA = "ad_page_data";//点击广告的 "类型,链接"
    private static final String KEY_START_STATUS = "start_status";//是否已启动过（看过引导页）
    private static final String KEY_APP_UPDATA_SHOW_TIME = "app_updata_show_time";//可选更新弹窗最后弹出的日期
    private static DeviceDataShare instance;

    public static synchronized DeviceDataShare getInstance() {
        if (instance == null)
            instance = new DeviceDataShare();
        return instance;
    }

    private SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences();
    }

    public String getAccessToken() {
        return sp().getString(KEY_ACCESS_TOKEN, "");
    }

    public String getUserId() {
        return sp().getString(KEY_USER_ID, "");
    }

    public void setUserId(String userId) {
        sp().edit().putString(KEY_USER_ID, userId).apply();
    }

    public UserInfo getUserInfo() {
        // A null result means no user has been saved, or setUserInfo(null) has cleared it.
        String json = sp().getString(KEY_USER_INFO, null);
        return json == null ? null : new Gson().fromJson(json, UserInfo.class);
    }

    /**
     * 保存用户信息，带令牌时（登录返回）一并保存令牌；传 null 清除用户信息和令牌
     */
    public void setUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            // Clearing removes the user and the token but leaves the user id key untouched.
            sp().edit().remove(KEY_USER_INFO).remove(KEY_ACCESS_TOKEN).apply();
            return;
        }
        SharedPreferences.Editor editor = sp().edit().putString(KEY_USER_INFO, new Gson().toJson(userInfo));
        // A blank token, as in a profile response, leaves the stored token in place; only a
        // response that carries a token replaces it.
        if (!StringUtils.isBlank(userInfo.getAccess_token())) {
            editor.putString(KEY_ACCESS_TOKEN, userInfo.getAccess_token());
        }
        editor.apply();
    }

    public boolean getShowUserArgment() {
        return sp().getBoolean(KEY_SHOW_USER_ARGMENT, false);
    }

    public void settShowUserArgment(boolean show) {
        sp().edit().putBoolean(KEY_SHOW_USER_ARGMENT, show).apply();
    }

    public void setAdPageData(String adPageData) {
        sp().edit().putString(KEY_AD_PAGE_DATA, adPageData).apply();
    }

    public boolean getStartStatus() {
        return sp().getBoolean(KEY_START_STATUS, false);
    }

    public void setStartStatus(boolean started) {
        sp().edit().putBoolean(KEY_START_STATUS, started).apply();
    }

    public String getAppUpDataShowTime() {
        return sp().getString(KEY_APP_UPDATA_SHOW_TIME, "");
    }

    /**
     * Stores the day the optional-update prompt last showed, in whatever format the caller passes.
     * The getter returns "" until this is first called.
     */
    public void setAppUpDataShowTime(String day) {
        sp().edit().putString(KEY_APP_UPDATA_SHOW_TIME, day).apply();
    }
}
