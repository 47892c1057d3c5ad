/*
 * Subtype of LayerSource that adds no members.
 */
package unnamed;

public interface TileLayerSource extends LayerSource {
}
