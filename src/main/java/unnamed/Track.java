package unnamed;

import java.util.ArrayList;

/** A track: its info (name, description, type, uuid, flags) and its segments. */
public class Track extends TrackInfo {
    public TrackInfo info;
    public ArrayList segments = new ArrayList();
    public String activity;
    public String genre;
    public double length;
    public boolean locked;
    public boolean hidden;
    public boolean visible;
    public boolean starred;
    public boolean imported;
    public long durationMillis;

    public Track(long id, String name, String activity, String genre, double length, int color, int width, int style, long durationMillis) {
        super(id, name);
        this.info = this;
        this.activity = activity;
        this.genre = genre;
        this.type = activity;
        this.length = length;
        this.durationMillis = durationMillis;
    }
}
