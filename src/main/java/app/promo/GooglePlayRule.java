/*
 * Policy that is active and shown only when the Google Play services availability code is nonzero;
 * it is never forced.
 */
package app.promo;

import android.content.Context;

public final class GooglePlayRule extends AdPolicy {
    @Override
    public boolean isActive(Context context) {
        return isGooglePlayAvailable(context);
    }

    @Override
    public boolean shouldShow(Context context) {
        return isGooglePlayAvailable(context);
    }

    private boolean isGooglePlayAvailable(Context context) {
        return 0 != GooglePlayServices.getAvailability(context);
    }

    @Override
    public boolean isForced(Context context) {
        return false;
    }
}
