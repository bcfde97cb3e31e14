/*
 * Checked exception with no message or extra state.
 */
package app.promo;

public class PromoException extends Exception {
}
