package app.promo;

import android.app.Application;
import android.content.Context;

/**
 * The start: plugins, start-up tasks, the rating notification's alarm and the background service.
 */
public class PromoApplication extends Application implements ContextProvider {
    @Override
    public void onCreate() {
        super.onCreate();
        PluginRegistry.startPlugins(this);
        try {
            new CrossPromoteInitializer().initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NotificationScheduler.schedule(this);
        PromoService.startIfNeeded(this);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
