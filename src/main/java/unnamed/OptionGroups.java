package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The headed groups of a pick list (ShapeListDropdown.populateItemsList fills it,
 * ConfigureLayersDialogFragment shows it): per group its title, its rows' labels and their
 * items. A name the first commit's callers use and none holds, written from them.
 */
public final class OptionGroups implements Parcelable {
    public static final Parcelable.Creator<OptionGroups> CREATOR = new Parcelable.Creator<OptionGroups>() {
        @Override
        public OptionGroups createFromParcel(Parcel parcel) {
            return new OptionGroups(parcel);
        }

        @Override
        public OptionGroups[] newArray(int size) {
            return new OptionGroups[size];
        }
    };
    public final ArrayList<String> titles = new ArrayList<>();
    public final ArrayList<ArrayList<String>> labels = new ArrayList<>();
    public final ArrayList<ArrayList<Parcelable>> items = new ArrayList<>();

    public OptionGroups() {
    }

    public OptionGroups(Parcel parcel) {
        int n = parcel.readInt();
        for (int i = 0; i < n; i++) {
            titles.add(parcel.readString());
            labels.add(parcel.createStringArrayList());
            items.add(parcel.readArrayList(OptionGroups.class.getClassLoader()));
        }
    }

    /** Adds a group with this title; labels and items are parallel lists. */
    public final void setGroupItems(String title, List<String> groupLabels, List<Parcelable> groupItems) {
        titles.add(title);
        labels.add(new ArrayList<>(groupLabels));
        items.add(new ArrayList<>(groupItems));
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(titles.size());
        for (int i = 0; i < titles.size(); i++) {
            parcel.writeString(titles.get(i));
            parcel.writeStringList(labels.get(i));
            parcel.writeList(items.get(i));
        }
    }
}
