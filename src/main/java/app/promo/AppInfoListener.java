/*
 * Reports whether the app was found free on the store.
 */
package app.promo;

public interface AppInfoListener {
    void broadcastStatus(boolean free);
}
