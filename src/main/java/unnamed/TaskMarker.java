/*
 * Declares no members of its own and only extends the Kotlin KMappedMarker interface.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface TaskMarker extends KMappedMarker {
}
