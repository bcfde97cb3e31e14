/*
 * Checks the ad units against a live host activity: the AdMob banner and interstitial adapters,
 * the controller's presenter, the interstitial launcher, and the Appodeal banner and video units.
 * Each Recorder appends one word per callback to a shared list, so a single list comparison checks
 * both which callbacks fired and their order. AdMob loads fail asynchronously here, so those tests
 * poll the list with waitFor before asserting.
 */
package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Rebuilt before each test by start.
     */
    private Activity activity;
    /**
     * Written by every Recorder made from this test instance. A Recorder made through another
     * AdsTest instance writes to that instance's list instead.
     */
    private final List<String> events = new ArrayList<>();

    /** Records every event of a unit or an ad, in order. */
    class Recorder extends AbstractAdListener implements VideoCallback {
        public void onLoaded(PromoBase unit) { events.add("loaded"); }
        public void onLoadFailed(PromoBase unit) { events.add("failed"); }
        public void onShown(PromoBase unit) { events.add("shown"); }
        public void onClicked(PromoBase unit) { events.add("clicked"); }
        public void onResult(int amount, String name) { events.add("result"); }
        public void onFinished() { events.add("finished"); }
        public void onClosed(PromoBase unit) { events.add("closed"); }
        /**
         * Uses the same word as onLoadFailed, so a test can wait for a failure from either the
         * unit path or the ad path.
         */
        @Override public void onAdFailedToLoad(Ad ad) { events.add("failed"); }
        @Override public void onStarted(AdDisplay display) { events.add("started"); }
    }

    /** A host activity that is a provider source. */
    public static class HostActivity extends Activity implements ProviderSource {
        /**
         * Not final, so a test can replace it with a stub. getProvider returns whatever is in the
         * field at the time of the call.
         */
        AdLifecycle lifecycle = new AdLifecycle();

        @Override
        public AdLifecycle getProvider() {
            return lifecycle;
        }
    }

    @Before
    public void start() {
        // setup drives the activity through create, start and resume, so it is ready to host
        // views.
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    @Test
    public void admobBannersAreBuiltWithTheirUnitIds() {
        // createView builds the AdView with the unit id set just before.
        AdmobBannerProvider provider = new AdmobBannerProvider(activity);
        provider.setAdUnitId("unit");
        AdView built = (AdView) provider.createView();
        assertEquals("unit", built.getAdUnitId());

        // The provider passes its listener on to the adapter it returns.
        AdProvider.BannerProvider banners = new AdProvider.BannerProvider(activity);
        banners.listener = new Recorder();
        AdProvider.BannerAdapter banner = (AdProvider.BannerAdapter) banners.getAd();
        assertSame(banners.listener, banner.listener);
        // After load, the view uses the id from R.string.b1 and is already loading.
        banner.load();
        assertEquals(activity.getString(R.string.b1), ((AdView) banner.getView()).getAdUnitId());
        assertTrue(((AdView) banner.getView()).isLoading());
    }

    @Test
    public void admobInterstitialIsReusedAndReportsItsOfflineFailure() throws Exception {
        // getAd returns the same adapter on each call, with its unit id taken from R.string.i1.
        AdProvider.InterstitialProvider provider = new AdProvider.InterstitialProvider(activity);
        provider.listener = new Recorder();
        AdBase.AdapterBase interstitial = (AdBase.AdapterBase) provider.getAd();
        assertSame(interstitial, provider.getAd());
        assertEquals(activity.getString(R.string.i1), interstitial.getAdUnitId());

        // The load fails with no network. waitFor polls until the Recorder logs the failure, and
        // only then is the adapter checked as not loaded.
        interstitial.load();
        TestSupport.waitFor(() -> events.contains("failed"));
        assertFalse(interstitial.isLoaded());
        // Calls display on an interstitial that never loaded. The test fails if this throws.
        interstitial.display(activity);
    }

    @Test
    public void presenterLoadsAnInterstitialForTheRequest() throws Exception {
        // Config 11 is passed to createRequest unchanged.
        AdController.AdRequest request = new AdController().createRequest(activity, 11);
        request.setListener(new Recorder());
        ((AdController.AdPresenter) request.getAd()).present();
        TestSupport.waitFor(() -> events.contains("failed"));
        // The load failed, so the interstitial was never started.
        assertFalse(events.contains("started"));
    }

    @Test
    public void launcherShowsAReadyInterstitialUnlessTheActivityIsFinishing() {
        List<Activity> shown = new ArrayList<>();
        HostActivity host = (HostActivity) activity;
        // The stubbed lifecycle's presenter calls onStarted at once with shown::add as the
        // display. Each show then records the activity it was given, with no real ad involved.
        host.lifecycle = new AdLifecycle() {
            @Override
            public AdController getController() {
                return new AdController() {
                    @Override
                    public AdRequest createRequest(Activity target, int config) {
                        return new AdRequest(target, config) {
                            private AbstractAdListener listener;

                            @Override
                            public void setListener(AbstractAdListener listener) {
                                this.listener = listener;
                            }

                            @Override
                            public Ad getAd() {
                                return new AdPresenter(this) {
                                    @Override
                                    public void present() {
                                        try {
                                            listener.onStarted(shown::add);
                                        } catch (Exception e) {
                                            // Any exception from the listener fails the test as an
                                            // unchecked exception.
                                            throw new IllegalStateException(e);
                                        }
                                    }
                                };
                            }
                        };
                    }
                };
            }
        };
        // The first call on a live activity records it once.
        InterstitialLauncher.showInterstitial(host);
        assertEquals(List.of(activity), shown);
        activity.finish();
        // After finish, a second call records nothing, so the count stays at 1.
        InterstitialLauncher.showInterstitial(host);
        assertEquals(1, shown.size());
    }

    @Test
    public void appodealBannerPassesItsEventsToTheCallback() {
        // The callback is set before the view is created, so every event reaches the Recorder.
        AppodealBannerProvider banner = new AppodealBannerProvider(activity);
        banner.setCallback(new Recorder());
        banner.setAdUnitId("key");
        View view = banner.createView();
        banner.show(activity);
        view.performClick();
        // Creating the view logs loaded, showing it logs shown, and the click logs clicked, in
        // that order.
        assertEquals(List.of("loaded", "shown", "clicked"), events);
    }

    @Test
    public void appodealVideoLoadsThenPlaysThroughToItsResult() {
        AppodealVideo video = new AppodealVideo(activity, new Recorder());
        video.setTag("key");
        // Loading makes the video ready, and showing it uses that up.
        video.load();
        assertTrue(video.isReady());
        video.show(activity);
        assertFalse(video.isReady());
        // One show reports the result before closed.
        assertEquals(List.of("loaded", "shown", "result", "closed"), events);
    }

    @Test
    public void skippableVideoIsFinishedOnlyWhenPlayedToItsEnd() {
        // The callbacks are driven directly. Closing with false logs only closed.
        // onSkippableVideoFinished logs result then finished. Closing with true then logs only
        // closed. A load failure logs failed.
        AppodealVideo video = new AppodealVideo(activity, new Recorder());
        video.onSkippableVideoShown();
        video.onSkippableVideoClosed(false);
        video.onSkippableVideoShown();
        video.onSkippableVideoFinished();
        video.onSkippableVideoClosed(true);
        video.onSkippableVideoFailedToLoad();
        assertEquals(List.of("shown", "closed", "shown", "result", "finished", "closed", "failed"), events);
    }
}
