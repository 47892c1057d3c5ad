/*
 * Element that builds and updates a ModifierNode holding a handler callback, and compares by
 * handler identity.
 */
package unnamed

class HandlerElement(
    val handler: (jv5) -> Unit
) : cb4<ModifierNode>(), kv5 {

    override fun a(): ModifierNode {
        return ModifierNode(false, true, handler)
    }

    override fun b(node: ModifierNode) {
        node.callback = handler
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val element = other as? HandlerElement ?: return false
        // Identity check, so two separately created lambdas never compare equal, even with the
        // same body.
        return handler === element.handler
    }

    override fun hashCode(): Int {
        return handler.hashCode()
    }

    override fun N0(): jv5 = jv5().also {
        it.c = false
        it.d = true
        handler(it)
    }
}
