/*
 * Creates RectBindingNode instances tied to this element. runSuspending, on its first call,
 * creates job. If currentNode is set and attached at that moment, it registers a
 * RectChangedCallback with the owner's rect manager. It then sets two flag bits in the node's rect
 * entry, marks the manager dirty and schedules an update. Every call then suspends until job
 * completes.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import kotlinx.coroutines.CompletableDeferred

/**
 * Element whose [runSuspending] registers the attached node for rect callbacks on first use and then waits on [job].
 */
class SuspendingElement : ModifierNodeElement<RectBindingNode>() {
    var currentNode: RectBindingNode? = null
    var job: CompletableDeferred<Unit>? = null

    override fun create(): RectBindingNode {
        return RectBindingNode(this)
    }

    override fun update(node: RectBindingNode) {
    }

    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun hashCode(): Int {
        return 234
    }

    suspend fun runSuspending() {
        var job = job
        // job is created before the attach check. A first call made while the node is detached
        // therefore skips registration for good, and later calls only wait.
        if (job == null) {
            job = CompletableDeferred()
            this.job = job

            val currentNode = currentNode
            if (currentNode != null && currentNode.isAttached) {
                val callback = RectChangedCallback(currentNode, currentNode.element)
                val layoutNode = layoutNodeOf(currentNode)
                val id = layoutNode.semanticsId
                val rectManager = ownerOf(layoutNode).rectManager

                // Register the callback, appending it to the chain already stored for this id
                val callbacks = rectManager.callbacks
                val map = callbacks.map
                val registration = RectCallbackRegistration(callbacks, id, currentNode, callback)
                // The map holds a chain per semantics id. With no entry, this registration becomes
                // the head. Otherwise the loop walks next to the tail and appends it, so A→B
                // becomes A→B→registration.
                var last = map.get(id)
                if (last == null) {
                    map.set(id, registration)
                    last = registration
                }
                if (last !== registration) {
                    while (true) {
                        val next = last.next ?: break
                        last = next
                    }
                    last.next = registration
                }

                // Set the flag bits in the node's rect entry
                val nodeLayout = layoutNodeOf(currentNode.node)
                // Entries whose rectId is -4 are left untouched, but the manager is still marked
                // dirty below.
                if (nodeLayout.rectId != -4) {
                    val rects = rectManager.rects
                    val index = rectManager.indexOf(nodeLayout)
                    val data = rects.data as LongArray
                    // Writes the third long of the entry. The and clears bit 63 and bit 60, and
                    // the or sets exactly those two, so the result is the old word with both bits
                    // set.
                    data[index + 2] = data[index + 2] and 0x6fffffffffffffffL or -0x7000000000000000L
                }

                rectManager.isDirty = true
                rectManager.scheduleUpdate()

                // Stores the registration on the node, so the node can reach the link added to the
                // chain above.
                currentNode.registration = registration
            }
        }
        job.await()
    }
}
