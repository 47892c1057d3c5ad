/*
 * Carries nineteen layer properties for a GraphicsLayerNode. create copies each onto a new node
 * and gives it an ActionDispatcher as invalidator. update copies them onto an existing node and,
 * if that node is attached, re-registers the node's existing invalidator as layer listener on its
 * wrapped coordinator. equals compares all nineteen fields, hashCode mixes all but outsets with a
 * fixed render-effect slot, and toString lists them in the same order.
 */
package unnamed

private class GraphicsLayerElement(
    val scaleX: Float,
    val scaleY: Float,
    val alpha: Float,
    val translationX: Float,
    val translationY: Float,
    val shadowElevation: Float,
    val rotationX: Float,
    val rotationY: Float,
    val rotationZ: Float,
    val cameraDistance: Float,
    val transformOrigin: TransformOrigin,
    val shape: Shape,
    val clip: Boolean,
    val ambientShadowColor: Color,
    val spotShadowColor: Color,
    val compositingStrategy: CompositingStrategy,
    val blendMode: BlendMode,
    val colorFilter: ColorFilter?,
    val outsets: LayerOutsets
) : ModifierNodeElement<GraphicsLayerNode>() {
    override fun create(): GraphicsLayerNode =
        GraphicsLayerNode().also { node ->
            node.scaleX = scaleX
            node.scaleY = scaleY
            node.alpha = alpha
            node.translationX = translationX
            node.translationY = translationY
            node.shadowElevation = shadowElevation
            node.rotationX = rotationX
            node.rotationY = rotationY
            node.rotationZ = rotationZ
            node.cameraDistance = cameraDistance
            node.transformOrigin = transformOrigin
            node.shape = shape
            node.clip = clip
            node.ambientShadowColor = ambientShadowColor
            node.spotShadowColor = spotShadowColor
            node.compositingStrategy = compositingStrategy
            node.blendMode = blendMode
            node.colorFilter = colorFilter
            node.outsets = outsets
            // The invalidator is made only here; update keeps and reuses it rather than building a
            // new one.
            node.invalidator = ActionDispatcher(node, 10)
        }

    override fun update(node: GraphicsLayerNode) {
        node.scaleX = scaleX
        node.scaleY = scaleY
        node.alpha = alpha
        node.translationX = translationX
        node.translationY = translationY
        node.shadowElevation = shadowElevation
        node.rotationX = rotationX
        node.rotationY = rotationY
        node.rotationZ = rotationZ
        node.cameraDistance = cameraDistance
        node.transformOrigin = transformOrigin
        node.shape = shape
        node.clip = clip
        node.ambientShadowColor = ambientShadowColor
        node.spotShadowColor = spotShadowColor
        node.compositingStrategy = compositingStrategy
        node.blendMode = blendMode
        node.colorFilter = colorFilter
        node.outsets = outsets
        // Read from the node, so the same invalidator object is passed on every update.
        val invalidator = node.invalidator
        // Re-registration happens only for attached nodes and is skipped when wrappedCoordinator
        // is null; a detached node just stores the new values.
        if (node.isAttached) {
            node.requireGraphicsContext(2).wrappedCoordinator?.attachLayerListener(invalidator, true)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GraphicsLayerElement) {
            return false
        }
        val graphicsLayerElement = other
        // Floats go through compareTo rather than ==, so NaN equals NaN and 0.0f differs from
        // -0.0f, matching Float.hashCode below. For example, two elements with alpha NaN are
        // equal, while scaleX 0.0f and -0.0f are not.
        return scaleX.compareTo(graphicsLayerElement.scaleX) == 0 &&
            scaleY.compareTo(graphicsLayerElement.scaleY) == 0 &&
            alpha.compareTo(graphicsLayerElement.alpha) == 0 &&
            translationX.compareTo(graphicsLayerElement.translationX) == 0 &&
            translationY.compareTo(graphicsLayerElement.translationY) == 0 &&
            shadowElevation.compareTo(graphicsLayerElement.shadowElevation) == 0 &&
            rotationX.compareTo(graphicsLayerElement.rotationX) == 0 &&
            rotationY.compareTo(graphicsLayerElement.rotationY) == 0 &&
            rotationZ.compareTo(graphicsLayerElement.rotationZ) == 0 &&
            cameraDistance.compareTo(graphicsLayerElement.cameraDistance) == 0 &&
            transformOrigin == graphicsLayerElement.transformOrigin &&
            shape == graphicsLayerElement.shape &&
            clip == graphicsLayerElement.clip &&
            ambientShadowColor == graphicsLayerElement.ambientShadowColor &&
            spotShadowColor == graphicsLayerElement.spotShadowColor &&
            compositingStrategy == graphicsLayerElement.compositingStrategy &&
            blendMode == graphicsLayerElement.blendMode &&
            colorFilter == graphicsLayerElement.colorFilter &&
            outsets == graphicsLayerElement.outsets
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 before adding the next field, so swapping two values changes
        // the hash. Since outsets is only in equals, elements differing only in outsets hash the
        // same yet compare unequal, which still keeps equal elements' hashes equal.
        var result = scaleX.hashCode()
        result = 31 * result + scaleY.hashCode()
        result = 31 * result + alpha.hashCode()
        result = 31 * result + translationX.hashCode()
        result = 31 * result + translationY.hashCode()
        result = 31 * result + shadowElevation.hashCode()
        result = 31 * result + rotationX.hashCode()
        result = 31 * result + rotationY.hashCode()
        result = 31 * result + rotationZ.hashCode()
        result = 31 * result + cameraDistance.hashCode()
        result = 31 * result + transformOrigin.hashCode()
        result = 31 * result + shape.hashCode()
        result = 31 * result + clip.hashCode()
        // renderEffect is always null and adds 0
        result = 31 * result
        result = 31 * result + ambientShadowColor.hashCode()
        result = 31 * result + spotShadowColor.hashCode()
        result = 31 * result + compositingStrategy.hashCode()
        result = 31 * result + blendMode.hashCode()
        // A null color filter adds 0.
        result = 31 * result + (colorFilter?.hashCode() ?: 0)
        // outsets is not part of the hash
        return 31 * result
    }

    /**
     * Fields print in constructor order, with a literal renderEffect=null between clip and
     * ambientShadowColor, matching the empty slot in hashCode.
     */
    override fun toString(): String =
        "GraphicsLayerElement(scaleX=" +
            scaleX +
            ", scaleY=" +
            scaleY +
            ", alpha=" +
            alpha +
            ", translationX=" +
            translationX +
            ", translationY=" +
            translationY +
            ", shadowElevation=" +
            shadowElevation +
            ", rotationX=" +
            rotationX +
            ", rotationY=" +
            rotationY +
            ", rotationZ=" +
            rotationZ +
            ", cameraDistance=" +
            cameraDistance +
            ", transformOrigin=" +
            transformOrigin +
            ", " +
            "shape=" +
            shape +
            ", clip=" +
            clip +
            ", renderEffect=" +
            "null" +
            ", " +
            "ambientShadowColor=" +
            ambientShadowColor +
            ", spotShadowColor=" +
            spotShadowColor +
            ", compositingStrategy=" +
            compositingStrategy +
            ", blendMode=" +
            blendMode +
            ", colorFilter=" +
            colorFilter +
            ", " +
            "outsets=" +
            outsets +
            ')'
}
