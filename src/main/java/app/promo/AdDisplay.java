package app.promo;

import android.app.Activity;

/**
 * Shows a loaded ad.
 */
public interface AdDisplay {
    void show(Activity activity) throws Exception;
}
