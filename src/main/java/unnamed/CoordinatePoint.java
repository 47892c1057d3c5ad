package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * A position read from the coordinate input, with the name of its reference system, and the
 * place name and address a lookup found for it.
 */
public final class CoordinatePoint implements Parcelable {
    public static final Parcelable.Creator<CoordinatePoint> CREATOR = new Parcelable.Creator<CoordinatePoint>() {
        @Override
        public CoordinatePoint createFromParcel(Parcel in) {
            CoordinatePoint point = new CoordinatePoint(in.readDouble(), in.readDouble());
            point.projName = in.readString();
            point.name = in.readString();
            point.description = in.readString();
            return point;
        }

        @Override
        public CoordinatePoint[] newArray(int size) {
            return new CoordinatePoint[size];
        }
    };

    public final double latitude;
    public final double longitude;
    public String projName;
    public String name;
    public String description;

    public CoordinatePoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public CoordinatePoint(LatLonPoint point) {
        this(point.y, point.x);
    }

    /** The distance from location to this point, in km from 1 km on and in m below. */
    public String distanceTo(Context context, Location location) {
        float[] result = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), latitude, longitude, result);
        float metres = result[0];
        if (metres >= 1000.0f) {
            return String.format(Locale.getDefault(), "%.1f km", metres / 1000.0f);
        }
        return String.format(Locale.getDefault(), "%d m", Math.round(metres));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(projName);
        dest.writeString(name);
        dest.writeString(description);
    }
}
