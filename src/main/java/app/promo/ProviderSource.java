/*
 * Package-private hook for reaching an AdLifecycle provider.
 */
package app.promo;

interface ProviderSource {
    AdLifecycle getProvider();
}
