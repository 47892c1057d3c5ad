package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ViewSavedState implements android.os.Parcelable {
    /** Shared empty state instance. */
    public static final EmptySavedState EMPTY_STATE = new EmptySavedState();

    public final Parcelable superState;

    /**
     * Constructor for a state without a superclass state.
     */
    public ViewSavedState() {
        superState = null;
    }

    /**
     * Constructor called by derived classes when creating their states.
     *
     * @param superState State of the superclass.
     */
    public ViewSavedState(Parcelable superState) {
        // Null is rejected. EMPTY_STATE is stored as null, so it is written to the parcel as null.
        if (superState == null) {
            Failures.fail("superState must not be null");
            throw null;
        }
        this.superState = superState != EMPTY_STATE ? superState : null;
    }

    /**
     * Constructor used when reading from a parcel using a given class loader. Reads the state of
     * the superclass.
     *
     * @param source parcel to read from
     * @param loader ClassLoader to use for reading
     */
    public ViewSavedState(Parcel source, ClassLoader loader) {
        Parcelable superState = source.readParcelable(loader);
        // Reading maps null back to EMPTY_STATE, so a state read from a parcel never holds a null
        // superState.
        this.superState = superState != null ? superState : EMPTY_STATE;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
    }

    public static final Parcelable.Creator<ViewSavedState> CREATOR = new SavedStateCreator((byte) 1);
}
