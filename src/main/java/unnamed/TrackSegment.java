package unnamed;

import java.util.ArrayList;

/** One continuous part of a track. */
public class TrackSegment {
    public ArrayList points = new ArrayList();
}
