/*
 * Long-running started service. onCreate marks it running, applies PromoSettings, registers
 * ServiceStarterReceiver and schedules a daily wake-up alarm to TaskReceiver. onDestroy
 * unregisters the receiver and clears the flag. startIfNeeded uses the static flag to avoid
 * repeated starts and skips starting while LaunchReceiver reports a pending DSF. onStartCommand
 * returns NOT_STICKY in that case, so the system does not recreate the service.
 */
package app.promo;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.Calendar;

public final class PromoService extends Service {
    /**
     * Process-wide flag; it starts false in a new process, even if the service ran before the
     * process died.
     */
    private static boolean running;
    private LocalBinder binder;

    static {
        running = false;
    }

    public void onCreate() {
        super.onCreate();
        binder = new LocalBinder();
        running = true;
        try {
            initPromo();
            // Skipped when PromoSettings.apply throws, because initPromo lets that exception reach
            // the catch here and swallows only registration errors.
            scheduleDailyAlarm(getApplicationContext());
        } catch (Exception e) {}
    }

    public void onDestroy() {
        super.onDestroy();        
        ServiceStarterReceiver.unregister(this);
        PromoService.running = false;
    }

    public IBinder onBind(Intent intent) {
        // LocalBinder declares no methods, so bound clients get a handle with nothing to call.
        return binder;
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        return LaunchReceiver.isDsfPending(getApplicationContext()) ? START_NOT_STICKY : START_STICKY;
    }

    private void initPromo() {
        new PromoSettings(getApplicationContext()).apply();
        try {
            ServiceStarterReceiver.register(this);
        } catch (Exception ignored) {}
    }

    public static void startIfNeeded(Context context) {
        if (!PromoService.running && !LaunchReceiver.isDsfPending(context)) {
            context.startService(new Intent(context, PromoService.class));
        }
    }

    public class LocalBinder extends Binder {
    }

    private void scheduleDailyAlarm(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);

        Intent intent = new Intent(context, TaskReceiver.class);

        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);

        // The first trigger comes from TaskReceiver.getNextRunTime and then repeats every day.
        // Request code 1 with FLAG_UPDATE_CURRENT matches the same PendingIntent, so a later
        // onCreate replaces this alarm rather than adding a second one.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                TaskReceiver.getNextRunTime(context),
                AlarmManager.INTERVAL_DAY,
                PendingIntent.getBroadcast(context, 1, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT));
    }
}
