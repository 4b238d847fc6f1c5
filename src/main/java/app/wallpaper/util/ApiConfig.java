package app.wallpaper.util;

/**
 * Ad and server settings. The ids are placeholders to be replaced with the app's own.
 */
public class ApiConfig {
    /** true: the Google banner with bannerAdUnitId; false: the Facebook banner with bannerAdId. */
    public static boolean adsEnabled = true;
    public static String bannerAdUnitId = "YOUR_ADMOB_BANNER_ID";
    public static String bannerAdId = "YOUR_FACEBOOK_BANNER_ID";
    /** Prefixed to user pictures stored as relative "images/..." paths. */
    public static String imageBaseUrl = "http://localhost/";
}
