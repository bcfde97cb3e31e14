package app.promo;

/**
 * The ad types Appodeal is initialized with: the banner's and the video's.
 */
public class AppodealAdTypes {
    public static final int BANNER = 64;
    public static final int VIDEO = 128;
}
