/*
 * Rebuilds Daily objects from a parcel and makes Daily arrays of the requested size, as
 * Parcelable.Creator requires.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.miberen.weather.Daily;

public final class DailyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Daily(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Daily[size];
    }
}
