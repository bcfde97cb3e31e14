/*
 * Supplies a context; PromoApplication implements it by returning itself.
 */
package app.promo;

import android.content.Context;

public interface ContextProvider {
    Context getContext();
}
