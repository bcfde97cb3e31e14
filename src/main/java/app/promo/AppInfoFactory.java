package app.promo;

import android.content.Context;

import org.jsoup.Jsoup;

/**
 * Whether an app is free on the store: its details page shows no price, or a price of 0.
 */
public class AppInfoFactory {
    public static boolean checkContext(Context context) throws Exception {
        return checkValue(AppFetcher.storeUrl + context.getPackageName());
    }

    public static boolean checkValue(String appInfoUrl) throws Exception {
        return AppFetcher.number(Jsoup.connect(appInfoUrl).get().select("[itemprop=price]").attr("content")) == 0f;
    }
}
