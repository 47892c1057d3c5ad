/*
 * Saved state that carries a pager position and a nested Parcelable across a Parcel round trip.
 * The Parcel constructor restores what writeToParcel wrote after the superclass data, so both must
 * keep the same field order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PagerSavedState extends BaseSavedState {
    public static final Parcelable.Creator<PagerSavedState> CREATOR = new ParcelableCreator((byte) 8);
    public int position;
    public Parcelable parcelableState;
    public ClassLoader classLoader;

    public PagerSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        // A null loader is swapped for this class's loader so readParcelable can resolve the
        // nested state's class.
        if (loader == null) {
            loader = PagerSavedState.class.getClassLoader();
        }

        // Reads int then Parcelable, matching writeToParcel; changing either side alone misaligns
        // every later read.
        this.position = parcel.readInt();
        this.parcelableState = parcel.readParcelable(loader);
        this.classLoader = loader;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.position);
        out.writeParcelable(this.parcelableState, flags);
    }

    @Override
    public String toString() {
        return StringBuilderUtils.appendAndBuild(new StringBuilder("FragmentPager.SavedState{")
                .append(Integer.toHexString(System.identityHashCode(this))).append(" position="), this.position, "}");
    }

    /**
     * Used when saving: position stays 0 and parcelableState null until the caller sets them.
     */
    public PagerSavedState(Parcelable superState) {
        super(superState);
    }

}
