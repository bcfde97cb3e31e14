package app.promo;

/**
 * The ad lifecycle of a provider source: its controller.
 */
public class AdLifecycle {
    private final AdController controller = new AdController();

    public AdController getController() {
        return controller;
    }
}
