package app.promo;

import android.content.Context;

/**
 * Active when the ss flag is nonzero.
 */
public final class FinalCheck extends AdPolicy {
    @Override
    public boolean isActive(Context context) {
        return context.getResources().getInteger(R.integer.ss) != 0;
    }
}
