/*
 * Marker interface that adds no members to the Target annotation type.
 */
package unnamed;
import java.lang.annotation.Target;

public interface TileSourceMarker extends Target {
}
