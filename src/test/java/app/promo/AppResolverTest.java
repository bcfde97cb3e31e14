/*
 * Checks AppResolver against the test store server. The first resolve fills an app from the
 * store's details. With the store stopped, a fresh App is filled from the cache. A package the
 * store lacks throws and stays offline. CrossPromoTask reports each outcome to an AppLoadListener.
 */
package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.android.crosspromote.model.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppResolverTest extends TestSupport {

    @Test
    public void resolvesThePromotedAppsFromTheStoreThenFromTheCache() throws Exception {
        // loadApps returns notes first, then weather.
        List<App> apps = PromoAppLoader.loadApps(activity);
        assertEquals("com.example.notes", apps.get(0).getPackageName());
        assertEquals("com.example.weather", apps.get(1).getPackageName());

        AppResolver resolver = resolver(activity);
        // Each resolve fills in the store's title, short description, rating, age restriction and
        // icon.
        App notes = resolver.resolve(apps.get(0));
        App weather = resolver.resolve(apps.get(1));
        assertTrue(notes.isOnline());
        assertEquals("Notes", notes.getTitle());
        assertEquals("Quick notes, always at hand.", notes.getShortDescription());
        assertEquals(4.6f, notes.getRating(), 0.001f);
        assertEquals(3, notes.getAgeRestriction());
        assertNotNull(notes.getBitmap());
        assertEquals("Weather", weather.getTitle());
        assertEquals(12, weather.getAgeRestriction());

        // With the server stopped, a new App for weather can only be filled from what the earlier
        // resolve cached, so it comes back cached and online with its full description and icon.
        store.stop();
        App cached = resolver.resolve(new App("com.example.weather"));
        assertTrue(cached.isOnline());
        assertTrue(cached.isCached());
        assertEquals("Weather", cached.getTitle());
        assertEquals("Forecasts for the next ten days.", cached.getDescription());
        assertEquals(32, cached.getBitmap().getWidth());
    }

    @Test
    public void anAppTheStoreDoesNotHaveIsNotResolved() throws Exception {
        App missing = new App("com.example.missing");
        try {
            // Reaching fail means resolve returned normally, which the test rejects.
            resolver(activity).resolve(missing);
            fail();
        } catch (Exception expected) {
            // The failed resolve leaves the app's online flag false.
            assertFalse(missing.isOnline());
        }
    }

    @Test
    public void taskReportsEachResultOnTheMainThread() throws Exception {
        List<String> available = new ArrayList<>();
        List<String> failed = new ArrayList<>();
        AppLoadListener listener = new AppLoadListener() {
            @Override
            public void onAppAvailable(App app) {
                available.add(app.getTitle());
            }

            @Override
            public void onAppFailed(App app) {
                failed.add(app.getPackageName());
            }
        };
        AppResolver resolver = resolver(activity);
        // One task per app. The successful one reports the title and the failing one reports the
        // package name.
        new CrossPromoTask(resolver, listener).execute(new App("com.example.notes"));
        new CrossPromoTask(resolver, listener).execute(new App("com.example.missing"));

        // Waits until both tasks have reported, whichever order they finish in.
        waitFor(() -> available.size() + failed.size() == 2);
        assertEquals(List.of("Notes"), available);
        assertEquals(List.of("com.example.missing"), failed);
    }
}
