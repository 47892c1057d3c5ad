/*
 * Pairs a long id with an optional UUID as a Parcelable value, so it can travel in Android parcels
 * and bundles. writeToParcel writes the long and then the UUID as a string. The static CREATOR, a
 * ParcelableIdCreator, is the field Android's Parcelable mechanism looks up to build instances.
 * equals and hashCode cover both fields, so two ids that differ only in their UUID are different
 * keys.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

public final class LayerId implements Parcelable {
    public static final ParcelableIdCreator CREATOR = new ParcelableIdCreator();
    public final long longId;
    public final UUID uuid;

    public LayerId(long longId, UUID uuid) {
        this.longId = longId;
        this.uuid = uuid;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * The UUID string is always written, null for a UUID-less id, so the reader knows where the
     * next value starts.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(longId);
        dest.writeString(uuid != null ? uuid.toString() : null);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof LayerId)) {
            return false;
        } else {
            LayerId other = (LayerId) o;
            if (longId != other.longId) {
                return false;
            }
            // Intrinsics.areEqual treats two null UUIDs as equal, so two ids made without a UUID
            // match on longId alone.
            if (!Intrinsics.areEqual(uuid, other.uuid)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(longId);
        // A null UUID adds 0. For example, LayerId(5, null) hashes to Long.hashCode(5) * 31 = 155.
        result = result * 31 + (uuid == null ? 0 : uuid.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "LayerId(longId=" + longId + ", uuid=" + uuid + ')';
    }
}
