/*
 * Interface extending MapMarker without declaring anything of its own.
 */
package unnamed;

public interface MarkerInterface extends MapMarker {
}
