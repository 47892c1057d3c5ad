/*
 * Lets the Android parcel machinery rebuild Hourly objects from a Parcel and create typed arrays
 * of them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.miberen.weather.Hourly;

public final class HourlyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Hourly(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Hourly[size];
    }
}
