/*
 * Forwards Appodeal banner events to the callback the banner inherits from PromoBase, passing the
 * banner itself as the unit. That callback must be set before any report, and whatever the
 * callback throws reaches the caller.
 */
package app.promo;

/**
 * Passes an Appodeal banner's events to the banner's callback.
 */
public class AppodealReporter {
    public static void reportLoaded(AdBase.BannerAdapterBase banner) throws Exception {
        banner.callback.onLoaded(banner);
    }

    public static void reportFailed(AdBase.BannerAdapterBase banner) throws Exception {
        banner.callback.onLoadFailed(banner);
    }

    public static void reportShown(AdBase.BannerAdapterBase banner) throws Exception {
        banner.callback.onShown(banner);
    }

    public static void reportClicked(AdBase.BannerAdapterBase banner) throws Exception {
        banner.callback.onClicked(banner);
    }
}
