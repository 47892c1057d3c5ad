package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * Parcelable snapshot of a tapped shape: marker id, geometry type, owning layer id, tags, label
 * and name. The whole class waits in src/pending (it is built from a ShapeOverlay, which is not in
 * the build yet); this holds the members the map screen uses.
 */
public final class HitFeature implements Parcelable {
    public GeoPoint4 extras;
    public final long markerId;
    public final GeometryType geometryType;
    public long trackId;
    public HashMap tags;
    public final String label;
    public final String name;
    /** The tapped shape itself (not parcelled), which the place sheet highlights. */
    public transient ShapeOverlay.Feature mapFeature;

    public HitFeature(long markerId, GeometryType geometryType, long trackId, HashMap tags, String label, String name) {
        this.markerId = markerId;
        this.geometryType = geometryType;
        this.trackId = trackId;
        this.tags = tags != null ? tags : new HashMap();
        this.label = label;
        this.name = name;
    }

    public final void setExtras(GeoPoint4 extras) {
        // Null is ignored and keeps the earlier extras. A non-null value is stored as a copy.
        if (extras != null) {
            GeoPoint4 p = new GeoPoint4(extras.latitude, extras.longitude);
            p.altitude = extras.altitude;
            this.extras = p;
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.getClass();
        // The write order is marker id, type code, track id, tags, then a 1/0 flag with extras
        // only when the flag is 1. Label and name are not written.
        out.writeLong(this.markerId);
        out.writeInt(this.geometryType.code);
        out.writeLong(this.trackId);
        out.writeMap(this.tags);
        out.writeInt(this.extras != null ? 1 : 0);
        GeoPoint4 delta = this.extras;
        if (delta != null) {
            out.writeParcelable(delta, 0);
        }
    }

    public final String getTitle(android.content.Context context) {
        // A null label falls back to a display name for the geometry type (NetworkTimeUtils.getTypeName
        // of the whole file, not in the build).
        if (this.label == null) {
            int[] names = {com.miberen.northamerica.free.R.string.point, com.miberen.northamerica.free.R.string.path,
                    com.miberen.northamerica.free.R.string.polygon, com.miberen.northamerica.free.R.string.multipolygon};
            return context.getString(names[this.geometryType.ordinal()]);
        }
        return this.label;
    }
}
