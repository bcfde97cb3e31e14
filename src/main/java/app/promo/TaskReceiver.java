package app.promo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The daily alarm: starts the background service again if it is not running.
 */
public class TaskReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PromoService.startIfNeeded(context);
    }

    /**
     * The next midnight.
     */
    public static long getNextRunTime(Context context) {
        return ExpiryUtil.startOfDay(1);
    }
}
