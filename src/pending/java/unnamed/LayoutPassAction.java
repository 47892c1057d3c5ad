/*
 * Runs one step of a node's layout, chosen by kind, and always returns the unit value. Kind 0
 * measures the outer layer with the owner's stored measure input. Kind 1 places the children: it
 * resets each child's place order, places the children through the inner layer's layout result,
 * and then compares old and new orders. Any other kind places the node's own outer layer at the
 * owner's position and z-index, inside a placement scope.
 */
package unnamed;

public final class LayoutPassAction implements Callback
{
    public final byte kind;
    public final PlacementDelegate owner;
    
    public LayoutPassAction(final PlacementDelegate owner, final byte kind) {
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final Object run() {
        final byte kind = this.kind;
        // Allocated lazily, only when some child's flag needs restoring.
        ArrayBuffer placedNodes = null;
        final UnitValue instance = UnitValue.INSTANCE;
        final PlacementDelegate owner = this.owner;
        switch (kind) {
            case 0: {
                owner.layoutState.getOuterLayer().measure(owner.measureInput);
                return instance;
            }
            case 1: {
                final LayoutNodeState state = owner.layoutState;
                // Resetting the counter to 0 means children placed in this pass get fresh orders
                // starting from 0.
                state.nextPlaceOrder = 0;
                final TreeNode node = state.layoutNode;

                // Remember the previous place order of every child and mark it unplaced.
                final EventQueue children = node.getChildren();
                final Object[] items = children.elements;
                final int size = children.size;
                for (int i = 0; i < size; i++) {
                    final PlacementDelegate delegate = ((TreeNode) items[i]).layoutState.measureDelegate;
                    delegate.previousPlaceOrder = delegate.placeOrder;
                    // Integer.MAX_VALUE marks a child as not yet placed in this pass; a child
                    // still holding it after placement is treated as unplaced further down.
                    delegate.placeOrder = Integer.MAX_VALUE;
                    delegate.placedByParent = false;
                    // Only the InLayoutBlock usage is reset to NotUsed; other usage kinds are
                    // kept.
                    if (delegate.measuredByParent == UsageKind.InLayoutBlock) {
                        delegate.measuredByParent = UsageKind.NotUsed;
                    }
                }
                final EventQueue children2 = node.getChildren();
                final Object[] items2 = children2.elements;
                final int size2 = children2.size;
                // Each relayout flag is cleared before placement; the last loop copies the flag
                // into layoutChanged once placement has run.
                for (int i = 0; i < size2; i++) {
                    ((TreeNode) items2[i]).layoutState.measureDelegate.alignment.relayout = false;
                }

                // Children whose flag is set are collected so that it can be restored after placement.
                final ArrayIterator childList = (ArrayIterator) node.getChildList();
                final int count = ((EventQueue) childList.queue).size;
                for (int i = 0; i < count; i++) {
                    final TreeNode child = (TreeNode) childList.get(i);
                    if (((NodeLayer) child.nodeChain.innerLayer).placingForAlignment) {
                        if (placedNodes == null) {
                            placedNodes = new ArrayBuffer();
                        }
                        placedNodes.add(child);
                    }
                    ((NodeLayer) child.nodeChain.innerLayer).placingForAlignment = owner.getInnerLayer().placingForAlignment;
                }
                // Children are placed while the temporary flags are in effect.
                owner.getInnerLayer().getLayoutResult().placeChildren();
                final ArrayIterator childList2 = (ArrayIterator) node.getChildList();
                final int count2 = ((EventQueue) childList2.queue).size;
                for (int i = 0; i < count2; i++) {
                    final TreeNode child = (TreeNode) childList2.get(i);
                    // Restores the earlier flags. A child that was not collected gets false back
                    // even if the owner's flag was true.
                    final boolean flag = placedNodes != null && placedNodes.contains(child);
                    ((NodeLayer) child.nodeChain.innerLayer).placingForAlignment = flag;
                }

                // Children whose place order changed invalidate the parent; unplaced ones are marked as such.
                final EventQueue children3 = node.getChildren();
                final Object[] items3 = children3.elements;
                final int size3 = children3.size;
                for (int i = 0; i < size3; i++) {
                    final TreeNode child = (TreeNode) items3[i];
                    final LayoutNodeState childState = child.layoutState;
                    // For example, a child previously at order 2 that is now placed at 0
                    // invalidates the node's z-order and child cache. A child left at
                    // Integer.MAX_VALUE was not placed in this pass.
                    if (childState.measureDelegate.previousPlaceOrder != child.getPlaceOrder()) {
                        node.invalidateZOrder();
                        node.invalidateChildCache();
                        if (child.getPlaceOrder() == Integer.MAX_VALUE) {
                            // When lookahead is active or needed, the secondary delegate is also
                            // marked unplaced; getClass throws if that delegate is null.
                            if (childState.lookaheadActive || DatabaseUtils.needsLookahead(child)) {
                                final SecondaryDelegate secondary = childState.secondaryDelegate;
                                secondary.getClass();
                                secondary.setPlaced(false);
                            }
                            childState.measureDelegate.markUnplaced();
                        }
                    }
                }
                final EventQueue children4 = node.getChildren();
                final Object[] items4 = children4.elements;
                final int size4 = children4.size;
                for (int i = 0; i < size4; i++) {
                    final AlignmentState alignment = ((TreeNode) items4[i]).layoutState.measureDelegate.alignment;
                    alignment.layoutChanged = alignment.relayout;
                }
                return instance;
            }
            default: {
                final LayoutNodeState state = owner.layoutState;
                final CoordinatorLink parent = state.getOuterLayer().parentLink;
                PlacementContext scope;
                // The placement scope comes from the outer layer's parent link when there is one,
                // and otherwise from the node's owner.
                if (parent != null) {
                    scope = parent.placementScope;
                }
                else {
                    scope = OwnerLookup.requireOwner(state.layoutNode).getPlacementScope();
                }
                final LayerConfigurer layerBlock = owner.layerBlock;
                final GraphicsLayerHandle layer = owner.graphicsLayer;
                // A graphics layer takes precedence. Without one, the layer block is passed to
                // placeAt, or null when there is no block. Each branch tracks the outer layer in
                // the scope before placing it at the owner's position plus the layer's own offset.
                if (layer != null) {
                    final NodeLayer outer = state.getOuterLayer();
                    final long position = owner.position;
                    final float zIndex = owner.zIndex;
                    scope.track(outer);
                    outer.placeWithLayer(PackedPoint.plus(position, outer.offset), zIndex, layer);
                }
                else if (layerBlock == null) {
                    final PlaceableItem outer = state.getOuterLayer();
                    final long position = owner.position;
                    final float zIndex = owner.zIndex;
                    scope.track(outer);
                    outer.placeAt(PackedPoint.plus(position, outer.offset), zIndex, null);
                }
                else {
                    final PlaceableItem outer = state.getOuterLayer();
                    final long position = owner.position;
                    final float zIndex = owner.zIndex;
                    scope.track(outer);
                    outer.placeAt(PackedPoint.plus(position, outer.offset), zIndex, layerBlock);
                }
                return instance;
            }
        }
    }
}
