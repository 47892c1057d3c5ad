/*
 * Immutable value made of three booleans copied from an OffloadAttributes builder, with equality
 * and hashing based on exactly those three flags.
 */
package unnamed;

/**
 * Holds three boolean feature flags.
 */
public final class FeatureFlags {
    /**
     * Built from a fresh OffloadAttributes, so its flags are whatever that builder holds before
     * any change.
     */
    public static final FeatureFlags DEFAULT = new OffloadAttributes().build();

    public final boolean allowLocal;
    public final boolean allowRemote;
    public final boolean allowCompressed;

    public FeatureFlags(OffloadAttributes builder) {
        this.allowLocal = builder.primaryFormatSupported;
        this.allowRemote = builder.remoteSupported;
        this.allowCompressed = builder.compressedSupported;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        FeatureFlags that = (FeatureFlags) other;
        return allowLocal == that.allowLocal &&
                allowRemote == that.allowRemote &&
                allowCompressed == that.allowCompressed;
    }

    @Override
    public int hashCode() {
        // Packs the flags into bits 2, 1 and 0, giving values 0 to 7. For example, local plus
        // compressed gives 4 + 1 = 5, so distinct flag sets never share a hash.
        return ((allowLocal ? 1 : 0) << 2) + ((allowRemote ? 1 : 0) << 1) + (allowCompressed ? 1 : 0);
    }
}
