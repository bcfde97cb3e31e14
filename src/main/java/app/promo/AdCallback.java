/*
 * Callback that receives an ad once it is ready and may throw any exception.
 */
package app.promo;

public interface AdCallback {
    void onAdReady(Ad ad) throws Exception;
}
