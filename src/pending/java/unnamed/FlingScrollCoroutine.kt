/*
 * Performs one fling with the node's resolved fling behavior at the given velocity and stores the
 * returned number, as a float, in consumed.
 */
package unnamed

class FlingScrollCoroutine(
    private val node: DirectionalScrollNode,
    private val consumed: LayerNode,
    private val velocity: Float
) {

    suspend operator fun invoke(j: ScrollHandle, b: GestureInfo?) {
        val flingScope = FlingScopeAdapter(node, j, 0)
        val flingBehavior = node.resolvedFlingBehavior
        consumed.value = (flingBehavior.performFling(flingScope, velocity) as Number).toFloat()
    }
}
