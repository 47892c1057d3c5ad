/*
 * Parcelable summary of a tapped map shape, built from a ShapeOverlay. It holds the overlay's id,
 * a geometry type chosen from the overlay's class, the owning layer id, tags, label and name.
 * getTitle supplies display text, and writeToParcel serializes the id, type code, layer id, tags
 * and optional extras.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public final class HitFeature implements Parcelable {
    public GeoPoint4 extras;
    public final long markerId;
    public final GeometryType geometryType;
    public long trackId;
    public HashMap tags;
    public final String label;
    public final String name;

    public HitFeature(ShapeOverlay baseFeature) {
        GeometryType geoType;
        long marker = baseFeature.id;
        // The classes are checked in this order, and any overlay that is none of PolylineShape,
        // PolygonOverlay or MultiPolygon is treated as a Point.
        if (baseFeature instanceof PolylineShape) {
            geoType = GeometryType.Path;
        } else if (baseFeature instanceof PolygonOverlay) {
            geoType = GeometryType.Polygon;
        } else {
            geoType = baseFeature instanceof MultiPolygon ? GeometryType.MultiPolygon : GeometryType.Point;
        }
        this.markerId = marker;
        this.geometryType = geoType;
        // trackId stays -1 when the overlay has no feature store or the store has no layer.
        long trackDefault = -1L;
        this.trackId = -1L;
        this.tags = new HashMap();
        this.label = baseFeature.getLabel();
        this.name = baseFeature.name;
        HashMap featureTags = baseFeature.tags;
        // A null tag map on the overlay keeps the empty map, so tags is never null after
        // construction.
        if (featureTags != null) {
            this.tags = featureTags;
        }
        FeatureStore store = baseFeature.featureStore;
        if (store != null) {
            FolderItem layer = store.layer;
            if (layer != null) {
                trackDefault = layer.id;
            }
        }
        this.trackId = trackDefault;
    }

    public final String getTitle(Context context) {
        // Without a label, the title is the localized name of the geometry type.
        if (this.label == null) {
            GeometryType.FACTORY.getClass();
            return NetworkTimeUtils.getTypeName(context, this.geometryType);
        }
        return this.label;
    }

    public final void setExtras(GeoPoint4 extras) {
        if (extras != null) {
            // Stores a new GeoPoint4 filled by copyFrom rather than the caller's object; a null
            // argument leaves extras unchanged.
            GeoPoint4 p = new GeoPoint4();
            p.copyFrom(extras);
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
        out.writeLong(this.markerId);
        out.writeInt(this.geometryType.code);
        out.writeLong(this.trackId);
        out.writeMap(this.tags);
        // A 1 or 0 flag precedes the optional extras, so a reader knows whether a parcelable
        // follows.
        out.writeInt(this.extras != null ? 1 : 0);
        GeoPoint4 delta = this.extras;
        if (delta != null) {
            out.writeParcelable(delta, 0);
        }
    }
}
