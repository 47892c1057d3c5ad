package unnamed;

import java.util.ArrayList;

/** A recorded track: its info and its segments. */
public class Track {
    public TrackInfo info;
    public ArrayList segments = new ArrayList();
}
