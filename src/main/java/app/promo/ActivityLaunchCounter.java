/*
 * Keeps per-activity launch counts in preferences keyed by each activity's simple class name, so
 * same-named classes share one count; getActivityLaunchCount goes through incrementCounter, while
 * getSavedLaunchCount only reads.
 */
package app.promo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class ActivityLaunchCounter extends LaunchPrefs {

    public static int getActivityLaunchCount(Activity activity) {
        return getActivityLaunchCount(activity, activity.getClass());
    }

    public static int getActivityLaunchCount(Context context, Class<? extends Activity> activityClass) {
        return incrementCounter(context, activityClass.getSimpleName());
    }

    public static int getSavedLaunchCount(Context context, Class<? extends Activity> activityClass) {
        SharedPreferences prefs = getPrefs(context);
        // Returns 0 for an activity whose key was never written.
        return prefs.getInt(activityClass.getSimpleName(), 0);
    }

    public static int getSavedLaunchCount(Activity activity) {
        return getSavedLaunchCount(activity, activity.getClass());
    }
}
