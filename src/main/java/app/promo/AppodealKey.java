package app.promo;

/**
 * The ad types Appodeal is initialized with: the banner's and the video's.
 */
public class AppodealKey {
    public static final int adTypes = 64;
    public static final int key = 128;
}
