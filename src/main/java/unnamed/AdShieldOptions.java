/*
 * Immutable value object holding configuration options: a client version string, two flags and two
 * numeric settings. equals compares every stored field. hashCode mixes the fields in a fixed order
 * with the multiplier 1000003. toString reports the fields together with two enable flags that are
 * always printed as false.
 */
package unnamed;

public final class AdShieldOptions {
    public final String clientVersion;
    public final boolean isGooglePlayServicesAvailable;
    /**
     * Holds only the low 8 bits of the long passed to the constructor, because the cast at
     * assignment narrows it; for example, 300 is stored as 44.
     */
    public final byte querySignalsTimeoutMs;
    /**
     * Narrowed to the low 16 bits by the cast in the constructor; for example, 40000 is stored as
     * -25536.
     */
    public final short querySignalsCacheTtlSeconds;
    public final boolean shouldGetAdvertisingId;

    public AdShieldOptions(String clientVersion, boolean shouldGetAdvertisingId, boolean isGooglePlayServicesAvailable, long querySignalsTimeoutMs, long querySignalsCacheTtlSeconds) {
        this.clientVersion = clientVersion;
        this.shouldGetAdvertisingId = shouldGetAdvertisingId;
        this.isGooglePlayServicesAvailable = isGooglePlayServicesAvailable;
        this.querySignalsTimeoutMs = (byte) querySignalsTimeoutMs;
        this.querySignalsCacheTtlSeconds = (short) querySignalsCacheTtlSeconds;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AdShieldOptions) {
            AdShieldOptions other = (AdShieldOptions) obj;
            // clientVersion must not be null, here or in hashCode, because its methods are called
            // on it directly.
            if (this.clientVersion.equals(other.clientVersion)
                    && this.shouldGetAdvertisingId == other.shouldGetAdvertisingId
                    && this.isGooglePlayServicesAvailable == other.isGooglePlayServicesAvailable
                    && this.querySignalsTimeoutMs == other.querySignalsTimeoutMs
                    && this.querySignalsCacheTtlSeconds == other.querySignalsCacheTtlSeconds) {
                return true;
            }
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // 1237 stands for the two disabled "enable" flags
        int hash = ((this.clientVersion.hashCode() ^ 1000003) * 1000003) ^ (true != this.shouldGetAdvertisingId ? 1237 : 1231);
        // Each step multiplies the running hash by 1000003 and XORs in the next field; booleans
        // contribute 1231 when true and 1237 when false, the same values Boolean.hashCode uses.
        hash = (hash * 1000003) ^ (true != this.isGooglePlayServicesAvailable ? 1237 : 1231);
        hash = (hash * 1000003) ^ 1237;
        // The byte timeout is sign-extended to int before the XOR, so a stored -1 flips every bit
        // of the hash.
        hash = (hash * 1000003) ^ this.querySignalsTimeoutMs;
        hash = (hash * 1000003) ^ 1237;
        return (hash * 1000003) ^ this.querySignalsCacheTtlSeconds;
    }

    public final String toString() {
        // Both enable flags are printed as the constant false, which matches the fixed 1237 terms
        // in hashCode.
        return "AdShield2Options{clientVersion=" + this.clientVersion + ", shouldGetAdvertisingId=" + this.shouldGetAdvertisingId + ", isGooglePlayServicesAvailable=" + this.isGooglePlayServicesAvailable + ", enableQuerySignalsTimeout=false, querySignalsTimeoutMs=" + ((int) this.querySignalsTimeoutMs) + ", enableQuerySignalsCache=false, querySignalsCacheTtlSeconds=" + ((int) this.querySignalsCacheTtlSeconds) + "}";
    }
}
