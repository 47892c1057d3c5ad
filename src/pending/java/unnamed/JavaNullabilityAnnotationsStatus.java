/*
 * Immutable value describing the report level that applies before a version, that version, and the
 * level that applies after it. Equality and hashing use all three parts, and toString prints them
 * in declaration order.
 */
package unnamed;

public final class JavaNullabilityAnnotationsStatus {

    /**
     * Flags 6 has bit 2 set, so the default gets a Version built from 1, 0, 0, with STRICT on both
     * sides.
     */
    public static final JavaNullabilityAnnotationsStatus DEFAULT = new JavaNullabilityAnnotationsStatus(ReportLevel.STRICT, 6);
    public final ReportLevel reportLevelBefore;
    public final Version sinceVersion;
    public final ReportLevel reportLevelAfter;

    public JavaNullabilityAnnotationsStatus(ReportLevel reportLevelBefore, int flags) {
        // Only bit 2 of flags is read: when set, sinceVersion is Version(1, 0, 0); when clear, it
        // is null. Both levels take the same value.
        this(reportLevelBefore, (flags & 2) != 0 ? new Version( 1, 0, 0 ) : null, reportLevelBefore);
    }

    public JavaNullabilityAnnotationsStatus(ReportLevel reportLevelBefore, Version sinceVersion, ReportLevel reportLevelAfter) {
        super();
        this.reportLevelBefore = reportLevelBefore;
        this.sinceVersion = sinceVersion;
        this.reportLevelAfter = reportLevelAfter;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof JavaNullabilityAnnotationsStatus)) {
            return false;
        } else {
            var that = (JavaNullabilityAnnotationsStatus) other;
            // Report levels are compared by reference, and the version through Objects2.areEqual.
            if (this.reportLevelBefore != that.reportLevelBefore) {
                return false;
            } else if (!Objects2.areEqual(this.sinceVersion, that.sinceVersion)) {
                return false;
            } else {
                return this.reportLevelAfter == that.reportLevelAfter;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash is (before * 31 + v) * 31 + after, where v is the version's version field, or 0
        // when sinceVersion is null.
        var result = this.reportLevelBefore.hashCode() * 31;
        var version = this.sinceVersion;
        int versionHash = 0;
        if (version != null) {
            versionHash = version.version;
        }

        return (result + versionHash) * 31 + this.reportLevelAfter.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder().append("JavaNullabilityAnnotationsStatus(reportLevelBefore=").append(this.reportLevelBefore).append(", sinceVersion=").append(this.sinceVersion).append(", reportLevelAfter=").append(this.reportLevelAfter);
        return (builder).append(')').toString();
    }
}
