/*
 * Parcelable saved state that adds a position and an expanded flag to the base state.
 * writeToParcel writes the base state, then position, then the flag as 1 or 0. The Parcel
 * constructor reads them back in that same order, so both must change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedState extends baseSavedState {
    public static final Parcelable.Creator<SavedState> CREATOR = new SnapshotStateListCreator((byte) 7);
    public int position;
    public boolean expanded;

    public SavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        position = in.readInt();
        expanded = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(position);
        dest.writeInt(expanded ? 1 : 0);
    }

    /**
     * Used when saving; position starts at 0 and expanded at false until the caller sets them.
     */
    public SavedState(Parcelable superState) {
        super(superState);
    }
}
