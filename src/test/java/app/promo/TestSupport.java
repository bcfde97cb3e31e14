/*
 * Gives the promo tests a shared store and helpers. Before each test it starts a StoreServer on a
 * free port and a visible plain Activity, and after each it stops the server. startStore also
 * repoints the static AppFetcher.storeUrl, which stays set for every later fetch in the run.
 * resolver wires an AppResolver from real parts, and withFlags forces every integer resource to
 * one value.
 */
package app.promo;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import store.StoreServer;

/**
 * Starts the store stand-in with the icon element that IconFetcher reads (taken from IconFetcher
 * itself) and points AppFetcher at it; waits while idling the main looper. Tests that extend it
 * get a started store and activity.
 */
abstract class TestSupport {
    protected StoreServer store;
    protected Activity activity;

    @Before
    public void startStoreAndActivity() throws Exception {
        // Port 0 lets the system pick a free port, and detailsUrl reports the port actually bound.
        store = startStore(0);
        activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
    }

    @After
    public void stopStore() {
        // A stop delay of 0 closes the server at once, so the next test can start its own.
        store.stop();
    }

    static StoreServer startStore(int port) throws Exception {
        // The private static field and method are reached by reflection, so renaming either or
        // changing the (byte, byte, int) parameters makes every test fail here.
        Field table = IconFetcher.class.getDeclaredField("encoded");
        table.setAccessible(true);
        byte[] encoded = (byte[]) table.get(null);
        Method decode = IconFetcher.class.getDeclaredMethod("decodeString", byte.class, byte.class, int.class);
        decode.setAccessible(true);
        // The decoder's arguments are derived from two entries of the table itself, so the tag
        // follows whatever the table holds.
        byte base = (byte) (encoded[13] + 1);
        String tag = (String) decode.invoke(null, base, (byte) (base & 7), (int) (byte) (encoded[12] - 1));
        String attribute = (String) decode.invoke(null, (byte) 75, (byte) 1, 21);
        StoreServer store = new StoreServer(new File("stubs/store/apps"), port, tag, attribute);
        // This is a static field, so it stays set for the rest of the run.
        AppFetcher.storeUrl = store.detailsUrl();
        return store;
    }

    static AppResolver resolver(Context context) {
        // Builds the resolver from a real database and image store over the given context.
        return new AppResolver(context, new CachedAppProcessor(new AppDatabase(context), new AppImageStore(context)),
                new AppFetcher());
    }

    /** A context whose integer resources all read as value. */
    static Context withFlags(Context base, int value) {
        Resources real = base.getResources();
        // Only getInteger is overridden; for example, withFlags(context, 0) makes every integer
        // resource read 0, while all other resources come from the real ones.
        Resources flags = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
            @Override
            public int getInteger(int id) {
                return value;
            }
        };
        return new ContextWrapper(base) {
            @Override
            public Resources getResources() {
                return flags;
            }
        };
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The wait gives up after 30 seconds, and the final assert then fails.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling runs the callbacks posted to the main thread, through which background loads
            // deliver their results; the sleep gives worker threads time to run.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // One more idle lets callbacks posted after the last check run before the assert.
        ShadowLooper.idleMainLooper();
        assertTrue(condition.getAsBoolean());
    }
}
