/*
 * Builds an AdMob smart banner for the configured ad unit and starts loading it. Before the
 * request is built, each ID in the devices string-array resource is added as a test device. The
 * listener only passes load events on to the default AdListener.
 */
package app.promo;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdmobBannerProvider extends AdBase.BannerAdapterBase {

	public AdmobBannerProvider(Context context) {
		super(context);
	}

	@Override
	public View createView() {
		AdView adView = new AdView(context);
		adView.setAdUnitId(adUnitId);
		adView.setAdSize(AdSize.SMART_BANNER);
        AdRequest.Builder builder = new AdRequest.Builder();
        // An empty array adds no test devices, and the request is built unchanged.
        String[] testDevices = context.getResources().getStringArray(R.array.devices);
        for (String id : testDevices)
            builder = builder.addTestDevice(id);
        adView.setAdListener(new BannerAdListener());
		adView.loadAd(builder.build());
		return adView;
	}

    private class BannerAdListener extends AdListener {
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
        }
    }
}
