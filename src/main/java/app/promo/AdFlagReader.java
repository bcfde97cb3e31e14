package app.promo;

import android.content.Context;

/**
 * The app's ad flag (the adi integer); getFlags gives the one last read.
 */
public class AdFlagReader {
    private static int flags;

    public static int getFlag(Context context) {
        flags = context.getResources().getInteger(R.integer.adi);
        return flags;
    }

    public static int getFlags() {
        return flags;
    }
}
