/*
 * Handles the alarm broadcast from NotificationScheduler and starts PromoStarter only when the
 * intent names this app's own package. Intents without that package are ignored.
 */
package app.promo;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

public class PromoAlarmReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getPackage();
        if (packageName != null && packageName.equals(context.getPackageName())) {
            PromoStarter.start(context);
        }
    }
}
