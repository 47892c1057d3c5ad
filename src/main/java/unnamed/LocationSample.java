/*
 * Parcelable altitude sample holding a reading, its reference type and a provider that is always
 * GPS. writeToParcel writes the value, the type ordinal and the provider ordinal in that order, so
 * the reading side must follow the same order. Reordering either enum changes what stored ordinals
 * mean.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class LocationSample implements Parcelable {
    public final SampleProvider provider;
    public final AltitudeReference type;
    public final double value;
    public static final SampleCreator CREATOR;

    static {
        CREATOR = new SampleCreator();
    }


    public LocationSample(final double value, AltitudeReference sampleType) {
        super();
        this.value = value;
        this.type = sampleType;
        this.provider = SampleProvider.GPS;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeDouble(this.value);
        parcel.writeInt(type.ordinal());
        parcel.writeInt(this.provider.ordinal());
    }
}
