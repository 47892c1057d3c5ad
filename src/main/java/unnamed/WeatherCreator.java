/*
 * Rebuilds Weather objects from a Parcel and allocates Weather arrays for the Parcelable
 * framework.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.miberen.weather.Weather;

public final class WeatherCreator
implements Parcelable.Creator<Weather> {
    public final Weather createFromParcel(Parcel parcel) {
        // Fails fast with a NullPointerException on a null parcel.
        parcel.getClass();
        return new Weather(parcel);
    }

    public final Weather[] newArray(int n) {
        return new Weather[n];
    }
}
