/*
 * Builds LayerId values from a long id and an optional UUID string, taken from a Parcel, from a
 * LayerOptions record or from raw arguments. In every path a null string gives a null UUID.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public final class ParcelableIdCreator implements Parcelable.Creator {
    public static LayerId fromRecord(LayerOptions layer) {
        UUID uuid;
        long id = layer.id;
        String uuidStr = layer.uuidString;
        if (uuidStr != null) {
            // UUID.fromString throws IllegalArgumentException if the string is not a well-formed
            // UUID.
            uuid = UUID.fromString(uuidStr);
        } else {
            uuid = null;
        }
        return new LayerId(id, uuid);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        UUID uuid;
        // Reads must follow the order the data was written in: the long id first, then the UUID
        // string.
        long id = parcel.readLong();
        String uuidStr = parcel.readString();
        if (uuidStr != null) {
            uuid = UUID.fromString(uuidStr);
        } else {
            uuid = null;
        }
        return new LayerId(id, uuid);
    }

    @Override
    public final Object[] newArray(int size) {
        return new LayerId[size];
    }

    public static LayerId create(String uuid, long id) {
        UUID java;
        if (uuid != null) {
            java = UUID.fromString(uuid);
        } else {
            java = null;
        }
        return new LayerId(id, java);
    }
}
