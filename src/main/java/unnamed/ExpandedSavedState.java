/*
 * Saves and restores one expanded flag alongside a view's superclass saved state. The flag is
 * written as a single byte after the parent's data.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class ExpandedSavedState extends View.BaseSavedState {
    public final boolean expanded;
    public static final Parcelable.Creator<ExpandedSavedState> CREATOR = new ParcelCreator((byte) 8);


    public ExpandedSavedState(Parcel parcel) {
        super(parcel);
        // This read must come after super(parcel) so it matches the write order in writeToParcel;
        // any nonzero byte counts as expanded.
        this.expanded = parcel.readByte() != 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeByte(this.expanded ? (byte) 1 : (byte) 0);
    }

    public ExpandedSavedState(Parcelable superState, boolean expanded) {
        super(superState);
        this.expanded = expanded;
    }

}
