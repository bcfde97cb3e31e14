/*
 * Runs AppResolver on a background thread for the first app passed, then calls the listener on the
 * main thread with the resolved app or the failed one.
 */
package app.promo;

import android.os.AsyncTask;

import com.android.crosspromote.model.App;

/**
 * Resolves one app off the main thread and reports the result on it.
 */
public class CrossPromoTask extends AsyncTask<App, Void, App> {
    private final AppResolver resolver;
    private final AppLoadListener listener;
    /**
     * Kept so onPostExecute can still name the app when resolving fails.
     */
    private App app;

    public CrossPromoTask(AppResolver resolver, AppLoadListener listener) {
        this.resolver = resolver;
        this.listener = listener;
    }

    @Override
    protected App doInBackground(App... apps) {
        app = apps[0];
        try {
            return resolver.resolve(app);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(App resolved) {
        if (resolved != null) {
            listener.onAppAvailable(resolved);
        } else {
            listener.onAppFailed(app);
        }
    }
}
