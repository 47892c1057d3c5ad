package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/ActivityTaskHelper.java (only the flag the
// task service sets) until the whole file, which needs the map and ads parts, comes in and
// replaces it.

/**
 * Fields are untyped slots whose meaning depends on the constructor used. Each method casts them
 * to the types of one role: task service (47), ads (hideAd, animateOut, loadBannerAd), crop action
 * mode (540), connection events, or overlay (showOverlay). A method from one role fails with
 * ClassCastException on an instance built for another.
 */
public final class ActivityTaskHelper {
    public static boolean sharedFlag;
}
