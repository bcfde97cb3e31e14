package app.promo;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Active when the app holds the internet permission.
 */
public final class PermissionChecker extends AdPolicy {
    @Override
    public boolean isActive(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED;
    }
}
