/*
 * Bridges the Google Mobile Ads SDK into the app's ad base classes. The banner provider builds a
 * fresh banner adapter on every request, and that adapter creates and requests its AdView when
 * load runs. The interstitial provider creates one reusable interstitial adapter. That adapter's
 * load builds an InterstitialAd, then on the UI thread attaches a listener that forwards SDK
 * events to the app listener before sending the request. Both providers call MobileAds.initialize
 * each time they hand out an adapter. A static adShowing flag, shared by all interstitial
 * adapters, is set on open and cleared on close, and display does nothing while it is set.
 */
package app.promo;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public final class AdProvider extends AdBase {
    @Override
    public int getAdType() {
        return 2;
    }

    public static class BannerProvider extends BannerProviderBase {
        @Override
        public Ad getAd() {
            // Each call builds a new banner adapter; unlike the interstitial provider, nothing is
            // cached here.
            return createBanner();
        }

        public BannerProvider(Context context) {
            super(context);
        }

        @Override
        public BannerAdapterBase createBanner() {
            MobileAds.initialize(this.context);
            BannerAdapter ad = new BannerAdapter(this.context);
            // The unit id stored here is only copied into an AdView when load runs, so it must be
            // set before load.
            ad.setListener(this.listener);
            ad.setAdUnitId(getAdUnitId());
            return ad;
        }

        @Override
        protected String getAdUnitId() {
            // The unit id comes from string resource b1; the interstitial provider reads i1
            // instead.
            return getString(R.string.b1);
        }
    }

    public static class BannerAdapter extends BannerBase {
        private AdView adView;

        public BannerAdapter(Context context) {
            super(context);
        }

        @Override
        public void load() {
            // Every load replaces the previous AdView with a new one.
            this.adView = new AdView(this.context);
            this.adView.setAdSize(AdSize.BANNER);
            this.adView.setAdUnitId(getAdUnitId());
            this.adView.loadAd(new AdRequest.Builder().build());
        }

        @Override
        public View getView() {
            // Returns null until load has run at least once.
            return this.adView;
        }
    }

    public static class InterstitialAdapter extends AdapterBase {
        /**
         * Static, so one showing interstitial blocks display on every adapter instance.
         */
        private static boolean adShowing = false;
        private InterstitialAd interstitialAd;

        public InterstitialAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean isLoaded() {
            // The null check lets callers ask before load has ever run.
            return this.interstitialAd != null && this.interstitialAd.isLoaded();
        }

        @Override
        public void load() {
            // The ad object is created on the calling thread, while the listener and the request
            // run on the UI thread. The context must therefore be an Activity, or the cast below
            // throws ClassCastException.
            this.interstitialAd = new InterstitialAd(this.context);
            this.interstitialAd.setAdUnitId(getAdUnitId());
            ((Activity) this.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    InterstitialAdapter.this.interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdOpened() {
                            try {
                                InterstitialAdapter.this.listener.onAdOpened(InterstitialAdapter.this);
                                // Set only after the listener returns normally; if onAdOpened
                                // throws, the flag keeps its old value.
                                InterstitialAdapter.adShowing = true;
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            try {
                                InterstitialAdapter.this.listener.onAdClosed(InterstitialAdapter.this);
                                // If onAdClosed throws, this line is skipped and the flag stays
                                // true, so later display calls show nothing.
                                InterstitialAdapter.adShowing = false;
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdLoaded() {
                            try {
                                InterstitialAdapter.this.listener.onAdLoaded(InterstitialAdapter.this);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            try {
                                InterstitialAdapter.this.listener.onAdFailedToLoad(InterstitialAdapter.this);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdLeftApplication() {
                            try {
                                InterstitialAdapter.this.listener.onAdLeftApplication(InterstitialAdapter.this);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    });
                    // The request is sent after the listener is attached in the same runnable, so
                    // no load event arrives before a listener exists.
                    InterstitialAdapter.this.interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        @Override
        public void display(Activity activity) {
            // load must have run first, because interstitialAd is null before that; the activity
            // argument is not used.
            if (this.interstitialAd.isLoaded() && !adShowing) {
                this.interstitialAd.show();
            }
        }
    }

    public static class InterstitialProvider extends AdProviderBase {
        /**
         * Cached adapter, created on the first request and handed out again on later ones.
         */
        private InterstitialAdapter interstitial;

        @Override
        public Ad getAd() {
            return createInterstitial();
        }

        public InterstitialProvider(Context context) {
            super(context);
        }

        @Override
        public AdapterBase createInterstitial() {
            MobileAds.initialize(this.context);
            // Config, unit id and reusability are applied only when the adapter is first created.
            if (this.interstitial == null) {
                this.interstitial = new InterstitialAdapter(this.context);
                this.interstitial.setConfig(this.config);
                this.interstitial.setAdUnitId(getAdUnitId());
                this.interstitial.setReusable(true);
            }
            // The listener is reassigned on every call, so events go to the provider's current
            // listener.
            this.interstitial.setListener(this.listener);
            return this.interstitial;
        }

        @Override
        protected String getAdUnitId() {
            return getString(R.string.i1);
        }
    }
}
