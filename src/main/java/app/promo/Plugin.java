/*
 * Work that is started with a ContextProvider.
 */
package app.promo;

public interface Plugin {
    void start(ContextProvider contextProvider);
}
