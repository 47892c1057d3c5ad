/*
 * Places a context menu relative to its anchor layout. The stored offset, local to the anchor, is
 * mapped into root coordinates and then into the coordinates of the node being placed. Settings
 * come from the owning menu state, and the sample bounds are built from that mapped offset.
 */
package unnamed;

public final class AnchorPositionProvider implements TrackDataSource {
    public final ContextMenuState owner;
    public final long offset;

    public AnchorPositionProvider(ContextMenuState owner, long offset) {
        this.owner = owner;
        this.offset = offset;
    }

    @Override
    public final MenuSettings getSettings() {
        return MenuSettingsUtil.forState(this.owner);
    }

    @Override
    public final long getOffset(PlacedLayout node) {
        PlacedLayout anchor = (PlacedLayout) this.owner.anchor.getValue();
        if (anchor != null) {
            // A detached anchor gives 0L instead of a mapped position.
            return !anchor.isAttached() ? 0L : node.rootToLocal(anchor.localToRoot(this.offset));
        } else {
            // This is reached when the menu is opened before the anchor is set. It logs, calls
            // Unreachable.fail, and returns 0L if that call comes back.
            Logger2.error("Tried to open context menu before the anchor was placed.");
            Unreachable.fail();
            return 0L;
        }
    }

    @Override
    public final AnchorBounds getSample(PlacedLayout node) {
        return ResourceHelperBase.create(this.getOffset(node), 0L);
    }
}
