/*
 * Policy that is active only while AppInstallCheck reports the app as not installed, and is never
 * forced.
 */
package app.promo;

import android.content.Context;

public final class AppMissingRule extends AdPolicy {
    @Override
    public boolean isActive(Context context) {
        return !AppInstallCheck.isInstalled(context);
    }

    @Override
    public boolean isForced(Context context) {
        return false;
    }
}
