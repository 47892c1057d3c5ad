/*
 * Wraps a single insertion-ordered LinkedHashMap that is created with each holder.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class MapHolder2 {
    public final LinkedHashMap map = new LinkedHashMap();
}
