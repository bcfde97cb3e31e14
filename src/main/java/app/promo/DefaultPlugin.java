/*
 * When started, runs the PromoPrefs startup routine with the provider's context.
 */
package app.promo;

public class DefaultPlugin implements Plugin {

    @Override
    public void start(ContextProvider contextProvider) {
        PromoPrefs.runStartup(contextProvider.getContext());
    }
}
