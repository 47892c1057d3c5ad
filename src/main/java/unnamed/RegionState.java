/*
 * Parcelable holder of a text, an optional rectangle and an integer level. The Parcel constructor
 * reads fields in the order writeToParcel writes them (text, bounds flag, level, rectangle), so a
 * change to one order must be made in the other.
 */
package unnamed;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

public final class RegionState implements Parcelable {
    public final String text;
    public final RectF bounds;
    public final int level;
    public final boolean hasBounds;

    public static final Parcelable.Creator<RegionState> CREATOR = new ParcelCreator((byte) 10);

    public RegionState(Parcel in) {
        var n = in.readString();
        // A null string from the parcel becomes empty, so text is never null after unparceling.
        if (n == null) n = "";

        text = n;
        hasBounds = in.readInt() > 0;
        level = in.readInt();
        bounds = in.readParcelable(RegionState.class.getClassLoader());
    }

    public RegionState(String name, RectF bounds, int level) {
        this.text = name;
        this.bounds = bounds;
        this.level = level;

        // Here the flag follows whether a rectangle was given; the Parcel constructor instead
        // reads the flag back as its own value.
        hasBounds = bounds != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dest == null)
            throw new NullPointerException();

        dest.writeString(text);
        dest.writeInt(hasBounds ? 1 : 0);
        dest.writeInt(level);
        dest.writeParcelable(bounds, 0);
    }
}
