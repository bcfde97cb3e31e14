package app.promo;

import android.content.Context;

public class AppInstallCheck {
    /**
     * True when an installer (a store) installed this app.
     */
    public static boolean isInstalled(Context context) {
        return context.getPackageManager().getInstallerPackageName(context.getPackageName()) != null;
    }
}
