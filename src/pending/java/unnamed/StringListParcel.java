/*
 * Parcelable holding a name and two string arrays; writeToParcel writes them as fields 1, 2 and 3
 * inside a header block, and CREATOR, a StringListParcelCreator, creates instances from parcels.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringListParcel extends AbstractParcelable {

    public static final Parcelable.Creator<StringListParcel> CREATOR = new StringListParcelCreator((byte) 24);
    public final String name;
    public final String[] values;
    public final String[] extras;

    public StringListParcel(String name, String[] values, String[] extras) {
        this.name = name;
        this.values = values;
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int pos = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeString(dest, 1, name);
        ParcelWriter.writeStringArray(dest, 2, values);
        ParcelWriter.writeStringArray(dest, 3, extras);
        // endHeader takes the position that beginHeader returned, so the two calls must pair
        // around all the field writes.
        ParcelWriter.endHeader(dest, pos);
    }
}
