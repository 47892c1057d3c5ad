/*
 * Holds one HashMap behind a final, public field set once at construction.
 */
package unnamed;

import java.util.HashMap;

public final class MapHolder3 {
  public final HashMap map;

  public MapHolder3(HashMap map) {
    this.map = map;
  }
}
