/*
 * Singleton stack of live activities. BaseActivity adds each one in onCreate and removes it in
 * onDestroy, so the last entry is the newest activity still alive.
 */
package com.pelrerel.commonlibs.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity管理：记录打开的Activity，可一次全部关闭
 */
public class AppManager {
    private static AppManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized AppManager getAppManager() {
        if (instance == null)
            instance = new AppManager();
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    //当前（最后打开且未销毁的）Activity，没有时为null
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    //关闭所有Activity（退出应用）
    public void finishAllActivity() {
        // Iterating over a copy keeps the loop working if an activity leaves the list while it
        // runs. clear() then empties the list at once, because each onDestroy comes later.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
