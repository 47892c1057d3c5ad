/*
 * Carries a view's saved state through a parcel, adding one parcelable point after the base state.
 * writeToParcel writes the base state first and then the point, and the parcel constructor reads
 * them back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved state of a RouteSignView: the view's own state plus the shown turn instruction.
 */
public final class RouteSignViewState extends View.BaseSavedState {
    public static final Parcelable.Creator<RouteSignViewState> CREATOR = new Parcelable.ClassLoaderCreator<RouteSignViewState>() {
        @Override
        public RouteSignViewState createFromParcel(Parcel in, ClassLoader loader) {
            return new RouteSignViewState(in, loader);
        }

        @Override
        public RouteSignViewState createFromParcel(Parcel in) {
            // The plain path has no caller loader, so it falls back to this class's loader, which
            // readParcelable needs to resolve the point's class.
            return new RouteSignViewState(in, RouteSignViewState.class.getClassLoader());
        }

        @Override
        public RouteSignViewState[] newArray(int size) {
            return new RouteSignViewState[size];
        }
    };

    public final ElevatedPoint turnInstruction;

    public RouteSignViewState(Parcelable superState, ElevatedPoint turnInstruction) {
        super(superState);
        this.turnInstruction = turnInstruction;
    }

    RouteSignViewState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // Must come after super so the read position matches the order writeToParcel used; a null
        // written point reads back as null.
        this.turnInstruction = in.readParcelable(loader);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeParcelable(turnInstruction, flags);
    }
}
