/*
 * Stand-in for the Appodeal SDK's banner events (the SDK is not served here).
 */
package com.appodeal.ads;

public interface BannerCallbacks {
    void onBannerLoaded(int height, boolean isPrecache);

    void onBannerFailedToLoad();

    void onBannerShown();

    void onBannerClicked();
}
