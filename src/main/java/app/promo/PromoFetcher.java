package app.promo;

import android.content.Context;

import com.android.crosspromote.model.App;

/**
 * Fetches the promoted apps into the cache, off the main thread, when the promotion is enabled.
 */
public class PromoFetcher {
    private final Context context;

    public PromoFetcher(Context context) {
        this.context = context;
    }

    public void start() {
        if (!PromoPrefs.isEnabled(context)) {
            return;
        }
        final AppResolver resolver = new AppResolver(context,
                new CachedAppProcessor(new AppDatabase(context), new AppImageStore(context)), new AppFetcher());
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (App app : PromoAppLoader.loadApps(context)) {
                    try {
                        resolver.resolve(app);
                    } catch (Exception e) {
                        // An app the store can't give is left out of the cache.
                    }
                }
            }
        }).start();
    }
}
