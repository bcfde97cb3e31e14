/*
 * Combines the database and the image store for an App. process passes the App through the image
 * store and then the database. isReady needs both a database entry and a cached icon. store saves
 * the database entry and then the images.
 */
package app.promo;

import com.android.crosspromote.model.App;

public class CachedAppProcessor implements AppProcessor {
    private AppDatabase database;
    private AppImageStore imageStore;

    public CachedAppProcessor(AppDatabase database, AppImageStore imageStore) {
        this.database = database;
        this.imageStore = imageStore;
    }

    @Override
    public App process(App app) throws Exception {
        app = imageStore.process(app);
        app = database.process(app);
        return app;
    }

    public boolean isReady(App app) {
        return database.hasApp(app) && imageStore.hasCachedIcon(app);
    }

    public boolean hasCache(App app) {
        return imageStore.hasCachedImages(app);
    }

    public void store(App app) throws Exception {
        database.saveApp(app);
        // Runs after the database save, so if an image save throws, the saved entry stays without
        // its images.
        imageStore.store(app);
    }
}
