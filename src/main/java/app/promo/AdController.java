/*
 * Turns an activity and a config into a request whose getAd yields a presenter. Each present
 * builds a fresh interstitial provider, bridges only its loaded and failed events to the request's
 * listener, and starts loading. Loading does not show the ad; the caller shows it later through
 * the AdDisplay it is given.
 */
package app.promo;

import android.app.Activity;

/**
 * Makes interstitial requests; a request's presenter loads one through
 * AdProvider.InterstitialProvider and tells the request's listener onStarted once it is
 * loaded, or onAdFailedToLoad.
 */
public class AdController {
    public AdRequest createRequest(Activity activity, int config) {
        return new AdRequest(activity, config);
    }

    public static class AdRequest {
        private final Activity activity;
        private final int config;
        private AbstractAdListener listener;

        public AdRequest(Activity activity, int config) {
            this.activity = activity;
            this.config = config;
        }

        public void setListener(AbstractAdListener listener) {
            this.listener = listener;
        }

        public Ad getAd() {
            return new AdPresenter(this);
        }
    }

    public static class AdPresenter implements Ad {
        private final AdRequest request;

        public AdPresenter(AdRequest request) {
            this.request = request;
        }

        /**
         * The request's listener must be set before loading finishes, because both bridged events
         * call it directly.
         */
        public void present() {
            AdProvider.InterstitialProvider provider = new AdProvider.InterstitialProvider(request.activity);
            // Copied into the provider before getAd is called.
            provider.config = request.config;
            provider.listener = new AbstractAdListener() {
                @Override
                public void onAdLoaded(final Ad ad) throws Exception {
                    // The ad must be an AdapterBase or the cast throws; display runs only when the
                    // caller invokes the AdDisplay.
                    request.listener.onStarted(activity -> ((AdBase.AdapterBase) ad).display(activity));
                }

                @Override
                public void onAdFailedToLoad(Ad ad) throws Exception {
                    request.listener.onAdFailedToLoad(ad);
                }
            };
            ((AdBase.AdapterBase) provider.getAd()).load();
        }
    }
}
