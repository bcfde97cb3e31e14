/*
 * Counts launches per key in the private launches preferences file.
 */
package app.promo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Launch counters, one per key.
 */
public class LaunchPrefs {
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("launches", Context.MODE_PRIVATE);
    }

    public static int incrementCounter(Context context, String key) {
        SharedPreferences prefs = getPrefs(context);
        int count = prefs.getInt(key, 0) + 1;
        // apply saves in the background; the returned value is the new count, so an unseen key
        // gives 1.
        prefs.edit().putInt(key, count).apply();
        return count;
    }
}
