/*
 * Parcelable holding a double and a ValueUnit.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A value with its unit.
 */
public final class UnitValue implements Parcelable {

    public final double value;
    public final ValueUnit unit;

    public static final ValueCreator CREATOR = new ValueCreator();

    public UnitValue(Parcel source) {
        value = source.readDouble();
        // Fields are read in the order writeToParcel writes them; the ordinal indexes values(), so
        // both sides need the same enum order.
        unit = ValueUnit.values()[source.readInt()];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(value);
        dest.writeInt(unit.ordinal());
    }

}
