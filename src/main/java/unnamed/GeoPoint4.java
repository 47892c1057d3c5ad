package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/** A map point: latitude/longitude, optional altitude and named attributes; passed between activities. */
public class GeoPoint4 implements GeoPoint2, Parcelable {
    public double latitude;
    public double longitude;
    public float altitude = Float.NaN;
    public HashMap attributes;

    public GeoPoint4(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public GeoPoint4(double latitude, double longitude, float altitude) {
        this(latitude, longitude);
        this.altitude = altitude;
    }

    public GeoPoint4() {
        this(0.0, 0.0);
    }

    public final GeoPoint4 setFrom(GeoPoint2 point) {
        this.latitude = point.getLatitude2();
        this.longitude = point.getLongitude();
        return this;
    }

    public final void set(GeoPoint4 other) {
        this.latitude = other.latitude;
        this.longitude = other.longitude;
    }

    public final void setLatLon(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** Integer microdegrees as degrees. */
    public static double fromE6(int e6) {
        return e6 / 1e6;
    }

    public final double getLatitude() {
        return latitude;
    }

    // The point of a path (GeoPoint2: TileCoverageIndex, BoundsCodec.boundsOf): no time, always on.
    @Override
    public final double getLatitude2() {
        return latitude;
    }

    @Override
    public final boolean hasAltitude() {
        return !Float.isNaN(altitude);
    }

    /** The altitude; 0 for a point without one (held as NaN), as for the other points. */
    @Override
    public final float getAltitude() {
        return hasAltitude() ? altitude : 0f;
    }

    @Override
    public final long getTime() {
        return 0L;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final double getLongitude() {
        return longitude;
    }

    /** Takes the position (latitude, longitude, altitude) of the point. */
    public final void setPosition(GeoPoint4 point) {
        this.latitude = point.latitude;
        this.longitude = point.longitude;
        this.altitude = point.altitude;
    }

    /** Takes the position of the track point. */
    public final void set(TrackPoint point) {
        this.latitude = point.lat;
        this.longitude = point.lon;
        this.altitude = point.hasAltitude ? point.altitude : Float.NaN;
    }

    public final void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    public final void putAttribute(String key, Object value) {
        if (attributes == null) {
            attributes = new HashMap();
        }
        attributes.put(key, value);
    }

    /** The named attribute as text, or null when it is not set. */
    public final String getProperty(String key) {
        Object value = attributes != null ? attributes.get(key) : null;
        return value != null ? value.toString() : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeFloat(altitude);
        dest.writeMap(attributes);
    }

    public static final Creator<GeoPoint4> CREATOR = new Creator<GeoPoint4>() {
        @Override
        public GeoPoint4 createFromParcel(Parcel in) {
            GeoPoint4 point = new GeoPoint4(in.readDouble(), in.readDouble(), in.readFloat());
            point.attributes = in.readHashMap(GeoPoint4.class.getClassLoader());
            return point;
        }

        @Override
        public GeoPoint4[] newArray(int size) {
            return new GeoPoint4[size];
        }
    };
}
