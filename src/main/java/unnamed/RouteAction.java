package unnamed;

/**
 * Told when an entry of a layer list with on/off entries (the overlays tab) is tapped.
 */
public interface RouteAction {
    void onItemToggled(NodeChain entry);
}
