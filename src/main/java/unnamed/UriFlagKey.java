/*
 * Immutable key pairing a Uri with a boolean flag. It equals only another UriFlagKey of the exact
 * same class, with an equal uri and the same flag.
 */
package unnamed;

import android.net.Uri;

public final class UriFlagKey {
    public final boolean flag;
    public final Uri uri;

    public UriFlagKey(boolean z, Uri uri2) {
        this.uri = uri2;
        this.flag = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || UriFlagKey.class != obj.getClass()) {
            return false;
        }
        UriFlagKey uriFlag = (UriFlagKey) obj;
        if (this.flag == uriFlag.flag && this.uri.equals(uriFlag.uri)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Matches equals: the uri hash times 31, plus 1 for true or 0 for false, so the two flags
        // of one uri differ by exactly 1.
        return (this.uri.hashCode() * 31) + (this.flag ? 1 : 0);
    }
}
