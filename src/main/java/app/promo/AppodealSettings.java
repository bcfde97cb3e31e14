package app.promo;

import android.content.Context;

import com.appodeal.ads.UserSettings;

/**
 * The user settings Appodeal gets, from the app's resources.
 */
public class AppodealSettings {
    public static void apply(Context context, UserSettings settings) {
        settings.setAge(context.getResources().getInteger(R.integer.age));
        settings.setGender(context.getResources().getInteger(R.integer.gender));
    }
}
