package app.promo;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Registered while the background service runs: when the user unlocks the device it starts the
 * service again if needed.
 */
public class ServiceStarterReceiver extends BroadcastReceiver {
    private static ServiceStarterReceiver registered;

    @Override
    public void onReceive(Context context, Intent intent) {
        PromoService.startIfNeeded(context);
    }

    public static void register(Service service) {
        unregister(service);
        registered = new ServiceStarterReceiver();
        service.registerReceiver(registered, new IntentFilter(Intent.ACTION_USER_PRESENT));
    }

    public static void unregister(Service service) {
        if (registered != null) {
            service.unregisterReceiver(registered);
            registered = null;
        }
    }
}
