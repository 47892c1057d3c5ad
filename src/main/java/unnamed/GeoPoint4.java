package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A point in degrees latitude/longitude, passed between activities.
 */
public final class GeoPoint4 implements Parcelable {
    public final double lat;
    public final double lon;
    public float altitude = Float.NaN;
    public java.util.HashMap attributes;

    public GeoPoint4(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public final void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    public final void putAttribute(String key, Object value) {
        if (attributes == null) {
            attributes = new java.util.HashMap();
        }
        attributes.put(key, value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lon);
    }

    public static final Creator<GeoPoint4> CREATOR = new Creator<GeoPoint4>() {
        @Override
        public GeoPoint4 createFromParcel(Parcel in) {
            return new GeoPoint4(in.readDouble(), in.readDouble());
        }

        @Override
        public GeoPoint4[] newArray(int size) {
            return new GeoPoint4[size];
        }
    };
}
