/*
 * Callback that receives a loaded App from the crosspromote model.
 */
package app.promo;

import com.android.crosspromote.model.App;

public interface AppListener {
    void onAppLoaded(App app);
}
