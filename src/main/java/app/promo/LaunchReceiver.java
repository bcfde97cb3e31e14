package app.promo;

import android.content.Context;
import android.preference.PreferenceManager;

public final class LaunchReceiver {
    /**
     * True while the "dsf" preference is set.
     */
    public static boolean isDsfPending(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("dsf", false);
    }
}
