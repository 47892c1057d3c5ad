package unnamed;

/**
 * Constants of this release: the store the build is made for.
 */
public final class ReleaseConstants {
    public static final TargetMarket TARGET_MARKET = TargetMarket.GOOGLE;

    private ReleaseConstants() {
    }

    /** The stores a build can target. */
    public enum TargetMarket {
        GOOGLE,
        AMAZON
    }
}
