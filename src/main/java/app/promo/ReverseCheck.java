package app.promo;

import android.content.Context;

/**
 * Active when the sb2 flag is zero.
 */
public final class ReverseCheck extends AdPolicy {
    @Override
    public boolean isActive(Context context) {
        return context.getResources().getInteger(R.integer.sb2) == 0;
    }
}
