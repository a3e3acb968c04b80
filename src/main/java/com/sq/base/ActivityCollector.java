/*
 * Tracks live activities in a static, insertion-ordered map keyed by class, so at most one
 * instance per class is held and a newer one replaces the older. BaseActivity adds and removes
 * entries from its lifecycle, and removeAllActivity finishes everything still tracked.
 */
package com.sq.base;

import android.app.Activity;

import com.sq.base.pub.Log;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

//用来统一管理activity
public class ActivityCollector {
    public static HashMap<Class<?>, Activity> activities = new LinkedHashMap<>();
    public static void addActivity(Activity activity, Class<?> clazz) {
        Log.print("ActivityCollector", " addActivity ");
        activities.put(clazz, activity);
    }

    public static <T extends Activity> boolean isActivityExist(Class<T> clazz) {
        Activity activity = activities.get(clazz);
        boolean flag = false;

        // True only when an instance is registered and it is neither finishing nor destroyed.
        if (activity != null && !activity.isFinishing()) {
            flag = !activity.isDestroyed();
        }

        Log.print("ActivityCollector", " isActivityExist  " + flag);
        return flag;
    }


    public static void removeActivity(Activity activity) {
        Log.print("ActivityCollector", " removeActivity ");
        // Checking for the exact instance first means an older instance being destroyed does not
        // evict a newer one of the same class.
        if (activities.containsValue(activity)) {
            activities.remove(activity.getClass());
        }
    }

    public static void removeAllActivity() {
        Log.print("ActivityCollector", " removeAllActivity ");
        if (activities != null && activities.size() > 0) {
            for (Map.Entry<Class<?>, Activity> entry : activities.entrySet()) {
                if (!entry.getValue().isFinishing()) {
                    entry.getValue().finish();
                }
            }
        }
        // The map is cleared after finishing, so the later onDestroy callbacks find nothing to
        // remove.
        activities.clear();
    }

}
