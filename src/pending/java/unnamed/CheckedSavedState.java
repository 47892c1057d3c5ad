/*
 * Saves a view's checked flag together with the superclass view state. The flag is written as one
 * byte after the parent's data and read back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class CheckedSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<CheckedSavedState> CREATOR = new SavedStateCreator((byte) 4);
    public boolean checked;

    public CheckedSavedState(Parcel parcel) {
        super(parcel);
        // Any non-zero byte restores as true; the Parcelable constructor leaves checked false
        // until it is set.
        this.checked = parcel.readByte() != 0;
    }

    public CheckedSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override // android.view.AbsSavedState, android.view.View.BaseSavedState
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeByte(this.checked ? (byte) 1 : 0);
    }
}
