package app.promo;

import android.content.Context;

/**
 * Active when the sb1 flag is nonzero.
 */
public final class ExtraCheck extends AdPolicy {
    @Override
    public boolean isActive(Context context) {
        return context.getResources().getInteger(R.integer.sb1) != 0;
    }
}
