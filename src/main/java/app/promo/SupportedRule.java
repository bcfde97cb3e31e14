/*
 * Policy that is active and shown only when AdFlagReader reports nonzero flags; it is never
 * forced.
 */
package app.promo;

import android.content.Context;

public final class SupportedRule extends AdPolicy {

    @Override
    public boolean isActive(Context context) {
        return isSupported();
    }

    private boolean isSupported() {
        return 0 != AdFlagReader.getFlags();
    }

    @Override
    public boolean shouldShow(Context context) {
        return isSupported();
    }

    @Override
    public boolean isForced(Context context) {
        return false;
    }
}
