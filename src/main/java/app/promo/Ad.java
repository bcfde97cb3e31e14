package app.promo;

/**
 * Anything a provider hands out as an ad.
 */
public interface Ad {
}
