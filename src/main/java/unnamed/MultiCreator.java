package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creators picked by kind; 11: ParcelableMeasure (turn type ordinal, name, sort order,
 * value, in the order ParcelableMeasure.writeToParcel writes them).
 */
public final class MultiCreator implements Parcelable.Creator {
    public final byte kind;

    public MultiCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        ParcelableMeasure measure = new ParcelableMeasure(TurnType.values()[in.readInt()]);
        measure.name = in.readString();
        measure.sortOrder = in.readInt();
        measure.value = in.readDouble();
        return measure;
    }

    @Override
    public Object[] newArray(int size) {
        return new ParcelableMeasure[size];
    }
}
