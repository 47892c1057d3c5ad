/*
 * Saved state that carries a SparseArray of Parcelables through a Parcel, after the superclass
 * state. The data is written as a count, then a key array, then a value array, and read back in
 * that same order. Reads and writes must stay in step.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public final class SparseParcelable extends BaseSavedState {
    public static final Parcelable.Creator<SparseParcelable> CREATOR = new SavedStateCreator((byte) 2);
    public SparseArray items;

    public SparseParcelable(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // The count sizes both arrays, so it must come first.
        int readInt = parcel.readInt();
        int[] iArr = new int[readInt];
        parcel.readIntArray(iArr);
        Parcelable[] readParcelableArray = parcel.readParcelableArray(classLoader);
        this.items = new SparseArray(readInt);
        // Keys arrive in the ascending order keyAt wrote them, which suits SparseArray.append.
        for (int i = 0; i < readInt; i++) {
            this.items.append(iArr[i], readParcelableArray[i]);
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        SparseArray sparseArray = this.items;
        // A null array is written as size 0, so it comes back as an empty array, not null.
        int size = sparseArray != null ? sparseArray.size() : 0;
        parcel.writeInt(size);
        int[] iArr = new int[size];
        Parcelable[] parcelableArr = new Parcelable[size];
        for (int i2 = 0; i2 < size; i2++) {
            iArr[i2] = this.items.keyAt(i2);
            // Every value must be a Parcelable, or this cast throws.
            parcelableArr[i2] = (Parcelable) this.items.valueAt(i2);
        }
        parcel.writeIntArray(iArr);
        parcel.writeParcelableArray(parcelableArr, i);
    }

    /**
     * items stays null here until it is assigned.
     */
    public SparseParcelable(Parcelable parcelable) {
        super(parcelable);
    }
}
