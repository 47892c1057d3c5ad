/*
 * Routes fling velocities between a parent and a child NestedScrollModifierNode and supplies a
 * coroutine scope from a replaceable provider. When no target node is found, the fling methods
 * return Velocity(0L).
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DelayFunction {
    var parent: NestedScrollModifierNode? = null
    var child: NestedScrollModifierNode? = null

    var scope: CoroutineScope? = null
    var scopeProvider: Callback = TaskDispatcher(this, 18)

    suspend fun dispatchPreFling(available: Velocity, available2: Velocity): Velocity {
        // If the parent finds no node, the child's onPostFling is used; with neither present, the
        // result is zero velocity.
        return if (parent?.findParentNode() == null) {
            child?.onPostFling(available, available2) ?: Velocity(0L)
        } else {
            parent?.findParentNode()?.onPostFling(available, available2) ?: Velocity(0L)
        }
    }

    suspend fun dispatchPostFling(available: Velocity): Velocity {
        // Unlike dispatchPreFling, there is no fallback to the child.
        return parent?.findParentNode()?.onPreFling(available) ?: Velocity(0L)
    }

    fun getCoroutineScope() : CoroutineScope {
        // A null from the provider makes error throw IllegalStateException.
        return scopeProvider.invoke() as CoroutineScope?
            ?: error(
                "in order to access nested coroutine scope you need to attach " +
                        "dispatcher to the `Modifier.nestedScroll` first."
            )
    }
}
