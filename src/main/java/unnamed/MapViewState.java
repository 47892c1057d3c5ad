/*
 * Carries a tile map view's extra state across save and restore. writeToParcel appends four values
 * after the superclass state, and the Parcel constructor reads them back in the same order.
 * CREATOR builds the state through that constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/** Saved state of a tile map view: feature flags, over-zoom step and factor, zoom scale. */
public final class MapViewState extends View.BaseSavedState {
    public int flags;
    public int overZoomStep;
    public float overZoomFactor;
    public float zoomScale;

    public MapViewState(Parcelable superState) {
        super(superState);
    }

    public MapViewState(Parcel in) {
        super(in);
        // The read order (flags, overZoomStep, overZoomFactor, zoomScale) must match writeToParcel
        // exactly, because a Parcel has no field names; reordering one side alone would shift
        // every value.
        flags = in.readInt();
        overZoomStep = in.readInt();
        overZoomFactor = in.readFloat();
        zoomScale = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // this.flags is the saved field; the method's flags parameter is the parcel write flag and
        // is only passed to super.
        out.writeInt(this.flags);
        out.writeInt(overZoomStep);
        out.writeFloat(overZoomFactor);
        out.writeFloat(zoomScale);
    }

    public static final Creator<MapViewState> CREATOR = new Creator<MapViewState>() {
        @Override
        public MapViewState createFromParcel(Parcel in) {
            return new MapViewState(in);
        }

        @Override
        public MapViewState[] newArray(int size) {
            return new MapViewState[size];
        }
    };
}
