/*
 * Returns the VersionInfo read from the source's field a on every call, without caching. get and
 * getValue do the same, passing the value through checkProvidesNotNull first.
 */
package unnamed;

public final class LazyValueProvider implements Provider3 {
    public final vs8 source;

    public LazyValueProvider(vs8 source) {
        this.source = source;
    }

    public final VersionInfo getValue() {
        VersionInfo versionInfo = this.source.a;
        Checks.checkProvidesNotNull(versionInfo);
        return versionInfo;
    }

    @Override
    public final Object get() {
        VersionInfo versionInfo = this.source.a;
        Checks.checkProvidesNotNull(versionInfo);
        return versionInfo;
    }
}
