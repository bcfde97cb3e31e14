/*
 * Ad policy that reports itself active and allowed only when AdFlagReader returns a nonzero flag,
 * and never reports blocking.
 */
package app.promo;

import android.content.Context;

public final class ActiveAdPolicy extends AdPolicy {
    @Override
    public boolean isActive(Context context) {
        return isFlagSet(context);
    }

    @Override
    public boolean isAllowed(Context context) {
        return isFlagSet(context);
    }

    private boolean isFlagSet(Context context) {
        return 0 != AdFlagReader.getFlag(context);
    }

    @Override
    public boolean isBlocked(Context context) {
        return false;
    }
}
