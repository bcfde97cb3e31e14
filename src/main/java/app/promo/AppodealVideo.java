/*
 * Wraps the Appodeal SDK's video ad behind the shared video-ad base. load sets the callbacks, user
 * settings, caching, test mode and logging, then initializes the SDK with the tag as its key.
 * Appodeal calls back through either the rewarded or the skippable interface, and each callback is
 * forwarded to the VideoCallback. Exceptions thrown by that callback are printed and swallowed, so
 * they never reach the SDK.
 */
package app.promo;

import android.app.Activity;
import android.content.Context;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.appodeal.ads.SkippableVideoCallbacks;
import com.appodeal.ads.utils.Log;

/**
 * Appodeal video ad, handling both rewarded and skippable callbacks, of the video ad type.
 */
public class AppodealVideo extends AdBase.VideoAdBase implements
        RewardedVideoCallbacks,
        SkippableVideoCallbacks {

    /**
     * True when the last skippable video was closed before it finished; each skippable show resets
     * it.
     */
    private boolean skipped = false;
    private int adType = AppodealAdTypes.VIDEO;

    public AppodealVideo(Context context, VideoCallback callback) {
        super(context, callback);
    }

    @Override
    public void load() {
        // Auto-caching is off, so the explicit cache call below is what requests an ad.
        Appodeal.setAutoCache(adType, false);
        Appodeal.confirm(2);
        Appodeal.setRewardedVideoCallbacks(this);
        AppodealSettings.apply(context, Appodeal.getUserSettings(context));
        Appodeal.setSkippableVideoCallbacks(this);
        // context must be an Activity, both here and in initialize, or the cast throws
        // ClassCastException.
        Appodeal.cache((Activity) context, adType);
        // enabled and the tag come from PromoBase setters, so setEnabled and setTag must be called
        // before load.
        Appodeal.setTesting(enabled);
        Appodeal.setLogLevel(enabled ? Log.LogLevel.verbose : Log.LogLevel.none);
        Appodeal.initialize((Activity) context, getTag(), AppodealAdTypes.VIDEO);
    }

    @Override
    public void show(Activity activity) {
        Appodeal.show(activity, adType);
    }

    @Override
    public boolean isReady() {
        return Appodeal.isLoaded(adType);
    }

    @Override
    public void onRewardedVideoLoaded() {
        try {
            videoCallback.onLoaded(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRewardedVideoFailedToLoad() {
        try {
            videoCallback.onLoadFailed(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRewardedVideoShown() {
        try {
            videoCallback.onShown(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRewardedVideoFinished(int amount, String name) {
        try {
            videoCallback.onResult(amount, name);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRewardedVideoClosed(boolean finished) {
        try {
            // The rewarded path reports only closing; onFinished is sent only from the skippable
            // path.
            videoCallback.onClosed(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSkippableVideoLoaded() {
        try {
            videoCallback.onLoaded(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSkippableVideoFailedToLoad() {
        try {
            videoCallback.onLoadFailed(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSkippableVideoShown() {
        skipped = false;
        try {
            videoCallback.onShown(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSkippableVideoFinished() {
        try {
            // Skippable videos carry no reward, so a zero amount and an empty name are reported.
            videoCallback.onResult(0, "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSkippableVideoClosed(boolean finished) {
        // Example: closing with finished false sets skipped to true, so only onClosed is called.
        skipped = !finished;
        try {
            // Only a video played to its end is finished.
            if (!skipped) {
                videoCallback.onFinished();
            }
            videoCallback.onClosed(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
