/*
 * Listener, also a NodeOwner, that receives each TileEvent through onTileEvent.
 */
package unnamed;

public interface TileCallback extends NodeOwner {

    void onTileEvent(TileEvent event);
}
