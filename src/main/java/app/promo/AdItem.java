/*
 * Marker interface that adds no methods; it only narrows Ad for typing.
 */
package app.promo;

public interface AdItem extends Ad {
}
