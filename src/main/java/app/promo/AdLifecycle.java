package app.promo;

/**
 * The ad lifecycle of a provider source: its controller.
 */
public class AdLifecycle {
    private final AdController2 controller = new AdController2();

    public AdController2 getController() {
        return controller;
    }
}
