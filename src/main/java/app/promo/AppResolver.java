package app.promo;

import android.content.Context;

import com.android.crosspromote.model.App;

/**
 * Fills an app from the cache when it is there, else from its store page, which is then cached.
 * A resolved app is online; one that can't be resolved throws.
 */
public class AppResolver {
    private final CachedAppProcessor cache;
    private final AppFetcher fetcher;

    public AppResolver(Context context, CachedAppProcessor cache, AppFetcher fetcher) {
        this.cache = cache;
        this.fetcher = fetcher;
    }

    public App resolve(App app) throws Exception {
        if (cache.isReady(app)) {
            app = cache.process(app);
        } else {
            fetcher.fetch(app);
            cache.store(app);
            app.setCached(true);
        }
        app.setOnline(true);
        return app;
    }
}
