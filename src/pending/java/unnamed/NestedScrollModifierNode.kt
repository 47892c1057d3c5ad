/*
 * Passes nested-scroll and fling events along a chain of these nodes, linked by traverse key. In
 * the pre phases the nearest ancestor node is asked first and the node's own connection gets only
 * what the ancestor left. In the post phases the own connection goes first and the ancestor gets
 * the remainder. Each call returns the sum consumed by both. onAttach makes this node the
 * dispatcher's target and scope source, and onDetach records the nearest ancestor and unhooks the
 * dispatcher.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.findNearestAncestor
import androidx.compose.ui.node.traverseAncestors
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Describes modifier that implements [NestedScrollConnection] interface
 * and is a [TraversableNode] implementation.
 */
class NestedScrollModifierNode(
    var connection: NestedScrollConnection,
    initialDispatcher: NestedScrollDispatcher?
) : Modifier.Node(), TraversableNode, NestedScrollConnection {
    /**
     * Filled in only by onDetach; while the node is attached, the parent is looked up live through
     * findParentNode.
     */
    var parentNode: NestedScrollModifierNode? = null
    var dispatcher = initialDispatcher ?: NestedScrollDispatcher()
    val nodeKey = "androidx.compose.ui.input.nestedscroll.NestedScrollNode"

    override suspend fun onPreFling(available: Velocity): Velocity {
        // On one axis: with 100 available and a parent consuming 30, the connection is offered 70,
        // and if it takes 20 the method returns 50.
        val preParentConsumed = if (isAttached) findParentNode()?.onPreFling(available) else null
        val preConsumed = preParentConsumed ?: Velocity.Zero
        val selfConsumed = connection.onPreFling(available = available - preConsumed)
        return preConsumed + selfConsumed
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val selfConsumed = connection.onPostFling(consumed = consumed, available = available)
        // A detached node falls back to the ancestor remembered at detach time.
        val parent = if (isAttached) findParentNode() else parentNode
        val postParentConsumed =
            parent?.onPostFling(
                consumed = consumed + selfConsumed,
                available = available - selfConsumed
            ) ?: Velocity.Zero
        return selfConsumed + postParentConsumed
    }

    /**
     * Clears the remembered parent because attached nodes resolve it live. Gives the dispatcher
     * this node's scope, plus a provider that resolves the chained scope on demand.
     */
    override fun onAttach() {
        dispatcher.targetNode = this
        dispatcher.parent = null
        parentNode = null
        dispatcher.coroutineScopeProvider = { getCoroutineScope() }
        dispatcher.coroutineScope = coroutineScope
    }

    override fun onDetach() {
        var ancestor: NestedScrollModifierNode? = null
        // Returning false stops after the first ancestor visited, so this keeps the nearest node
        // with the same key.
        traverseAncestors {
            ancestor = it
            false
        }
        parentNode = ancestor
        dispatcher.parent = parentNode
        // Unhooks the dispatcher only if no other node has become its target since.
        if (dispatcher.targetNode == this) {
            dispatcher.targetNode = null
            dispatcher.coroutineScope = null
            dispatcher.coroutineScopeProvider = { null }
        }
    }

    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        val preParentConsumed = if (isAttached) findParentNode()?.onPreScroll(
            available = available,
            source = source
        ) else null
        val preConsumed = preParentConsumed ?: Offset.Zero
        val selfConsumed = connection.onPreScroll(
            available = available - preConsumed,
            source = source
        )
        return preConsumed + selfConsumed
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        val selfConsumed = connection.onPostScroll(
            consumed = consumed,
            available = available,
            source = source
        )
        // Unlike onPostFling, a detached node does not use parentNode, so only its own connection
        // sees the post-scroll.
        val parent = if (isAttached) findParentNode() else null
        val postParentConsumed =
            parent?.onPostScroll(
                consumed = consumed + selfConsumed,
                available = available - selfConsumed,
                source = source
            ) ?: Offset.Zero
        return selfConsumed + postParentConsumed
    }

    /**
     * Returns the parent's scope while it is active, otherwise the dispatcher's scope.
     * Throws if no dispatcher scope is available.
     */
    fun getCoroutineScope(): CoroutineScope {
        // The call recurses up the chain, so the outermost ancestor with an active scope wins over
        // nearer ones.
        val parentScope = findParentNode()?.getCoroutineScope()
        if (parentScope?.isActive == true) return parentScope
        return dispatcher.coroutineScope
            ?: throw IllegalStateException(
                "in order to access nested coroutine scope you need to attach " +
                        "dispatcher to the `Modifier.nestedScroll` first."
            )
    }

    /**
     * Finds the closest ancestor node with the same traverse key and class,
     * or null when this node is not attached.
     */
    fun findParentNode(): NestedScrollModifierNode? {
        if (!isAttached) return null
        return findNearestAncestor()
    }

    override val traverseKey: Any
        get() = nodeKey
}
