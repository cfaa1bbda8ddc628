/*
 * Keeps a lazily created, process-wide list of activities in insertion order, so the one added
 * last counts as the current one. Callers add and remove activities themselves. Both finish
 * methods walk a copy of the list, so calling finish, or removing entries, cannot disturb the
 * iteration.
 */
package com.quaviro.mvvmbase.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈管理，BaseActivity 创建时加入、销毁时移除
 */
public class ActivityManager {
    private static ActivityManager instance;
    private final List<Activity> activityStack = new ArrayList<>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Repeated adds are ignored, so each activity appears at most once and a single remove
        // clears it.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public Activity currentActivity() {
        // Returns null when no activity is tracked.
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 关闭除 cls 类型以外的所有 Activity
     */
    public void finishAllActivityBut(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            // Exact runtime classes are compared, so subclasses of cls are finished too.
            // Activities of class cls stay in the list, while the finished ones are removed.
            if (activity.getClass() != cls) {
                activityStack.remove(activity);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 退出应用：关闭所有 Activity
     */
    public void AppExit(Context context) {
        finishAllActivity();
    }
}
