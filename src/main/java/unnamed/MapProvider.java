/*
 * Supplies a map on request through its single method, getMap.
 */
package unnamed;

import java.util.Map;

public interface MapProvider {
    Map getMap();
}
