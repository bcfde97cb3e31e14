package app.promo;

import android.content.Context;

/**
 * Active when the re flag is nonzero.
 */
public final class LateCheck extends AdPolicy {
    @Override
    public boolean isActive(Context context) {
        return context.getResources().getInteger(R.integer.re) != 0;
    }
}
