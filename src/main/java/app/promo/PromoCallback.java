/*
 * Receives an Ad result; implementations may throw.
 */
package app.promo;

public interface PromoCallback {
    void onResult(Ad info) throws Exception;
}
