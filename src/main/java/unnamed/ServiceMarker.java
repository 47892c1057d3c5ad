/*
 * Marker interface with no members that extends the Target annotation type.
 */
package unnamed;
import java.lang.annotation.Target;

public interface ServiceMarker extends Target
{
}
