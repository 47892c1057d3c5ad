package unnamed;

/**
 * One turn instruction of a route: its text, the distance (metres) and travel time (ms) to the
 * next one, the range of contour points it covers and its turn; exitNo and turnAngle only for
 * roundabouts.
 */
public final class TrackItem implements ElevatedPoint {
    public static final android.os.Parcelable.Creator<TrackItem> CREATOR = new android.os.Parcelable.Creator<TrackItem>() {
        @Override
        public TrackItem createFromParcel(android.os.Parcel in) {
            TrackItem item = new TrackItem();
            item.id = in.readLong();
            item.text = in.readString();
            item.distance = in.readDouble();
            item.rtime = in.readLong();
            item.intervalStart = in.readInt();
            item.intervalEnd = in.readInt();
            item.turnType = TurnType.values()[in.readInt()];
            item.exitNo = in.readInt();
            item.turnAngle = in.readDouble();
            return item;
        }

        @Override
        public TrackItem[] newArray(int size) {
            return new TrackItem[size];
        }
    };

    public long id;
    public String text;
    public double distance;
    public long rtime;
    public int intervalStart;
    public int intervalEnd;
    public TurnType turnType = TurnType.Undefined;
    public int exitNo;
    public double turnAngle;
    /** As an item of the map's track overlay: whether the track is drawn, and its markers. */
    public boolean visible;
    public boolean showMarkers;
    public TrackMarker startMarker;
    public TrackMarker endMarker;

    /** As a turn instruction shown by the route sign view. */
    @Override
    public double getDistance() {
        return distance;
    }

    @Override
    public TurnType getSegment() {
        return turnType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the instruction fields in the order CREATOR reads them; the overlay fields stay out. */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(text);
        dest.writeDouble(distance);
        dest.writeLong(rtime);
        dest.writeInt(intervalStart);
        dest.writeInt(intervalEnd);
        dest.writeInt(turnType.ordinal());
        dest.writeInt(exitNo);
        dest.writeDouble(turnAngle);
    }
}
