/*
 * Collects three offload flags, set directly or copied from a FormatSupport, and build turns them
 * into FeatureFlags only when they are consistent: a true secondary flag requires the primary
 * format flag. For example, primary false with B true reports an error and yields null, while all
 * three false still builds.
 */
package unnamed;

public final class OffloadAttributes {
    public boolean primaryFormatSupported;
    public boolean secondaryOffloadB;
    public boolean secondaryOffloadC;

    public OffloadAttributes() {
    }

    public OffloadAttributes(FormatSupport supportFormatSettings) {
        this.primaryFormatSupported = supportFormatSettings.isFormatSupported;
        this.secondaryOffloadB = supportFormatSettings.secondaryOffloadB;
        this.secondaryOffloadC = supportFormatSettings.secondaryOffloadC;
    }

    /** Returns null if a secondary field is set while the primary format is not supported. */
    public FeatureFlags build() {
        if (!this.primaryFormatSupported && (this.secondaryOffloadB || this.secondaryOffloadC)) {
            ErrorReporter.report("Secondary offload attribute fields are true but primary isFormatSupported is false");
            return null;
        }
        return new FeatureFlags(this);
    }
}
