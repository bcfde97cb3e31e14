package app.promo;

/**
 * Ad events from a provider; each does nothing unless overridden.
 */
public abstract class AbstractAdListener {
    public void onAdLoaded(Ad ad) throws Exception {
    }

    public void onAdFailedToLoad(Ad ad) throws Exception {
    }

    public void onAdOpened(Ad ad) throws Exception {
    }

    public void onAdClosed(Ad ad) throws Exception {
    }

    public void onAdLeftApplication(Ad ad) throws Exception {
    }

    /**
     * A loaded ad is ready to be shown through the display.
     */
    public void onStarted(AdDisplay display) throws Exception {
    }
}
