/*
 * Holds one boolean flag, defined with default false under the key shown.
 */
package unnamed;

public abstract class SafeBrowsingFlags {
    public static final FlagFactory SAFE_BROWSING_DEBUG;

    static {
        SAFE_BROWSING_DEBUG = FlagFactory.define("gads:safe_browsing:debug", false);
    }
}
