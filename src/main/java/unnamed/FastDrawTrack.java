package unnamed;

import java.util.ArrayList;

/** The thinned points of a track's segments, as cached for fast drawing (FastDrawSegment each). */
public final class FastDrawTrack {
    public final ArrayList segments = new ArrayList();
}
