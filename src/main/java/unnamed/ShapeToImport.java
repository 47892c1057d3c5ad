/*
 * Immutable pair of a name and a description that can travel through an Android Parcel, with value
 * equality over both strings and a readable toString.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ShapeToImport implements Parcelable {
    public static final Parcelable.Creator<ShapeToImport> CREATOR = new ParcelCreator((byte) 5);
    public final String name;
    public final String description;

    public ShapeToImport(String name, String description) {
        // Calling getClass on each argument throws NullPointerException for null, so both fields
        // are always non-null and hashCode can use them without checks.
        name.getClass();
        description.getClass();
        this.name = name;
        this.description = description;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShapeToImport)) {
            return false;
        }
        ShapeToImport shapeToImport = (ShapeToImport) obj;
        if (!Objects2.areEqual(this.name, shapeToImport.name)) {
            return false;
        }
        return Objects2.areEqual(this.description, shapeToImport.description);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination, so objects that are equal by equals always
        // produce the same hash.
        return this.description.hashCode() + (this.name.hashCode() * 31);
    }

    public final String toString() {
        return ConcatHelpers.concat5Strings("ShapeToImport(name=", this.name, ", desc=", this.description, ")");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.getClass();
        // The name is written before the description, so any reader of this parcel must read the
        // two strings in that same order.
        parcel.writeString(this.name);
        parcel.writeString(this.description);
    }
}
