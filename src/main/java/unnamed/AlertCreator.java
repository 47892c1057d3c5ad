/*
 * A Parcelable.Creator that rebuilds an Alert from a parcel through Alert's Parcel constructor and
 * makes Alert arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.miberen.weather.Alert;

public final class AlertCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new Alert(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Alert[size];
    }
}
