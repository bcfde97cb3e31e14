package app.promo;

import com.android.crosspromote.model.App;

/**
 * Runs the image store first, then the database, on the same app.
 */
public class CachedAppProcessor implements AppProcessor {
    private AppDatabase checker;
    private AppImageStore cache;

    public CachedAppProcessor(AppDatabase checker, AppImageStore cache) {
        this.checker = checker;
        this.cache = cache;
    }

    @Override
    public App process(App app) throws Exception {
        app = cache.process(app);
        app = checker.process(app);
        return app;
    }

    /**
     * Ready only when the app has a database entry and a cached icon.
     */
    public boolean isReady(App app) {
        return checker.hasApp(app) && cache.hasCachedIcon(app);
    }

    public boolean hasCache(App app) {
        return cache.hasCachedImages(app);
    }

    /**
     * The database record is written before the image files.
     */
    public void store(App app) throws Exception {
        checker.saveApp(app);
        cache.store(app);
    }
}
