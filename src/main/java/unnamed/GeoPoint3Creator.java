package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a {@link GeoPoint3} written by its writeToParcel. */
public final class GeoPoint3Creator implements Parcelable.Creator<GeoPoint3> {
    @Override
    public GeoPoint3 createFromParcel(Parcel source) {
        return new GeoPoint3(source);
    }

    @Override
    public GeoPoint3[] newArray(int size) {
        return new GeoPoint3[size];
    }
}
