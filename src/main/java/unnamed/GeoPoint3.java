/*
 * Immutable latitude/longitude pair that can travel through an Android Parcel, with value equality
 * and hashing.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class GeoPoint3 implements Parcelable {
    public static final GeoPoint3Creator CREATOR = new GeoPoint3Creator();
    public final double latitude;
    public final double longitude;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GeoPoint3)) {
            return false;
        }
        GeoPoint3 other = (GeoPoint3) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with hashCode.
        return Double.compare(this.latitude, other.latitude) == 0 && Double.compare(this.longitude, other.longitude) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines the two Double hashes as longitude + 31 × latitude, so swapped coordinates
        // usually hash differently.
        return Double.hashCode(this.longitude) + (Double.hashCode(this.latitude) * 31);
    }

    @Override
    public final String toString() {
        return "InitLocation(lat=" + this.latitude + ", lon=" + this.longitude + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Throws NullPointerException when parcel is null.
        parcel.getClass();
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
    }

    /**
     * Reads latitude then longitude, the same order writeToParcel writes them; changing either
     * order swaps the fields.
     */
    public GeoPoint3(Parcel parcel) {
        double readLatitude = parcel.readDouble();
        double readLongitude = parcel.readDouble();
        this.latitude = readLatitude;
        this.longitude = readLongitude;
    }
}
