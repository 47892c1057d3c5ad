/*
 * Carries one MeasurementUnit through a Parcel: writeToParcel writes it with writeSerializable,
 * and the Parcel constructor reads it back and casts it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public final class SerializableParcelable extends BaseParcelable {
    public static final Parcelable.Creator<SerializableParcelable> CREATOR = new ParcelCreator((byte) 23);
    public final MeasurementUnit payload;

    public SerializableParcelable(MeasurementUnit payload) {
        // Rejects a null payload up front, since getClass on null throws NullPointerException.
        payload.getClass();
        this.payload = payload;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.getClass();
        parcel.writeSerializable(this.payload);
    }

    public SerializableParcelable(Parcel parcel) {
        Serializable readSerializable = parcel.readSerializable();
        readSerializable.getClass();
        // A null read has already thrown by this point; a value that is not a MeasurementUnit
        // throws ClassCastException here.
        this.payload = (MeasurementUnit) readSerializable;
    }
}
