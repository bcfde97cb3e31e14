/*
 * Appodeal banner adapter that also serves as its own BannerCallbacks. createView sets up the SDK
 * (consent, user settings, test mode, log level, no smart banners), registers this object for
 * callbacks, initialises banners and returns the banner view. Each callback forwards to
 * AppodealReporter and prints any exception, so a reporting failure never propagates into the SDK
 * callback. The stored context must be an Activity, because it is cast.
 */
package app.promo;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.BannerCallbacks;
import com.appodeal.ads.UserSettings;
import com.appodeal.ads.utils.Log;

public class AppodealBannerProvider extends AdBase.BannerAdapterBase
        implements BannerCallbacks {

    public AppodealBannerProvider(Context context) {
		super(context);
	}

    @Override
    public void onBannerLoaded(int height, boolean isPrecache) {
        try {
            AppodealReporter.reportLoaded(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the same report as onBannerLoaded without needing the height and precache arguments.
     */
    public void reportLoaded() {
        try {
            AppodealReporter.reportLoaded(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBannerFailedToLoad() {
        try {
            AppodealReporter.reportFailed(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBannerShown() {
        try {
            AppodealReporter.reportShown(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBannerClicked() {
        try {
            AppodealReporter.reportClicked(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
	public View createView() {
        Appodeal.confirm(2);

        UserSettings settings = Appodeal.getUserSettings(context);
        AppodealSettings.apply(context, settings);

        // The test flag controls both SDK test mode and logging: verbose while testing, none
        // otherwise.
        Appodeal.setTesting(testMode);
        Appodeal.setLogLevel(testMode ? Log.LogLevel.verbose : Log.LogLevel.none);
        Appodeal.setSmartBanners(false);

        // Callbacks are set before initialize and before the view is fetched. Both later calls
        // cast context to Activity, so any other Context throws ClassCastException.
        Appodeal.setBannerCallbacks(this);
        Appodeal.initialize((Activity) context, adUnitId, AppodealAdTypes.BANNER);

		return Appodeal.getBannerView((Activity) context);
	}

    @Override
    public void onResume() {
        Appodeal.onResume((Activity) context, AppodealAdTypes.BANNER);
    }

    @Override
    public void show(Activity activity) {
        Appodeal.show(activity, AppodealAdTypes.BANNER);
    }
}
