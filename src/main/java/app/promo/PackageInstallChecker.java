/*
 * Reports whether the app's package is installed by asking PackageManager for its ApplicationInfo.
 * Any exception, including NameNotFoundException for an absent package, gives false.
 */
package app.promo;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.crosspromote.model.App;

public class PackageInstallChecker {
    public static boolean isInstalled(Context context, App app) {
        try {
            PackageManager pm = context.getPackageManager();
            pm.getApplicationInfo(app.getPackageName(), 0);
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
