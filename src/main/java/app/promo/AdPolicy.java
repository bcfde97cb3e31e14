package app.promo;

import android.content.Context;

/**
 * An ad rule. By default an active rule is allowed, shown and forced, and an inactive one
 * blocked; each rule overrides what it decides otherwise.
 */
public abstract class AdPolicy {
    public abstract boolean isActive(Context context);

    public boolean isAllowed(Context context) {
        return true;
    }

    public boolean isBlocked(Context context) {
        return !isActive(context);
    }

    public boolean shouldShow(Context context) {
        return true;
    }

    public boolean isForced(Context context) {
        return isActive(context);
    }
}
