/*
 * Marker interface that extends ScopedKey without adding any members.
 */
package unnamed;

public interface TaskMarker2 extends ScopedKey {
}
