/*
 * Singleton that returns VersionInfo2's current version on each call.
 */
package unnamed;

public final class VersionProvider {

    public static final VersionProvider INSTANCE = new VersionProvider();

    public final int getVersion() {
        return VersionInfo2.currentVersion();
    }
}
