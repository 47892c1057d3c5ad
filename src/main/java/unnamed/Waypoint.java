/*
 * Models a named geographic point whose position, altitude and timestamp live in an Android
 * Location, with the position getters reading straight from it. toMapPoint turns the point into a
 * map point once and reuses it. equals and hashCode cover the same fields. writeToParcel and the
 * Parcel constructor must write and read fields in the same order for parceling to round-trip.
 */
package unnamed;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public final class Waypoint extends FolderItem implements GeoPoint2, Parcelable {
    public static final Parcelable.Creator<Waypoint> CREATOR = new ParcelCreator((byte) 11);
    public final boolean enabled;
    public final Location location;
    /**
     * Filled by the first toMapPoint call and not reassigned anywhere else here, so it keeps the
     * coordinates and altitude from that moment.
     */
    public GeoPoint4 cachedMapPoint;
    public boolean flagged;
    /**
     * The four-argument constructor sets this to -1.
     */
    public int sourceType;
    public String description;
    public int sequence;

    /**
     * The item is never a folder. Latitude and longitude pass through GeoUtils.wrapCoordinate with
     * their usual bounds. useAltitude only marks an altitude of 0.0 rather than a measured one.
     * createdAt becomes the location time, which getTime returns.
     */
    public Waypoint(long id, String displayName, double lat, double lon, boolean useAltitude, long createdAt, int sourceType) {
        super(id, java.util.Objects.requireNonNull(displayName), false);
        this.enabled = true;
        Location loc = new Location("Miberen");
        loc.setLatitude(GeoUtils.wrapCoordinate(lat, -90.0, 90.0));
        loc.setLongitude(GeoUtils.wrapCoordinate(lon, -180.0, 180.0));
        if (useAltitude) {
            loc.setAltitude(0.0);
        }
        loc.setTime(createdAt);
        this.location = loc;
        this.sourceType = sourceType;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and ints greater than 0 count
     * as true. Changing the order in one method without the other corrupts every later field.
     */
    public Waypoint(Parcel in) {
        super(in.readLong(), in.readString(), in.readInt() > 0);
        this.enabled = true;
        this.description = in.readString();
        this.sequence = in.readInt();
        ClassLoader myClassLoader = in.getClass().getClassLoader();
        Location location2 = (Location) in.readParcelable(myClassLoader);
        // A null location is replaced with an empty Location, so the getters never dereference
        // null.
        this.location = location2 == null ? new Location("") : location2;
        this.sourceType = in.readInt();
        // The map is only read when the writer's presence flag is set; otherwise extras is left as
        // the superclass set it.
        if (in.readInt() > 0) {
            HashMap map = new HashMap<>();
            in.readMap(map, myClassLoader);
            this.extras = map;
        }
        this.tag = in.readString();
    }

    public Waypoint(String displayName, double lat, double lon, long createdAt, int sourceType) {
        // Uses id -1 and no altitude.
        this(-1L, java.util.Objects.requireNonNull(displayName), lat, lon, false, createdAt, sourceType);
    }

    public Waypoint(double lat, double lon, long createdAt, String displayName) {
        // Uses id -1, no altitude and a sourceType of -1.
        this(-1L, java.util.Objects.requireNonNull(displayName), lat, lon, false, createdAt, -1);
    }

    @Override
    public final String toString() {
        return this.name;
    }

    @Override
    public final double getLatitude2() {
        return this.location.getLatitude();
    }

    @Override
    public final double getLongitude() {
        return this.location.getLongitude();
    }

    @Override
    public final boolean hasAltitude() {
        return this.location.hasAltitude();
    }

    @Override
    public final float getAltitude() {
        return (float) this.location.getAltitude();
    }

    @Override
    public final long getTime() {
        return this.location.getTime();
    }

    public final GeoPoint4 toMapPoint() {
        GeoPoint4 dp = this.cachedMapPoint;
        if (dp == null) {
            dp = new GeoPoint4(this.location.getLatitude(), this.location.getLongitude());
            if (this.location.hasAltitude()) {
                dp.setAltitude((float) this.location.getAltitude());
            }
            // The name attribute is added only when the name is not blank.
            if (!StringUtils.isBlank(this.name)) {
                dp.putAttribute("name", this.name);
            }
            this.cachedMapPoint = dp;
        }
        dp.getClass();
        return dp;
    }

    /** The waypoint's position as a new latitude/longitude pair. */
    public final LatLon getPoint() {
        return new LatLon(this.location.getLatitude(), this.location.getLongitude());
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setAltitude(float altitude) {
        this.location.setAltitude(altitude);
    }

    @Override
    public final boolean equals(Object other) {
        // Equality ignores sourceType, flagged, extras, tag and the cached map point.
        if (other == null || !(other instanceof Waypoint)) {
            return false;
        }
        Waypoint o = (Waypoint) other;
        Location otherLocation = o.location;
        // Locations are compared first and null-safely, so differing positions return false before
        // the other fields are checked.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.location, otherLocation)) {
            return false;
        }
        EqualityAccumulator eq = new EqualityAccumulator();
        eq.isEqual = this.id == o.id;
        eq.append(this.name, o.name);
        if (eq.isEqual) {
            // The folder flag is compared only while everything so far still matches, so one
            // mismatch stays false.
            eq.isEqual = this.isFolder == o.isFolder;
        }
        eq.append(this.description, o.description);
        eq.appendInt(this.sequence, o.sequence);
        return eq.isEqual;
    }

    @Override
    public final int hashCode() {
        // Hashes the same fields equals compares, in a fixed order, so equal waypoints get equal
        // hashes.
        HashAccumulator hcb = new HashAccumulator();
        hcb.appendLong(this.id);
        hcb.appendObject(this.location);
        hcb.appendObject(this.name);
        // a set flag contributes 0, a cleared one 1
        hcb.total = hcb.total * 37 + (this.isFolder ? 0 : 1);
        hcb.appendObject(this.description);
        hcb.appendInt(this.sequence);
        return hcb.total;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.getClass();
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.isFolder ? 1 : 0);
        dest.writeString(this.description);
        dest.writeInt(this.sequence);
        dest.writeParcelable(this.location, 0);
        dest.writeInt(this.sourceType);
        // The presence flag comes before the map so the reading constructor knows whether a map
        // follows.
        dest.writeInt(this.extras != null ? 1 : 0);
        HashMap map = this.extras;
        if (map != null) {
            dest.writeMap(map);
        }
        dest.writeString(this.tag);
    }
}
