package app.promo;

/**
 * Events of a video ad: the result carries the reward, finished means it played to the end.
 */
public interface VideoCallback extends BaseCallback {
    void onResult(int amount, String name) throws Exception;

    void onFinished() throws Exception;

    void onClosed(PromoBase unit) throws Exception;
}
