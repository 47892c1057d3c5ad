/*
 * Carries three ints through a Parcel alongside the view's inherited saved state. writeToParcel
 * writes landscape, column and row after the superclass data. The private Parcel constructor reads
 * them back in that same order, and CREATOR uses that constructor to rebuild the state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved state of a ColorPaletteView: the selected cell and the orientation it was chosen in.
 */
public final class ColorPaletteViewSavedState extends View.BaseSavedState {
    public int landscape;
    public int column;
    public int row;

    public ColorPaletteViewSavedState(Parcelable superState) {
        super(superState);
    }

    private ColorPaletteViewSavedState(Parcel in) {
        super(in);
        // These reads must match writeToParcel's order exactly, because a Parcel holds values by
        // position, not by name.
        landscape = in.readInt();
        column = in.readInt();
        row = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(landscape);
        out.writeInt(column);
        out.writeInt(row);
    }

    public static final Parcelable.Creator<ColorPaletteViewSavedState> CREATOR = new Parcelable.Creator<ColorPaletteViewSavedState>() {
        @Override
        public ColorPaletteViewSavedState createFromParcel(Parcel in) {
            return new ColorPaletteViewSavedState(in);
        }

        @Override
        public ColorPaletteViewSavedState[] newArray(int size) {
            return new ColorPaletteViewSavedState[size];
        }
    };
}
