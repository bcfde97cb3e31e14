package app.promo;

import android.content.Context;

/**
 * Active and allowed exactly when the ad flag is nonzero; never blocked.
 */
public final class ActiveAdPolicy extends AdPolicy {
    @Override
    public boolean isActive(Context context) {
        return self(context);
    }

    @Override
    public boolean isAllowed(Context context) {
        return self(context);
    }

    private boolean self(Context context) {
        int adsFlag = AdFlagReader.getFlag(context);
        return 0 != adsFlag;
    }

    @Override
    public boolean isBlocked(Context context) {
        return false;
    }
}
