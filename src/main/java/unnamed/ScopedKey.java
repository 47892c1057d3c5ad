/*
 * Marker interface adding nothing beyond Kotlin's read-only mapped marker.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ScopedKey extends KMappedMarker {
}
