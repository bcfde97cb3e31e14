/*
 * Checks what application start-up does. With a store server bound before the app starts, it
 * checks that start-up registers a DefaultPlugin, caches both promoted apps with their icons,
 * leaves promotion prefs disabled, records an expiry, schedules a single daily alarm and starts
 * PromoService.
 */
package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;

import com.android.crosspromote.model.App;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.net.URI;

import store.StoreServer;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {
    /**
     * Static, because it is started once before the class runs and stopped once after it.
     */
    private static StoreServer store;

    /** The store stand-in at the address the promo.store setting gives, before the app starts. */
    @BeforeClass
    public static void startStore() throws Exception {
        // The promo.store system property must be set to a URI with a port, or URI.create and
        // getPort fail here.
        store = TestSupport.startStore(URI.create(System.getProperty("promo.store")).getPort());
    }

    @AfterClass
    public static void stopStore() {
        store.stop();
    }

    @Test
    public void startFetchesThePromotedAppsSchedulesTheNotificationAndStartsTheService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof PromoApplication);
        assertTrue(PluginRegistry.plugins.stream().anyMatch(plugin -> plugin instanceof DefaultPlugin));

        // The icons are stored after the rows: waiting on them first keeps this test from making
        // the database while the start-up fetch makes it too.
        AppImageStore images = new AppImageStore(app);
        App notes = new App("com.example.notes");
        App weather = new App("com.example.weather");
        TestSupport.waitFor(() -> images.hasCachedIcon(notes) && images.hasCachedIcon(weather));
        CachedAppProcessor cache = new CachedAppProcessor(new AppDatabase(app), images);
        // Both apps have their rows and icons stored, so the cache reports them ready.
        assertTrue(cache.isReady(notes) && cache.isReady(weather));
        assertFalse(PromoPrefs.isEnabled(app));
        assertTrue(new PromoSettings(app).isExpirySet());

        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        assertEquals(1, Shadows.shadowOf(alarms).getScheduledAlarms().size());
        // Exactly one alarm, repeating every 86400000 ms, which is 24 hours.
        assertEquals(86400000L, Shadows.shadowOf(alarms).getNextScheduledAlarm().getIntervalMs());
        // The first service started is PromoService.
        assertEquals(PromoService.class.getName(),
                Shadows.shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
