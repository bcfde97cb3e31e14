/*
 * Posts a dismissible notification with the app name as title and a randomly picked message, and
 * tapping it opens the given activity. hasUnlockOption chooses which message array is used. The
 * intent carries, both as extra rci and as the request code, the ordinal of an enum constant read
 * by reflection from a class looked up by name.
 */
package app.promo;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import java.util.Random;

// 通知助手类
public final class NotificationHelper {

    private Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    /**
     * 显示通知
     *
     * @param targetActivityClass 目标Activity类
     * @param hasUnlockOption 是否有解锁选项
     * @throws Exception 其他异常情况
     */
    public void showNotification(Class<?> targetActivityClass, boolean hasUnlockOption) throws Exception {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
        notificationBuilder.setContentTitle(context.getString(R.string.app_name));
        notificationBuilder.setContentText(pickMessage(hasUnlockOption));
        notificationBuilder.setOngoing(false);
        notificationBuilder.setAutoCancel(true);

        Intent intent = new Intent(context, targetActivityClass);
        Class<?> stateClass = ReflectionLoader.lookupClass("o.vv");
        // The static field is read with a null receiver; a missing field makes getField throw
        // NoSuchFieldException out of showNotification.
        Object state = stateClass.getField("xh").get(null);

        intent.putExtra("rci", EnumUtils.getEnumOrdinal((Enum<?>) state));

        // FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take this intent's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context,
                EnumUtils.getEnumOrdinal((Enum<?>) state),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.
                getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 0 means each call replaces the previous notification.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * 根据条件挑选通知消息
     *
     * @param hasUnlockOption 是否有解锁选项
     * @return 通知消息
     */
    private String pickMessage(boolean hasUnlockOption) {
        Random random = new Random(System.currentTimeMillis());
        String[] messages;

        if (hasUnlockOption) {
            messages = context.getResources().getStringArray(
                    R.array.unlock_rating_notifications);
        } else {
            messages = context.getResources().getStringArray(
                    R.array.rating_notifications);
        }

        // An empty array makes nextInt throw IllegalArgumentException.
        return messages[random.nextInt(messages.length)];
    }
}
