/*
 * Base class for native ad adapters that supply content only through getView. load and display are
 * empty, so subclasses that need loading must override them. createCenteredParams returns
 * RelativeLayout params that wrap content and are centered horizontally.
 */
package app.promo;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class BaseNativeAdapter extends AdBase.NativeAdapterBase {
    public abstract View getView();

    @Override
    public void load() {
    }

    @Override
    public void display(Activity activity) {
    }

    public BaseNativeAdapter(Context context) {
        super(context);
    }

    public RelativeLayout.LayoutParams createCenteredParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        return layoutParams;
    }
}
