/*
 * Sets a repeating RTC alarm that broadcasts to PromoAlarmReceiver. schedule always cancels the
 * previous alarm first, then returns without rescheduling when si3 is nonzero. Otherwise it reads
 * the interval and the first delay from integer resources into the static fields and sets the
 * alarm. RTC alarms do not wake a sleeping device.
 */
package app.promo;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class NotificationScheduler {
    /**
     * Defaults of one day and five minutes; each schedule call that is not disabled replaces them
     * with resource values.
     */
    public static long intervalMillis = 1000 * 60 * 60 * 24;
    public static int dismissDelayMillis = 1000 * 60 * 5;

    public static void schedule(Context context) {
        cancel(context);
        if (isDisabled(context))
            return;

        intervalMillis = context.getResources().getInteger(R.integer.notification_delay);
        dismissDelayMillis = context.getResources().getInteger(R.integer.notification_dismiss_delay);
        // A nonzero dismiss delay sets the first alarm that far ahead, and zero falls back to one
        // full interval. For example, 300000 fires five minutes from now, then once per interval.
        getAlarmManager(context).setRepeating(AlarmManager.RTC,
                dismissDelayMillis != 0
                        ? System.currentTimeMillis() + dismissDelayMillis
                        : System.currentTimeMillis() + intervalMillis,
                intervalMillis, buildPendingIntent(context));
    }

    private static AlarmManager getAlarmManager(Context c) {
        // getSystemService(Class) needs API level 23 or newer.
        return c.getSystemService(AlarmManager.class);
    }

    public static void cancel(Context context) {
        getAlarmManager(context).cancel(buildPendingIntent(context));
    }

    private static PendingIntent buildPendingIntent(Context context) {
        Intent intent = new Intent(context, PromoAlarmReceiver.class);
        // The explicit package is what PromoAlarmReceiver checks before it acts.
        intent.setPackage(context.getPackageName());
        // Request code 0 and an equal intent give a matching PendingIntent, so cancel removes the
        // alarm set by an earlier schedule.
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }

    private static boolean isDisabled(Context c) {
        return c.getResources().getInteger(R.integer.si3) != 0;
    }

    private static int scrambleSeed = 30;
    private static final byte[] obfuscatedKey = {109, 69, -79, -106, 10, -75, 75, -59};

    // Decodes an obfuscated string constant.
    private static String decodeString(short offset, short start, int extra) {
        byte[] key = NotificationScheduler.obfuscatedKey;
        // Writes extra*3+5 bytes, starting at 97-4*offset; each next byte adds the key entry (read
        // from index start*2+4 onward) plus 3.
        int keyIndex = start * 2 + 4;
        int size = extra * 3 + 5;
        int value = 97 - offset * 4;
        int pos = 0;
        byte[] result = new byte[size];
        int last = size - 1;
        if (key == null) {
            keyIndex++;
            value = value + last + 3;
        }

        while(true) {
            result[pos] = (byte) value;
            if (pos == last) {
                return new String(result, 0);
            }

            pos++;
            byte delta = key[keyIndex];
            keyIndex++;
            value = value + delta + 3;
        }
    }
}
