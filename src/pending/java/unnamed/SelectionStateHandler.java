/*
 * Callback run with a LayoutNode that records the node on the item state and, when selection is
 * enabled, brings the selection state up to date. In Selection mode it turns tile selection on or
 * off and publishes whether primary and secondary selections exist; in Cursor mode it publishes
 * the primary selection alone. It then syncs selection with the text value and, when every needed
 * piece is present, forwards the latest layout and offsets to the selection bridge.
 */
package unnamed;

public final class SelectionStateHandler implements Function {
    public final SheetController gesture;
    public final TextFieldValue mapState;
    public final ItemState state;
    public final TileLayerBuilder selectionTool;
    public final OffsetMapping sessionScope;
    public final boolean selectionEnabled;

    public SelectionStateHandler(ItemState itemState, boolean z, SheetController sheetController, TileLayerBuilder tileLayerBuilder, TextFieldValue textFieldValue, OffsetMapping offsetMapping) {
        this.state = itemState;
        this.selectionEnabled = z;
        this.gesture = sheetController;
        this.selectionTool = tileLayerBuilder;
        this.mapState = textFieldValue;
        this.sessionScope = offsetMapping;
    }

    @Override
    public final Object apply(Object obj) {
        Unit unit = Unit.INSTANCE;
        ItemState itemState = this.state;
        MutableLiveValue mutableLiveValue = itemState.liveValue;
        LayoutNode layoutNode = (LayoutNode) obj;
        // The node is stored on both the item state and its layout input before any checks, so it
        // is updated even when selection is disabled.
        itemState.node = layoutNode;
        TextLayoutInput layoutInput = itemState.getLayoutInput();
        if (layoutInput != null) {
            layoutInput.node = layoutNode;
        }
        boolean z = this.selectionEnabled;
        TextFieldValue textFieldValue = this.mapState;
        TileLayerBuilder tileLayerBuilder = this.selectionTool;
        // With selection disabled, the method stops after storing the node.
        if (z) {
            if (itemState.getMode() == ToolMode.Selection) {
                // Selection is switched on only while the item is enabled and the controller
                // reports it is expanded, and it is switched off otherwise; gesture must be a
                // SheetControllerImpl for the cast to succeed.
                if (((Boolean) itemState.enabledLive.getValue()).booleanValue() && ((SheetControllerImpl) this.gesture).isExpanded()) {
                    tileLayerBuilder.enableSelection();
                } else {
                    tileLayerBuilder.disableSelection();
                }
                // The primary and secondary flags are recomputed after the enable or disable step,
                // so they reflect the new state.
                itemState.hasPrimary.setValue(Boolean.valueOf(TileSelection.hasSelection(tileLayerBuilder, true)));
                itemState.hasSecondary.setValue(Boolean.valueOf(TileSelection.hasSelection(tileLayerBuilder, false)));
                mutableLiveValue.setValue(SelectionUtils.fromSelection(textFieldValue.selection));
            } else if (itemState.getMode() == ToolMode.Cursor) {
                // In Cursor mode only liveValue changes, and the enabled and expanded state are
                // not consulted.
                mutableLiveValue.setValue(TileSelection.hasSelection(tileLayerBuilder, true));
            }
            OffsetMapping sessionScope = this.sessionScope;
            // Runs in every mode, after the mode-specific updates.
            ActivityEnhancer.updateSelection(itemState, textFieldValue, sessionScope);
            TextLayoutInput layoutInput2 = itemState.getLayoutInput();
            if (layoutInput2 != null) {
                SelectionBridge selectionBridge = itemState.bridge;
                // The bridge update needs a bridge, a ready item, an attached node and a second
                // node to measure against; if any is missing, nothing is sent.
                if (selectionBridge != null && itemState.isReady()) {
                    LayoutNode node2 = layoutInput2.node;
                    if (node2 != null && node2.isAttached()) {
                        LayoutNode layoutNode2 = layoutInput2.other;
                        if (layoutNode2 != null) {
                            LayoutResult layoutResult = layoutInput2.result;
                            NodeRequest request = new NodeRequest(node2, (byte) 1);
                            Offset offsetOf = AnnotationUtils.offsetOf(node2);
                            // offsetTo gives the node's position relative to the other node, and
                            // both offsets are handed to the updater.
                            Offset offsetTo = node2.offsetTo(layoutNode2, false);
                            SelectionBridge selectionBridge2 = (SelectionBridge) selectionBridge.owner.ref.get();
                            // The update is sent only if the owner's reference still points at
                            // this same bridge, so a bridge that has been replaced receives
                            // nothing.
                            if (Objects2.areEqual(selectionBridge2, selectionBridge)) {
                                selectionBridge.updater.update(textFieldValue, sessionScope, layoutResult, request, offsetOf, offsetTo);
                            }
                        }
                    }
                }
            }
        }
        return unit;
    }
}
