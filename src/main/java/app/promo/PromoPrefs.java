/*
 * Manages promo flags in the default shared preferences. init writes each value only when its key
 * is absent, so a repeat call changes nothing: fs becomes false, and fiv keeps the first version
 * code seen.
 */
package app.promo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;

public final class PromoPrefs {

    public static void init(Context context) {
        ensureDefaults(context);
        storeVersionCode(context);
    }

    private static void ensureDefaults(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (!prefs.contains("fs")) {
            prefs.edit().putBoolean("fs", false).apply();
        }
    }

    private static void storeVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (!prefs.contains("fiv")) {
                prefs.edit().putInt("fiv", info.versionCode).apply();
            }
        } catch (Exception e) {
        }
    }

    public static boolean isEnabled(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true when fs is absent, so this reports enabled until init has stored false.
        return prefs.getBoolean("fs", true);
    }

    /**
     * init runs even when starting the fetcher throws, since that exception is caught.
     */
    public static void runStartup(Context context) {
        try {
            new PromoFetcher(context).start();
        } catch (Exception e) {
        }
        init(context);
    }
}
