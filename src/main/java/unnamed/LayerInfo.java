/*
 * Carries a layer request between screens as a Parcelable. writeToParcel flattens the layer id
 * (its number and its UUID as text or null), the overlay flag, an optional bounds block and the
 * title and message, and CREATOR reads them back. A Parcel has no keys, so both sides must keep
 * the same field order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

/**
 * A layer the map is asked to show (handed over in the "layer_info" extra): the layer, whether it
 * goes on as overlay, optionally the area to show, and a title and message to confirm first.
 */
public final class LayerInfo implements Parcelable {
    public static final Parcelable.Creator<LayerInfo> CREATOR = new Parcelable.Creator<LayerInfo>() {
        @Override
        public LayerInfo createFromParcel(Parcel in) {
            long id = in.readLong();
            String uuid = in.readString();
            // The overlay flag is read after the id and UUID, matching the write order; a null
            // UUID string gives a null UUID.
            LayerInfo info = new LayerInfo(new LayerId(id, uuid != null ? UUID.fromString(uuid) : null), in.readInt() != 0);
            // A zero flag means no bounds were written. Otherwise four doubles follow, written
            // north, east, south, west.
            if (in.readInt() != 0) {
                info.bounds = new GeoBounds(in.readDouble(), in.readDouble(), in.readDouble(), in.readDouble());
            }
            info.title = in.readString();
            info.message = in.readString();
            return info;
        }

        @Override
        public LayerInfo[] newArray(int size) {
            return new LayerInfo[size];
        }
    };

    public final LayerId layerId;
    public final boolean isOverlay;
    public GeoBounds bounds;
    public String title;
    public String message;

    public LayerInfo(LayerId layerId, boolean isOverlay) {
        this.layerId = layerId;
        this.isOverlay = isOverlay;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(layerId.longId);
        dest.writeString(layerId.uuid != null ? layerId.uuid.toString() : null);
        dest.writeInt(isOverlay ? 1 : 0);
        // This 1 or 0 tells the reader whether four bound doubles follow.
        dest.writeInt(bounds != null ? 1 : 0);
        if (bounds != null) {
            dest.writeDouble(bounds.north);
            dest.writeDouble(bounds.east);
            dest.writeDouble(bounds.south);
            dest.writeDouble(bounds.west);
        }
        dest.writeString(title);
        dest.writeString(message);
    }
}
