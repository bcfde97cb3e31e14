/*
 * Checks the background parts: the rating notification alarm and its receiver, alarm scheduling,
 * PromoService's lifecycle and prefs, PromoIntentService's status broadcasts, the activity launch
 * counter and the level enum mapping. The activity and test store come from TestSupport.
 */
package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import o.vv;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest extends TestSupport {
    /**
     * Shadow of the activity's AlarmManager, read fresh on each call.
     */
    private ShadowAlarmManager alarms() {
        return Shadows.shadowOf(activity.getSystemService(AlarmManager.class));
    }

    @Test
    public void alarmPostsTheRatingNotificationForThisPackageOnly() throws Exception {
        // Registers HostActivity as a launcher activity, so the notification has an activity to
        // open.
        Application app = activity.getApplication();
        ComponentName launcher = new ComponentName(app, AdsTest.HostActivity.class);
        Shadows.shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        Shadows.shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, main);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        // Fires the scheduled alarm's PendingIntent directly, then idles the main looper so the
        // receiver runs and posts.
        NotificationScheduler.schedule(app);
        alarms().getNextScheduledAlarm().operation.send();
        ShadowLooper.idleMainLooper();

        Notification posted = Shadows.shadowOf(notifications).getNotification(0);
        Intent opens = Shadows.shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(AdsTest.HostActivity.class.getName(), opens.getComponent().getClassName());
        // The opened intent carries level xh's ordinal, 1, under "rci". The -1 default would show
        // a missing extra.
        assertEquals(vv.xh.ordinal(), opens.getIntExtra("rci", -1));
        // The text is one of the rating_notifications strings.
        assertTrue(Arrays.asList(app.getResources().getStringArray(R.array.rating_notifications))
                .contains(Shadows.shadowOf(posted).getContentText().toString()));

        notifications.cancelAll();
        // An intent aimed at another package posts no notification.
        new PromoAlarmReceiver().onReceive(app, new Intent().setPackage("com.example.other"));
        assertEquals(0, Shadows.shadowOf(notifications).size());
    }

    @Test
    public void schedulingKeepsOneAlarmThatCancelOrTheFlagRemoves() {
        // Scheduling twice still leaves one alarm, and cancel removes it.
        NotificationScheduler.schedule(activity);
        NotificationScheduler.schedule(activity);
        assertEquals(1, alarms().getScheduledAlarms().size());
        NotificationScheduler.cancel(activity);
        assertEquals(0, alarms().getScheduledAlarms().size());
        NotificationScheduler.schedule(activity);
        // Scheduling with flag 1 adds no alarm and also drops the one scheduled just before it.
        NotificationScheduler.schedule(TestSupport.withFlags(activity, 1));
        assertEquals(0, alarms().getScheduledAlarms().size());
    }

    @Test
    public void serviceRecordsTheExpiryOnceAndRegistersUntilDestroyed() {
        // An expiry already stored as 42 keeps that value after the service is created.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().putLong("expiry", 42).commit();
        ServiceController<PromoService> service = Robolectric.buildService(PromoService.class).create();
        assertEquals(42, PreferenceManager.getDefaultSharedPreferences(activity).getLong("expiry", 0));
        // Creating the service registers a ServiceStarterReceiver and schedules a daily alarm
        // aimed at TaskReceiver at its next run time.
        assertTrue(hasStarterReceiver());
        assertTrue(alarms().getScheduledAlarms().stream().anyMatch(alarm -> alarm.interval == 86400000L
                && alarm.triggerAtTime == TaskReceiver.getNextRunTime(activity)
                && Shadows.shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName()
                .equals(TaskReceiver.class.getName())));
        assertTrue(service.get().onBind(new Intent()) != null);
        // START_STICKY asks the system to recreate the service if its process is killed.
        assertEquals(Service.START_STICKY, service.get().onStartCommand(new Intent(), 0, 1));
        service.destroy();
        // Destroying the service unregisters the receiver.
        assertTrue(!hasStarterReceiver());

        // Clears the record of started services, so getNextStartedService below sees only what
        // startIfNeeded does.
        Shadows.shadowOf(activity.getApplication()).clearStartedServices();
        // With "dsf" set to true, startIfNeeded starts nothing. With the prefs cleared, it starts
        // PromoService.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().putBoolean("dsf", true).commit();
        PromoService.startIfNeeded(activity);
        assertNull(Shadows.shadowOf(activity.getApplication()).getNextStartedService());
        PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().commit();
        PromoService.startIfNeeded(activity);
        assertEquals(PromoService.class.getName(),
                Shadows.shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());

        // With the prefs cleared, one create-and-destroy cycle is enough to record an expiry.
        Robolectric.buildService(PromoService.class).create().destroy();
        assertTrue(new PromoSettings(activity).isExpirySet());
    }

    private boolean hasStarterReceiver() {
        return Shadows.shadowOf(activity.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.getBroadcastReceiver() instanceof ServiceStarterReceiver);
    }

    /** A string PromoIntentService builds, with the arguments it passes. */
    private static String hidden(int offset, int start, int sizeDelta) throws Exception {
        // Calls the private static method by reflection with three byte arguments and returns its
        // string.
        Method decode = PromoIntentService.class.getDeclaredMethod("decodeString", byte.class, byte.class, byte.class);
        decode.setAccessible(true);
        return (String) decode.invoke(null, (byte) offset, (byte) start, (byte) sizeDelta);
    }

    @Test
    public void statusServiceBroadcastsWhetherTheAppIsFree() throws Exception {
        // All six names are derived from entries of the service's private byte array at run time,
        // so the test follows any change to that array.
        Field table = PromoIntentService.class.getDeclaredField("keyBytes");
        table.setAccessible(true);
        byte[] key = (byte[]) table.get(null);
        byte base = (byte) (key[15] - 1);
        String contextAction = hidden(base, key[16], (byte) -key[6]);
        String valueAction = hidden(base, (byte) -key[13], (byte) -key[6]);
        String valueKey = hidden(key[0], key[15], key[7]);
        String free = hidden(base, base, (byte) -key[6]);
        String notFree = hidden(base, (byte) (base | 14), (byte) ((base | 14) & 3));
        String actionKey = hidden(base, (byte) (base | 6), base);

        List<String> received = new ArrayList<>();
        IntentFilter filter = new IntentFilter(free);
        filter.addAction(notFree);
        // Records "free" or "paid" by which of the two actions arrived, together with the action
        // extra.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add((intent.getAction().equals(free) ? "free " : "paid ") + intent.getStringExtra(actionKey));
            }
        }, filter);
        PromoIntentService service = Robolectric.buildIntentService(PromoIntentService.class).create().get();
        // The first intent gets a paid reply and the second, which carries the store details URL
        // for notes, gets a free one. Both replies carry the triggering action.
        service.onHandleIntent(new Intent(contextAction));
        service.onHandleIntent(new Intent(valueAction).putExtra(valueKey, store.detailsUrl() + "com.example.notes"));
        // Idling the main looper delivers the local broadcasts before the check.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("paid " + contextAction, "free " + valueAction), received);
    }

    @Test
    public void countsEachActivityLaunch() {
        // Each getActivityLaunchCount call increments the count and returns it.
        // getSavedLaunchCount reads it without counting. The count for ColorPickerActivity is kept
        // apart and is still 0.
        assertEquals(1, ActivityLaunchCounter.getActivityLaunchCount(activity));
        assertEquals(2, ActivityLaunchCounter.getActivityLaunchCount(activity));
        assertEquals(2, ActivityLaunchCounter.getSavedLaunchCount(activity));
        assertEquals(0, ActivityLaunchCounter.getSavedLaunchCount(activity, ColorPickerActivity.class));
    }

    @Test
    public void mapsLevelsToTheEnumAndBack() {
        assertSame(vv.xh, EnumUtils.getEnumValue(1));
        assertSame(vv.ak, EnumUtils.getEnumValue(0));
        // An out-of-range level, equal to the number of values, falls back to ak. A null enum maps
        // to -1.
        assertSame(vv.ak, EnumUtils.getEnumValue(vv.values().length));
        assertEquals(1, EnumUtils.getEnumOrdinal(vv.xh));
        assertEquals(-1, EnumUtils.getEnumOrdinal(null));
    }
}
