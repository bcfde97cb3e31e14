/*
 * Reports a unit's load result, display and click, each with the unit itself.
 */
package app.promo;

/**
 * Events of a promo unit.
 */
public interface BaseCallback {
    void onLoaded(PromoBase unit) throws Exception;

    void onLoadFailed(PromoBase unit) throws Exception;

    void onShown(PromoBase unit) throws Exception;

    void onClicked(PromoBase unit) throws Exception;
}
