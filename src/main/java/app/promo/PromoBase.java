/*
 * Common state for promo ads: context, callback, enabled flag, tag, and a type that stays -1 until
 * setType is called. Subclasses implement load and show and may override the lifecycle hooks,
 * which do nothing here. AppodealVideo reads enabled and tag inside load, so the setters must come
 * first.
 */
package app.promo;

import android.app.Activity;
import android.content.Context;

public abstract class PromoBase {
    private int type = -1;
    protected BaseCallback callback;
    protected boolean enabled;
    protected String tag;
    protected Context context;

    public PromoBase(Context context) {
        this.context = context;
    }

    public abstract void load();

    public abstract void show(Activity activity);

    public void onPause() {

    }

    public void onResume() {

    }

    public void onDetach() {

    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCallback(BaseCallback callback) {
        this.callback = callback;
    }

    public String getTag() {
        return tag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
