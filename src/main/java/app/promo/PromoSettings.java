package app.promo;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The promotion's stored settings: the expiry, recorded once.
 */
public class PromoSettings {
    private final Context context;

    public PromoSettings(Context context) {
        this.context = context;
    }

    public boolean isExpirySet() {
        return PreferenceManager.getDefaultSharedPreferences(context).contains(ExpiryUtil.EXPIRY);
    }

    /**
     * Records the expiry on the first start; a recorded one is kept.
     */
    public void apply() {
        if (!isExpirySet()) {
            ExpiryUtil.setExpiryToday(context);
        }
    }
}
