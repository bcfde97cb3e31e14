package app.promo;

import android.content.Context;

/**
 * Active when the ul flag is nonzero.
 */
public final class LateCheck extends AdPolicy {
    @Override
    public boolean isActive(Context context) {
        return context.getResources().getInteger(R.integer.ul) != 0;
    }
}
