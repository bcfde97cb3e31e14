/*
 * Marker interface with no methods.
 */
package app.promo;

public interface EventHandler {
}
