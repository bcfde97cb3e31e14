/*
 * IntentService that recognises two action names produced by decodeString. One action checks the
 * application context with AppInfoFactory.checkContext. The other checks a string extra with
 * AppInfoFactory.checkValue. Either boolean goes to broadcastStatus, which sends a local broadcast
 * whose action depends on that boolean and whose extra carries the received action. Exceptions in
 * both paths are swallowed.
 */
package app.promo;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

public final class PromoIntentService extends IntentService implements AppInfoListener {
    /**
     * Set by handleIntent and read by broadcastStatus. IntentService processes one intent at a
     * time on its worker thread, so this field holds the current request's action.
     */
    private String action;
    private static int keySeed = 163;
    private static final byte[] keyBytes = {7, 127, -90, -100, -38, 19,
            -3, 4, -43, 42, -27, -5, 5, -10, 18, 1,
            8, -5, -26, -3};

    public PromoIntentService() {
        // IntentService uses this computed name for its worker thread.
        super(decodeString((byte)-keyBytes[6], (byte)((byte)-keyBytes[6] | 8), (byte)keyBytes[7]));
    }

    public void broadcastStatus(boolean free) {
        try {
            // LocalBroadcastManager delivers only to receivers registered in this process.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(
                    new Intent(free
                            ? decodeString(
                            (byte)((byte)keyBytes[15] - 1),
                            (byte)((byte)keyBytes[15] - 1),
                            (byte)-keyBytes[6])
                            : decodeString(
                            (byte)((byte)keyBytes[15] - 1),
                            (byte)((byte)keyBytes[15] - 1 | 14),
                            (byte)(((byte)keyBytes[15] - 1 | 14) & 3))
            ).putExtra(decodeString(
                    (byte)((byte)keyBytes[15] - 1),
                    (byte)((byte)keyBytes[15] - 1 | 6),
                    (byte)((byte)keyBytes[15] - 1)
            ), action));
        } catch (Exception ignored) {}
    }

    protected void onHandleIntent(Intent intent) {
        try {
            handleIntent(intent);
        } catch (Exception e) {}
    }

    private void handleIntent(Intent intent) throws Exception {
        // A null action throws at equals below, and onHandleIntent swallows it.
        action = intent.getAction();
        Bundle bundle = intent.getExtras();

        if (action.equals(decodeString((byte)((byte)keyBytes[15] - 1),
                (byte)keyBytes[16],
                (byte)-keyBytes[6]))) {
            deliverContextInfo(getApplicationContext(), this);
        }
        else if (action.equals(decodeString((byte)((byte)keyBytes[15] - 1),
                (byte)-keyBytes[13],
                (byte)-keyBytes[6]))) {
            // The extra is read only when its key is present; without the key, no broadcast is
            // sent.
            if (bundle.containsKey(decodeString((byte)keyBytes[0],
                    (byte)keyBytes[15],
                    (byte)keyBytes[7]))) {
                deliverInfo(this, bundle.getString(decodeString((byte)(keyBytes[0]),
                        (byte)keyBytes[15],
                        (byte)keyBytes[7])));
            }
        }
    }

    private void deliverContextInfo(Context applicationContext, AppInfoListener listener) throws Exception {
        listener.broadcastStatus(AppInfoFactory.checkContext(applicationContext));
    }

    private void deliverInfo(AppInfoListener listener, String appInfoUrl) throws Exception {
        listener.broadcastStatus(AppInfoFactory.checkValue(appInfoUrl));
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(byte offset, byte start, byte sizeDelta) {
        // Builds 6-sizeDelta bytes, starting at 5*offset+65. Each later byte subtracts keyBytes,
        // read from index 18-start onward, and adds 7; the result is interned.
        int j = 17 - start;
        int d = offset * 5 + 65;
        int i = 0;
        int length = 6 - sizeDelta;
        byte[] bytes = keyBytes;
        byte[] result = new byte[length];

        if (bytes == null) {
            d = d + -length + 7;
        }

        while (true) {
            j += 1;
            result[i++] = (byte) d;
            if (i == length) {
                String s = new String(result, 0);
                return s.intern();
            }
            d = d + -bytes[j] + 7;
        }
    }
}
