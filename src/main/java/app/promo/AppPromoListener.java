/*
 * Told when a promoted app loads and when the promotion is dismissed.
 */
package app.promo;

import com.android.crosspromote.model.App;

public interface AppPromoListener {
    void onAppLoaded(App app);

    void onDismissed();
}
