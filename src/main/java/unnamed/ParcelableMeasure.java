/*
 * Parcelable measure that pairs a TurnType unit with a name, a sort order and a numeric value.
 * getDistance returns value, getSegment returns the unit, and MultiCreator kind 11 serves as the
 * creator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableMeasure implements ElevatedPoint {
    public static final Parcelable.Creator<ParcelableMeasure> CREATOR = new MultiCreator((byte) 11);
    public String description;
    public String name;
    public int sortOrder;
    public TurnType unit;
    public double value;

    public ParcelableMeasure(TurnType measureUnit) {
        measureUnit.getClass();
        unit = measureUnit;
    }

    @Override
    public final double getDistance() {
        return value;
    }

    @Override
    public final TurnType getSegment() {
        return unit;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes the unit ordinal, name, sortOrder and value in that order; the creator must read
        // them back in the same order and with the same types.
        dest.getClass();
        dest.writeInt(unit.ordinal());
        dest.writeString(name);
        dest.writeInt(sortOrder);
        dest.writeDouble(value);
    }

    public ParcelableMeasure() {}
}
