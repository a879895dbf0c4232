/*
 * Keeps a process-wide stack of activities in a static Stack so screens can be looked up by class
 * or class name, finished selectively, or all finished at once. The singleton is created lazily by
 * getInstance, and clearInstance drops it again. push appends, so the last element is always the
 * most recently pushed activity, and getTop and isTop read that element. The finish helpers other
 * than finishAll call finish() on matching entries but leave them in the stack; only remove and
 * finishAll take entries out. isAppInBackground asks the system about this process rather than
 * reading the stack.
 */
package com.velvilix.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import com.velvilix.xxlc.ApkAppcation;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class ActivityStack {
    /**
     * Static, so it outlives instance resets; push adds whatever it is given, which is why several
     * loops skip null entries.
     */
    private static Stack<Activity> activities;
    private static ActivityStack instance;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            // Reached after clearInstance has nulled the instance while the list still exists;
            // clearing it means a fresh singleton starts with an empty stack.
            if (activities != null) {
                activities.clear();
            }
            instance = new ActivityStack();
            if (activities == null) {
                activities = new Stack();
            }
        }
        return instance;
    }

    // returns the last activity in the stack whose class name matches
    public Activity findActivity(String className) {
        // Scans the whole stack without stopping at the first match, so later matches overwrite
        // earlier ones: for [A1, B, A2] with A's class name the result is A2. A blank name returns
        // null at once.
        Activity found = null;
        if (className == null || className.trim().length() == 0) {
            return found;
        }
        for (Activity activity : activities) {
            // Matches against the fully qualified class name from the activity's ComponentName.
            if (activity == null || !className.equals(activity.getComponentName().getClassName())) continue;
            found = activity;
        }
        return found;
    }

    public void push(Activity activity) {
        if (activities == null) {
            activities = new Stack();
        }
        activities.add(activity);
    }

    public void finishByClass(Class<?> clazz) {
        for (Activity activity : activities) {
            // Uses exact class equality, so subclasses are not matched; finished activities remain
            // in the stack.
            if (!activity.getClass().equals(clazz)) continue;
            activity.finish();
        }
    }

    public void finishExcept(String className, String otherClassName) {
        if (className == null || className.trim().length() == 0) {
            return;
        }
        if (otherClassName == null || otherClassName.trim().length() == 0) {
            return;
        }
        // The size is read once; finish() does not alter the stack here, so indexes stay valid
        // through the loop.
        int size = activities.size();
        for (int i = 0; i < size; ++i) {
            if (activities.get(i) == null) continue;
            String componentName = activities.get(i).getComponentName().getClassName();
            // Activities whose class name equals either argument are left running; every other
            // non-null entry is finished.
            if (componentName.equals(className) || componentName.equals(otherClassName)) continue;
            activities.get(i).finish();
        }
    }

    public Activity getTop() {
        if (activities == null || activities.size() <= 0) {
            return null;
        }
        // The most recently pushed activity, or null when the stack is missing or empty.
        return activities.lastElement();
    }

    public void remove(Activity activity) {
        if (activity != null) {
            // Takes the entry out of the stack before finishing it, so later lookups no longer see
            // it; a null argument does nothing.
            activities.remove(activity);
            activity.finish();
        }
    }

    public void finishExceptName(String className) {
        if (className == null || className.trim().length() == 0) {
            return;
        }
        int size = activities.size();
        for (int i = 0; i < size; ++i) {
            if (activities.get(i) == null || activities.get(i).getComponentName().getClassName().equals(className))
                continue;
            activities.get(i).finish();
        }
    }

    public boolean hasActivity(Class<?> object) {
        boolean bl = false;
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (!activity.getClass().equals(object)) continue;
            bl = true;
            break;
        }
        return bl;
    }

    public void finishAll() {
        int size = activities.size();
        for (int i = 0; i < size; ++i) {
            if (activities.get(i) == null) continue;
            activities.get(i).finish();
        }
        // Clearing after the loop leaves the stack empty, so size() becomes 0.
        activities.clear();
    }

    public boolean isTop(Class<?> clazz) {
        // Stays false when the stack is null or empty; otherwise compares the newest entry's exact
        // class.
        boolean bl = false;
        if (activities != null) {
            if (activities.size() == 0) {
                return bl;
            }
            bl = activities.lastElement().getClass().equals(clazz);
        }
        return bl;
    }

    public int size() {
        if (activities != null) {
            return activities.size();
        }
        return 0;
    }

    public void safeFinishAll() {
        try {
            this.finishAll();
        } catch (Exception exception) {
            // An exception thrown while finishing stops the loop before the clear, so the stack
            // keeps its entries in that case.
            exception.printStackTrace();
        }
    }

    /**
     * Uses the importance of this process; true when it is not in the foreground.
     */
    public boolean isAppInBackground() {
        List<ActivityManager.RunningAppProcessInfo> list = ((ActivityManager)ApkAppcation.getInstance().getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                // The process is found by pid; any importance other than foreground, including
                // merely visible, counts as background. A null list or no matching process returns
                // false.
                if (info.pid == android.os.Process.myPid()) {
                    return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    public void clearInstance() {
        activities.clear();
        // The next getInstance call then builds a new singleton.
        instance = null;
    }
}
