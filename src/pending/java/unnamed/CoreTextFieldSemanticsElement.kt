/*
 * Modifier element that creates a MapSettingsFragment node and copies its eight constructor values
 * onto that node. It does this on creation and again on every update. The manager's callback is
 * bound to the node through an OpcodeTask. Equality compares editable and manager by identity and
 * the other fields by value.
 */
package unnamed

internal class CoreTextFieldSemanticsElement(
    val transformedText: TransformedText,
    val value: TextFieldValue,
    val editable: ItemState,
    val enabled: Boolean,
    val offsetMapping: OffsetMapping,
    val manager: TileLayerBuilder,
    val imeOptions: ImeOptions,
    val focusRequester: MutableHolder
) : ModifierNodeElement<MapSettingsFragment>() {

    override fun create(): MapSettingsFragment = MapSettingsFragment().apply {
        styleSource = transformedText
        textStyle = value
        folderSelection = editable
        multiSelect = enabled
        mapState = offsetMapping
        layerState = manager
        viewState = imeOptions
        zoomState = focusRequester
        manager.callback = OpcodeTask(this, 4)
    }

    override fun update(node: MapSettingsFragment) {
        // The old values are read before they are overwritten, so the checks below compare the
        // previous state with the new one.
        val prevMultiline = node.multiSelect
        val prevImeOptions = node.viewState
        val prevHandleState = node.layerState
        node.styleSource = transformedText
        node.textStyle = value
        node.folderSelection = editable
        node.multiSelect = enabled
        node.mapState = offsetMapping
        node.layerState = manager
        node.viewState = imeOptions
        node.zoomState = focusRequester

        // Semantics are rebuilt when enabled or imeOptions changed, and also on every update while
        // the selection is not collapsed, even if nothing else changed.
        if (prevMultiline != enabled ||
            prevImeOptions != imeOptions ||
            !value.selection.isCollapsed()
        ) {
            node.requireLayoutNode().invalidateSemantics()
        }

        // The callback is reassigned only when a different manager instance arrives; an equal but
        // separate instance still counts as different here.
        if (prevHandleState !== manager) {
            manager.callback = OpcodeTask(node, 0)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoreTextFieldSemanticsElement) return false

        if (transformedText != other.transformedText) return false
        if (value != other.value) return false
        // editable and manager are compared by reference, so two elements holding equal but
        // distinct instances are unequal.
        if (editable !== other.editable) return false
        if (enabled != other.enabled) return false
        if (offsetMapping != other.offsetMapping) return false
        if (manager !== other.manager) return false
        if (imeOptions != other.imeOptions) return false
        if (focusRequester != other.focusRequester) return false

        return true
    }

    override fun hashCode(): Int {
        var result = transformedText.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + editable.hashCode()
        // The two constant false hashes stand where toString prints readOnly and isPassword; they
        // are identical for every element, so they never separate hashes.
        result = 31 * result + false.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + offsetMapping.hashCode()
        result = 31 * result + manager.hashCode()
        result = 31 * result + imeOptions.hashCode()
        result = 31 * result + focusRequester.hashCode()
        return result
    }

    override fun toString(): String {
        // The printed name differs from the class name.
        return "CoreTextFieldSemanticsModifier(" +
                "transformedText=$transformedText, " +
                "value=$value, " +
                "state=$editable, " +
                "readOnly=false, " +
                "enabled=$enabled, " +
                "isPassword=false, " +
                "offsetMapping=$offsetMapping, " +
                "manager=$manager, " +
                "imeOptions=$imeOptions, " +
                "focusRequester=$focusRequester)"
    }
}
