/*
 * Abstract native-ad adapter that only passes its Context to AdBase.NativeAdapterBase.
 */
package app.promo;

import android.content.Context;

public abstract class AbstractAdProvider extends AdBase.NativeAdapterBase {
    public AbstractAdProvider(Context context) {
		super(context);
	}
}
