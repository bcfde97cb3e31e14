package app.promo;

import android.content.Context;

/**
 * Active when the si1 flag is nonzero.
 */
public final class EarlyCheck extends AdPolicy {
    @Override
    public boolean isActive(Context context) {
        return context.getResources().getInteger(R.integer.si1) != 0;
    }
}
