/*
 * Callback for one promoted app, reported either as available or as failed.
 */
package app.promo;

import com.android.crosspromote.model.App;

public interface AppLoadListener {
    void onAppAvailable(App app);

    void onAppFailed(App app);
}
