/*
 * Application subclass that, when the platform creates it, publishes itself as a static singleton
 * and initialises SpiderMan only when logging is on. It also caches the app manager and display
 * metrics and turns off the hidden-API warning flag through reflection. It then starts the Tencent
 * X5 web core setup, whose callback later stores the load result in isX5init. Shared preferences
 * are opened on first request and reused afterwards.
 */
package com.pelrerel.commonlibs.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import androidx.multidex.MultiDexApplication;

import com.simple.spiderman.SpiderMan;
import com.tencent.smtt.sdk.QbSdk;
import com.pelrerel.commonlibs.utils.AppManager;
import com.pelrerel.commonlibs.utils.Constant;
import com.pelrerel.commonlibs.utils.LogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

public class MyApplication extends MultiDexApplication {
    /**
     * Assigned in onCreate, so getInstance returns null if called before the platform has run
     * onCreate.
     */
    protected static MyApplication instance;
    public AppManager appManager;
    private SharedPreferences sharedPreferences;

    //显示大小
    private DisplayMetrics displayMetrics;
    private String TAG = "MyApplication";

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        if (Constant.LOG_PRINT) {
            SpiderMan.init(this);
        }

        appManager = AppManager.getAppManager();
        displayMetrics = getResources().getDisplayMetrics();

        // Runs before the X5 setup, and any reflection failure is caught inside, so startup always
        // goes on.
        disableAPIDialog();

        // Only onViewInitFinished does work: it records whether the X5 core loaded.
        // onCoreInitFinished is left empty.
        QbSdk.PreInitCallback callback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean x5CoreLoaded) {
                // x5內核初始化完成的回調，为true表示x5内核加载成功
                LogUtils.D("app", " onViewInitFinished is " + x5CoreLoaded);
                isX5init = x5CoreLoaded;
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        //x5内核初始化接口
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
        QbSdk.initX5Environment(getApplicationContext(), callback);
        // Allows the X5 core to be downloaded over mobile data as well as Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
    }
    /**
     * Stays false until the X5 callback reports a successful load, so a read during early startup
     * sees false even if the core later loads.
     */
    public boolean isX5init=false;

    private void disableAPIDialog() {
        try {
            // Reads ActivityThread's mHiddenApiWarningShown and sets it to true, so the platform
            // treats its hidden-API warning as already shown. If the class, method or field is
            // missing, the exception is caught and only its stack trace is printed.
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            if (currentActivityThread != null) {
                currentActivityThread.setAccessible(true);
                Object activityThread = currentActivityThread.invoke(null);
                Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DisplayMetrics getDisplayMetrics() {
        return displayMetrics;
    }

    /**
     * This no-argument overload opens the named preference file in MODE_MULTI_PROCESS on its first
     * call and returns the cached instance on later calls.
     */
    public SharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            sharedPreferences = getSharedPreferences("com.pelrerel.commonlibsunlock_date", Context.MODE_MULTI_PROCESS);
        }
        return sharedPreferences;
    }




    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
