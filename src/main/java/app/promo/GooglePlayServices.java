package app.promo;

import android.content.Context;

public class GooglePlayServices {
    /**
     * The installed Google Play services' version code; 0 when they are missing.
     */
    public static int getAvailability(Context context) {
        try {
            return context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
