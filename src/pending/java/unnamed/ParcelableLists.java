/*
 * Carries a string list and a typed list through a Parcel. The constructor reads them in the order
 * writeToParcel writes them, names first and stateItems second. CREATOR is a ParcelableCreator of
 * kind 7.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableLists implements Parcelable {

    public static final Parcelable.Creator<ParcelableLists> CREATOR = new ParcelableCreator((byte)7);
    public final ArrayList names;
    public final ArrayList stateItems;

    public ParcelableLists(Parcel parcel) {
        this.names = parcel.createStringArrayList();
        this.stateItems = parcel.createTypedArrayList(androidx.fragment.app.b.CREATOR);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringList(names);
        parcel.writeTypedList(stateItems);
    }
}
