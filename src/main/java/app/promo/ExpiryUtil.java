package app.promo;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Calendar;

public class ExpiryUtil {
    static final String EXPIRY = "expiry";

    /**
     * Records the start of today as the expiry.
     */
    public static void setExpiryToday(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(EXPIRY, startOfDay(0)).apply();
    }

    /**
     * The start of the day that many days from today.
     */
    static long startOfDay(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, days);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }
}
