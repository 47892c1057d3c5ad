package unnamed;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A place found by the place search (the online OSM POI search among others), with its contact
 * data and raw OSM tags; the search adds its distance, its running number and the label shown in
 * the result list and on the map. Handed to the map as a parcel.
 */
public final class SearchItem implements Parcelable {
    public static final Parcelable.Creator<SearchItem> CREATOR = new Parcelable.Creator<SearchItem>() {
        @Override
        public SearchItem createFromParcel(Parcel in) {
            SearchItem item = new SearchItem(in.readString(), in.readString(), in.readDouble(), in.readDouble(), in.readString());
            item.category = in.readString();
            item.label = in.readString();
            item.index = in.readInt();
            item.distance = in.readFloat();
            item.hasDistance = in.readInt() != 0;
            item.phone = in.readString();
            item.openingHours = in.readString();
            item.sourceType = in.readInt();
            item.waypointId = in.readLong();
            in.readStringList(item.photoPaths);
            item.website = in.readString();
            item.shape = in.readString();
            in.readMap(item.tags, String.class.getClassLoader());
            return item;
        }

        @Override
        public SearchItem[] newArray(int size) {
            return new SearchItem[size];
        }
    };

    public final String source;
    public final String name;
    public final double lat;
    public final double lon;
    public final String description;
    public String website;
    public String phone;
    public String openingHours;
    public String category;
    public String shape;
    public final HashMap<String, String> tags = new HashMap<>();
    public float distance;
    public boolean hasDistance;
    public int index;
    public String label;
    /** 1 for a stored waypoint (waypointId), else a found place. */
    public int sourceType;
    public long waypointId = -1L;
    /** Photos of the place, shown by the sheet's more button. */
    public final ArrayList<String> photoPaths = new ArrayList<>();

    public SearchItem(String source, String name, double lat, double lon, String description) {
        this.source = source;
        this.name = name;
        this.lat = lat;
        this.lon = lon;
        this.description = description;
    }

    /** The place as a location, for distances. */
    public final Location position() {
        Location location = new Location(source);
        location.setLatitude(lat);
        location.setLongitude(lon);
        return location;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(source);
        out.writeString(name);
        out.writeDouble(lat);
        out.writeDouble(lon);
        out.writeString(description);
        out.writeString(category);
        out.writeString(label);
        out.writeInt(index);
        out.writeFloat(distance);
        out.writeInt(hasDistance ? 1 : 0);
        out.writeString(phone);
        out.writeString(openingHours);
        out.writeInt(sourceType);
        out.writeLong(waypointId);
        out.writeStringList(photoPaths);
        out.writeString(website);
        out.writeString(shape);
        out.writeMap(tags);
    }
}
