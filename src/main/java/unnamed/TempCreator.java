/*
 * Parcelable creator that builds Temp objects from a parcel and allocates Temp arrays of the
 * requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.miberen.weather.Temp;

public final class TempCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Temp(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Temp[size];
    }
}
