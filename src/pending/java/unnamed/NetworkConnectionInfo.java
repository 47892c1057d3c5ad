/*
 * Holds a network type and a mobile subtype with value equality: two instances are equal when both
 * fields match, nulls included, and the hash and string forms are built from the same two fields.
 */
package unnamed;

// Network type and mobile subtype of a connection.
public final class NetworkConnectionInfo extends ConnectionInfo {

    /** Type of the connection. */
    public final NetworkType networkType;

    /** Mobile subtype of the connection. */
    public final MobileSubtype mobileSubtype;

    public NetworkConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof ConnectionInfo) {
            ConnectionInfo info = (ConnectionInfo) other;
            NetworkType type = this.networkType;
            // Each field is compared null-aware: two nulls match, a null against a non-null does
            // not.
            if (type == null ? ((NetworkConnectionInfo) info).networkType == null : type.equals(((NetworkConnectionInfo) info).networkType)) {
                MobileSubtype subtype = this.mobileSubtype;
                NetworkConnectionInfo connectionInfo = (NetworkConnectionInfo) info;
                if (subtype == null ? connectionInfo.mobileSubtype == null : subtype.equals(connectionInfo.mobileSubtype)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        NetworkType type = this.networkType;
        // The hash mixes the type's hash with 1000003 and folds in the subtype's; with both fields
        // null it is 1000003 squared in int arithmetic, which wraps to -721379959.
        int hash = ((type == null ? 0 : type.hashCode()) ^ 1000003) * 1000003;
        MobileSubtype subtype = this.mobileSubtype;
        return hash ^ (subtype != null ? subtype.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "NetworkConnectionInfo{networkType=" + this.networkType + ", mobileSubtype=" + this.mobileSubtype + "}";
    }
}
