/*
 * Checks BannerView. It skips installed apps and shows the first promoted app that is not
 * installed. A click opens that app's store page and tells the callback, then the listener. Once
 * every promoted app is installed, the rotation leaves nothing scheduled on the main looper.
 */
package app.promo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.crosspromote.model.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerViewTest extends TestSupport {

    @Test
    public void showsTheFirstAppNotInstalledAndOpensItsStorePageOnClick() throws Exception {
        // With notes installed, weather is the first app left to show.
        install("com.example.notes");
        List<String> events = new ArrayList<>();
        BannerView banner = new BannerView(activity);
        // Recorder is an inner class, so it needs an AdsTest instance. Overriding onClicked sends
        // the click to the local list here, while its other events go to that throwaway instance.
        banner.setCallback(new AdsTest().new Recorder() {
            @Override
            public void onClicked(PromoBase unit) {
                events.add("clicked");
            }
        });
        banner.setListener(new AppPromoListener() {
            @Override
            public void onAppLoaded(App app) {
                events.add(app.getPackageName());
            }

            @Override
            public void onDismissed() {
            }
        });
        FrameLayout parent = new FrameLayout(activity);
        View view = banner.getView();
        parent.addView(view);

        // The view stays hidden until an app has loaded into it.
        waitFor(() -> view.getVisibility() == View.VISIBLE);
        assertEquals("Weather", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        view.performClick();
        // The click starts an activity whose data is the store details URL followed by the package
        // name.
        assertEquals(store.detailsUrl() + "com.example.weather",
                Shadows.shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        // The callback's click comes before the listener's loaded app.
        assertEquals(List.of("clicked", "com.example.weather"), events);
    }

    @Test
    public void theRotationEndsOnceEveryAppIsInstalled() throws Exception {
        // Runs AsyncTask work inline, so all loading finishes within the looper idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        install("com.example.notes");
        install("com.example.weather");
        BannerView banner = new BannerView(activity);
        new FrameLayout(activity).addView(banner.getView());
        ShadowLooper looper = ShadowLooper.shadowMainLooper();
        looper.idle();
        // Robolectric reports Duration.ZERO when nothing is left queued, so no further rotation
        // step is pending.
        assertEquals(Duration.ZERO, looper.getNextScheduledTaskTime());
    }

    /**
     * A bare PackageInfo is enough for the package manager to report the package as installed.
     */
    private void install(String packageName) {
        PackageInfo installed = new PackageInfo();
        installed.packageName = packageName;
        Shadows.shadowOf(activity.getPackageManager()).installPackage(installed);
    }
}
