package app.promo;

import android.content.Context;

/**
 * Active when the of flag is nonzero.
 */
public final class OptionalCheck extends AdPolicy {
    @Override
    public boolean isActive(Context context) {
        return context.getResources().getInteger(R.integer.of) != 0;
    }
}
