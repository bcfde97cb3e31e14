package app.promo;

import com.android.crosspromote.model.App;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills an app from its store details page; the icon comes through IconFetcher.
 */
public class AppFetcher {
    /**
     * The store's details page; the package name is appended. The promo.store system property
     * points it elsewhere. A fetcher uses the address set when it was made.
     */
    public static String storeUrl = System.getProperty("promo.store",
            "https://play.google.com/store/apps/details?id=");

    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    private final IconFetcher iconFetcher = new IconFetcher();
    private final String store = storeUrl;

    public App fetch(App app) throws Exception {
        Document page = Jsoup.connect(store + app.getPackageName()).get();
        // A page without a title throws, so the app is not resolved.
        app.setTitle(page.select("[itemprop=name]").first().text());
        app.setDescription(page.select("[itemprop=description]").text());
        app.setShortDescription(page.select("meta[name=description]").attr("content"));
        app.setRating(number(page.select("[itemprop=ratingValue]").attr("content")));
        app.setAgeRestriction((int) number(page.select("[itemprop=contentRating]").text()));
        iconFetcher.fetchIcon(page, app);
        return app;
    }

    static float number(String text) {
        Matcher matcher = NUMBER.matcher(text);
        return matcher.find() ? Float.parseFloat(matcher.group()) : 0f;
    }
}
