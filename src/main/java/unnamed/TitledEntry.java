/*
 * Mutable record of a title, subtitle, bounding box, index range and entry list; toString gives
 * "title (subtitle)", showing null for unset parts.
 */
package unnamed;

import java.util.ArrayList;

public final class TitledEntry {

    public final ArrayList entries = new ArrayList();
    public String title;
    public String subtitle;
    public BoundingBox bounds;
    public int startIndex;
    public int endIndex;

    @Override
    public final String toString() {
        return title + " (" + subtitle + ")";
    }
}
