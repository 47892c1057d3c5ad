/*
 * Supplies a value from a ContentNode when asked. Kind 0 returns its content; any other kind
 * returns a focus rectangle for the node, or null when focus is disabled or no rectangle applies.
 */
package unnamed;

public final class LazyValueSupplier implements Callback {
    public final byte taskType;
    public final ContentNode host;

    public LazyValueSupplier(ContentNode host, byte taskType) {
        super();
        this.taskType = taskType;
        this.host = host;
    }

    @Override
    public final Object get() {
        byte taskType = this.taskType;
        ContentNode host = this.host;

        switch (taskType) {
            case 0:
                return host.content;
            default: {
                FocusNode node = host.node;
                boolean enabled = ((ModifierNode2) node).config.enabled;
                RectBounds bounds = null;
                if (enabled) {
                    FocusStateKind state = node.getFocusState();
                    int ordinal = state.ordinal();
                    // Ordinals 0 to 2 compute a rectangle, ordinal 3 leaves it null, and any other
                    // ordinal calls Unreachable.fail.
                    if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
                        if (ordinal != 3) {
                            Unreachable.fail();
                        }
                    } else if (state.isFocused()) {
                        // A focused node measures itself. Otherwise the owner's active node is
                        // measured relative to this node's position, giving null when there is no
                        // active node.
                        bounds = node.getFocusRect(null);
                    } else {
                        FocusNode activeNode = ((FocusHolder) FileExporter2.ownerOf(node).getFocusOwner()).getActiveNode();
                        if (activeNode != null) {
                            bounds = activeNode.getFocusRect(FileExporter2.positionOf(node));
                        }
                    }
                }
                return bounds;
            }
        }
    }
}
