/*
 * Startup task that applies PromoSettings for the given context; any exception propagates to the
 * caller.
 */
package app.promo;

import android.content.Context;

public final class CrossPromoteInitializer implements Task {


    @Override
    public void initialize(Context context) throws Exception {
        new PromoSettings(context).apply();
    }

}
