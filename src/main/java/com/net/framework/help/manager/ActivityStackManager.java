/*
 * Tracks started activities in a lazily created list held by a lazily created singleton, so
 * callers can look them up by instance or class and finish them. Activities are registered with
 * addActivity. They leave the list through removeActivity, removeListActivity, killActivity,
 * finishActivityByName or finishAll; of these, only the kill and finish methods also call finish.
 * finishAll finishes every entry not already finishing and drops the list, which the next
 * addActivity recreates.
 */
package com.net.framework.help.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 栈 管理器
 */
public class ActivityStackManager {
    private List<Activity> listActivity;
    private static ActivityStackManager activityStackManager;

    /**
     * Creates the single instance on the first call and returns the same one afterwards.
     */
    public static ActivityStackManager getInstance() {
        return activityStackManager == null ? activityStackManager = new ActivityStackManager() : activityStackManager;
    }

    /**
     * 添加Activity至栈
     *
     * @param activity 要添加的Activity
     */
    public void addActivity(Activity activity) {
        if (listActivity == null) {
            listActivity = new ArrayList<>();
        }
        // Duplicates are not checked, so adding the same activity twice stores it twice, and one
        // removal drops only the first copy.
        listActivity.add(activity);
    }

    /**
     * 结束栈中所有Activity
     *
     */
    public void finishAll() {
        if (listActivity != null) {
            for (Activity activity : listActivity) {
                // Activities already finishing are skipped so finish is not called on them again.
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
            listActivity.clear();
        }
        listActivity = null;
    }

    /**
     * 判断栈中是否还存在 Activity
     *
     * @return
     */
    public boolean isHasActivityList() {
        // True only when two or more activities are tracked; for example, a list holding one
        // activity gives false.
        return getListSize() != 1 && getListSize() != 0;
    }

    /**
     * 获取当前Activity栈的大小
     *
     * @return
     */
    public int getListSize() {
        return listActivity == null ? 0 : listActivity.size();
    }

    /**
     * 移除Activity
     *
     * @param activity 要移除的Activity
     */
    public void removeActivity(Activity activity) {
        if (listActivity != null) {
            listActivity.remove(activity);
        }
    }

    /**
     * 判断是否存在当前Activity
     *
     * @param activity 要查找的Activity
     * @return
     */
    public boolean isHasActivity(Activity activity) {
        return listActivity != null && listActivity.contains(activity);
    }

    /**
     * 判断是否存在Activity
     *
     * @param activity 要查找的Activity
     * @return
     */
    public boolean isHasActivity(Class<?> activity) {
        boolean isflag = false;
        // The null check in the loop condition makes a missing list yield false.
        for (int i = 0; listActivity != null && i < listActivity.size(); i++) {
            Activity ac = listActivity.get(i);
            // Exact class match only; instances of subclasses of the given class do not count.
            if (ac.getClass().equals(activity)) {
                isflag = true;
                break;
            }
        }
        return isflag;
    }

    /**
     * 杀死Activity
     *
     * @param mainActivity
     */
    public void killActivity(Class<?> mainActivity) {
        for (int i = 0; listActivity != null && i < listActivity.size(); i++) {
            Activity ac = listActivity.get(i);
            if (ac.getClass().equals(mainActivity)) {
                killActivity(ac);
                // killActivity removed the entry and shifted later items down, so the index steps
                // back to visit the item now at i; with [A, B, A], removing index 0 leaves [B, A]
                // and i returns to 0.
                i--;
            }
        }
    }

    /**
     * 获取Activity名字相同的activity
     *
     * @param activity
     * @return
     */
    public Activity getActivity(Class<?> activity) {
        for (int i = 0; listActivity != null && i < listActivity.size(); i++) {
            Activity ac = listActivity.get(i);
            // Returns the first entry of exactly that class, or null if there is none.
            if (ac.getClass().equals(activity)) {
                return ac;
            }
        }
        return null;
    }

    /**
     * 结束当前Activity相同的Activity
     *
     * @param activity
     */
    public void finishActivityByName(Activity activity) {
        // Compares fully qualified class names, so the given activity is itself finished too if it
        // is tracked.
        String currentName = activity.getClass().getName();
        // Matches are collected and removed after the loop, because removing inside a for-each
        // would throw ConcurrentModificationException.
        List<Activity> removeAcList = new ArrayList<>();
        if (listActivity != null) {
            for (Activity ac : listActivity) {
                if (currentName.equals(ac.getClass().getName())) {
                    ac.finish();
                    removeAcList.add(ac);
                }
            }
            listActivity.removeAll(removeAcList);
        }
    }

    /**
     * 结束指定的Activity
     *
     * @param activity
     */
    public void killActivity(Activity activity) {
        // Null is ignored.
        if (activity != null) {
            if (listActivity != null) {
                listActivity.remove(activity);
            }
            // The activity is finished even if it was never tracked.
            activity.finish();
        }
    }

    /**
     * 移除指定的Activity
     *
     * @param activity
     */
    public void removeListActivity(Activity activity) {
        if (activity != null && listActivity != null) {
            listActivity.remove(activity);
        }
    }

}
