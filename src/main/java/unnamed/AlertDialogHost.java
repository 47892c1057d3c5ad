package unnamed;

/** An overlay a layer brings with it (TiledMapLayer.createOverlay); the base layer brings none. */
public interface AlertDialogHost {
}
