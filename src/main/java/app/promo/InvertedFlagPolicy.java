/*
 * Ad policy that is active only when integer resource si3 is zero and never reports blocking.
 */
package app.promo;

import android.content.Context;
import android.content.res.Resources;

public final class InvertedFlagPolicy extends AdPolicy {
    @Override
    public boolean isActive(Context context) {
        Resources r = context.getResources();
        return r.getInteger(R.integer.si3) == 0;
    }

    @Override
    public boolean isBlocked(Context context) {
        return false;
    }
}
