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
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(14, -1);
        return layoutParams;
    }
}
