/*
 * Defines the abstract layers an ad network plugs into: provider bases that hold a context,
 * listener and config and create ad units, and unit bases built on PromoBase. A full-screen unit's
 * show goes through display. A banner's load and show do nothing, and its view comes from
 * createView. The video base keeps its callback and also hands it to PromoBase through
 * setCallback.
 */
package app.promo;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * An ad network's provider, with the bases of its providers and ad units.
 */
public abstract class AdBase {
    public abstract int getAdType();

    /**
     * What providers share: the context, the listener the ads get, their config and unit id.
     */
    abstract static class ProviderBase {
        protected Context context;
        /**
         * No setter exists, so same-package callers such as AdController assign this and config
         * directly before calling getAd.
         */
        protected AbstractAdListener listener;
        protected int config;

        ProviderBase(Context context) {
            this.context = context;
        }

        public abstract Ad getAd();

        protected abstract String getAdUnitId();

        /**
         * Resolves the resource through the stored context, so the context must be non-null.
         */
        protected String getString(int resId) {
            return context.getString(resId);
        }
    }

    public abstract static class AdProviderBase extends ProviderBase {
        public AdProviderBase(Context context) {
            super(context);
        }

        public abstract AdapterBase createInterstitial();
    }

    public abstract static class BannerProviderBase extends ProviderBase {
        public BannerProviderBase(Context context) {
            super(context);
        }

        public abstract BannerAdapterBase createBanner();
    }

    /**
     * What ad units share: the listener and the unit id.
     */
    abstract static class UnitBase extends PromoBase implements Ad {
        protected AbstractAdListener listener;
        protected String adUnitId;

        UnitBase(Context context) {
            super(context);
        }

        public void setListener(AbstractAdListener listener) {
            this.listener = listener;
        }

        public void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public String getAdUnitId() {
            return adUnitId;
        }
    }

    /**
     * A full-screen ad: loaded first, then displayed.
     */
    public abstract static class AdapterBase extends UnitBase {
        /**
         * Separate from the provider's config; a unit gets its value only through setConfig.
         */
        protected int config;
        protected boolean reusable;

        public AdapterBase(Context context) {
            super(context);
        }

        public abstract boolean isLoaded();

        public abstract void display(Activity activity);

        /**
         * Routes PromoBase's show to display, so a subclass implements only display.
         */
        @Override
        public void show(Activity activity) {
            display(activity);
        }

        public void setConfig(int config) {
            this.config = config;
        }

        public void setReusable(boolean reusable) {
            this.reusable = reusable;
        }
    }

    public abstract static class NativeAdapterBase extends AdapterBase {
        public NativeAdapterBase(Context context) {
            super(context);
        }
    }

    /**
     * A banner: its view is made by createView unless getView is overridden. Enabling it turns on
     * test mode.
     */
    public abstract static class BannerAdapterBase extends UnitBase {
        protected boolean testMode;

        public BannerAdapterBase(Context context) {
            super(context);
        }

        /**
         * Returns null, so getView yields null unless a subclass overrides one of the two.
         */
        public View createView() {
            return null;
        }

        public View getView() {
            return createView();
        }

        @Override
        public void load() {
        }

        @Override
        public void show(Activity activity) {
        }

        /**
         * PromoBase handles the flag first, then testMode mirrors it, so disabling the banner also
         * turns test mode off.
         */
        @Override
        public void setEnabled(boolean enabled) {
            super.setEnabled(enabled);
            testMode = enabled;
        }
    }

    public abstract static class BannerBase extends BannerAdapterBase {
        public BannerBase(Context context) {
            super(context);
        }
    }

    public abstract static class VideoAdBase extends PromoBase {
        protected VideoCallback videoCallback;

        /**
         * The callback is stored as a VideoCallback for the video events and also registered
         * through setCallback, so the base events reach the same object.
         */
        public VideoAdBase(Context context, VideoCallback callback) {
            super(context);
            videoCallback = callback;
            setCallback(callback);
        }

        public abstract boolean isReady();
    }
}
