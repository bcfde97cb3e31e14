/*
 * Turns each entry of the promote string array into an App, keeping the resource order and length,
 * and logs each package name at debug level.
 */
package app.promo;

import android.content.Context;
import android.util.Log;

import com.android.crosspromote.model.App;

import java.util.ArrayList;
import java.util.List;

public class PromoAppLoader {

    private static String[] readPromoNames(Context context) {
        return context.getResources().getStringArray(R.array.promote);
    }

    public static List<App> loadApps(Context context) {
        return toApps(readPromoNames(context));
    }

    private static List<App> toApps(String[] names) {
        // An empty array gives an empty list.
        List<App> apps = new ArrayList<>(names.length);
        for (String name : names) {
            apps.add(new App(name));
        }

        for (App app : apps) {
            Log.d("Crosspromote 0", app == null ? "null" : "not null " + app.getPackageName());
        }
        return apps;
    }
}
