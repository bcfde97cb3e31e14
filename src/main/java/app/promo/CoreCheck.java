package app.promo;

import android.content.Context;

/**
 * Active when the si2 flag is nonzero.
 */
public final class CoreCheck extends AdPolicy {
    @Override
    public boolean isActive(Context context) {
        return context.getResources().getInteger(R.integer.si2) != 0;
    }
}
