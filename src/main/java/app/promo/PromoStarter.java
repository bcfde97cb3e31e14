package app.promo;

import android.content.Context;
import android.content.Intent;

/**
 * The rating notification's alarm work: posts the notification, which opens the app's launch
 * activity. With the ul flag set, the message offers an unlock.
 */
public class PromoStarter {
    public static void start(Context context) {
        try {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<?> target = ReflectionLoader.lookupClass(launch.getComponent().getClassName());
            boolean unlock = context.getResources().getInteger(R.integer.ul) != 0;
            new NotificationHelper(context).showNotification(target, unlock);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
