/*
 * Shows an interstitial ad over the activity that supplies the ad provider. providerSource must
 * also be that Activity. The request's listener shows the ad once it starts, unless the activity
 * is finishing, and any exception, including a failed cast, is swallowed so the caller never sees
 * a failure.
 */
package app.promo;

import android.app.Activity;

public class InterstitialLauncher {

    static void showInterstitial(ProviderSource providerSource) {
        try {
            final Activity activity = (Activity) providerSource;

            AdController.AdRequest adRequest =
                    providerSource.getProvider().getController().createRequest(activity, 11);

            AbstractAdListener configListener = new AbstractAdListener() {
                @Override
                public void onStarted(AdDisplay appAdDisplay) throws Exception {
                    if (appAdDisplay != null && !activity.isFinishing()) {
                        appAdDisplay.show(activity);
                    }
                }
            };
            adRequest.setListener(configListener);

            AdController.AdPresenter presenter = (AdController.AdPresenter) adRequest.getAd();
            presenter.present();
        } catch (Exception e) {
            // intentionally empty
        }

    }
}
