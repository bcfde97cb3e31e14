/*
 * Step that takes an App, fills or changes it, and returns it.
 */
package app.promo;

import com.android.crosspromote.model.App;

public interface AppProcessor {
    App process(App info) throws Exception;
}
