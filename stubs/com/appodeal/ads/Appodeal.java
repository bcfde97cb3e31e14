/*
 * Stand-in for the Appodeal ad SDK, which is not served here. No network: it keeps what it is
 * given and fires the callbacks an ad network would. Ad type 64 is the banner, 128 the video.
 * initialize loads the types it gets (a type whose auto-cache is off only once cache asked for
 * it); show fires shown, then for the video finished and closed.
 */
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.appodeal.ads.utils.Log;

public class Appodeal {
    private static final int BANNER = 64;
    private static final int VIDEO = 128;
    private static final int BANNER_HEIGHT = 50;

    private static int confirmed;
    private static int initialized;
    private static int autoCacheOff;
    private static int cacheRequested;
    private static int loaded;
    private static String appKey;
    private static boolean testing;
    private static boolean smartBanners;
    private static Log.LogLevel logLevel = Log.LogLevel.none;
    private static UserSettings userSettings;
    private static BannerCallbacks bannerCallbacks;
    private static RewardedVideoCallbacks rewardedVideoCallbacks;
    private static SkippableVideoCallbacks skippableVideoCallbacks;

    public static void confirm(int adTypes) {
        confirmed |= adTypes;
    }

    public static UserSettings getUserSettings(Context context) {
        if (userSettings == null) {
            userSettings = new UserSettings();
        }
        return userSettings;
    }

    public static void setTesting(boolean testing) {
        Appodeal.testing = testing;
    }

    public static void setLogLevel(Log.LogLevel logLevel) {
        Appodeal.logLevel = logLevel;
    }

    public static void setSmartBanners(boolean smartBanners) {
        Appodeal.smartBanners = smartBanners;
    }

    public static void setAutoCache(int adTypes, boolean autoCache) {
        autoCacheOff = autoCache ? autoCacheOff & ~adTypes : autoCacheOff | adTypes;
    }

    public static void setBannerCallbacks(BannerCallbacks callbacks) {
        bannerCallbacks = callbacks;
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    public static void setSkippableVideoCallbacks(SkippableVideoCallbacks callbacks) {
        skippableVideoCallbacks = callbacks;
    }

    public static void initialize(Activity activity, String key, int adTypes) {
        appKey = key;
        initialized |= adTypes;
        load(adTypes & (~autoCacheOff | cacheRequested));
    }

    public static void cache(Activity activity, int adTypes) {
        cacheRequested |= adTypes;
        load(adTypes & initialized);
    }

    private static void load(int adTypes) {
        loaded |= adTypes;
        if ((adTypes & BANNER) != 0 && bannerCallbacks != null) {
            bannerCallbacks.onBannerLoaded(BANNER_HEIGHT, false);
        }
        if ((adTypes & VIDEO) != 0 && rewardedVideoCallbacks != null) {
            rewardedVideoCallbacks.onRewardedVideoLoaded();
        }
    }

    public static boolean isLoaded(int adTypes) {
        return (loaded & adTypes) == adTypes;
    }

    /**
     * A plain coloured view; a click on it is a banner click.
     */
    public static View getBannerView(Activity activity) {
        View view = new View(activity);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinimumHeight(BANNER_HEIGHT);
        view.setOnClickListener(v -> {
            if (bannerCallbacks != null) {
                bannerCallbacks.onBannerClicked();
            }
        });
        return view;
    }

    /**
     * The body here is empty, whereas the real SDK's onResume shows the given banner types again
     * after the activity resumes.
     */
    public static void onResume(Activity activity, int adTypes) {
    }

    /**
     * Every callback fires inside this call, before it returns, and the video is marked unloaded.
     * The real SDK fires shown, finished and closed later, as the ad plays and the user closes it.
     */
    public static boolean show(Activity activity, int adTypes) {
        if (!isLoaded(adTypes)) {
            return false;
        }
        if (adTypes == BANNER && bannerCallbacks != null) {
            bannerCallbacks.onBannerShown();
        }
        if (adTypes == VIDEO && rewardedVideoCallbacks != null) {
            loaded &= ~VIDEO;
            rewardedVideoCallbacks.onRewardedVideoShown();
            rewardedVideoCallbacks.onRewardedVideoFinished(1, "reward");
            rewardedVideoCallbacks.onRewardedVideoClosed(true);
        }
        return true;
    }
}
