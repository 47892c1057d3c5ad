package unnamed

class NodeIterationCoroutine (
    private val store: LinkedStore,
    private val cursor: IndexSink
) {

    suspend fun SequenceScope<Any?>.iterate() {
        val metadata = store.entries.links

        var currentNode = store.entries.head

        // Int.MAX_VALUE marks the end of the linked list.
        while (currentNode != Int.MAX_VALUE) {
            // the next index is kept in the upper bits of the link word
            val nextNode = (metadata[currentNode] shr 31 and 0x7FFFFFFFL).toInt()

            // The cursor is set before yield so the consumer sees which index the yielded node
            // came from.
            cursor.index = currentNode
            val node = store.entries.values[currentNode]

            yield(node)

            currentNode = nextNode
        }
    }

}
