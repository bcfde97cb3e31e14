package app.promo;

import android.content.Context;

import com.android.crosspromote.model.App;

/**
 * Active when the store app is installed.
 */
public final class PackageCheck extends AdPolicy {
    @Override
    public boolean isActive(Context context) {
        return PackageInstallChecker.isInstalled(context, new App("com.android.vending"));
    }
}
