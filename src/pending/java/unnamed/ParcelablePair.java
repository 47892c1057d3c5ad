/*
 * A string pair that can be written to and read from a Parcel; its CREATOR is built by
 * ParcelCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelablePair extends StringPairParcelable {
    public static final Parcelable.Creator<ParcelablePair> CREATOR = new ParcelCreator((byte) 12);

    public ParcelablePair(Parcel obj) {
        super(obj);
    }

    public ParcelablePair(String first, String second) {
        super(first, second);
    }
}
