/*
 * Node holding a parent link, an entry array, 16-bit flags and hasElements, which is false
 * whenever entries is null.
 */
package unnamed;

public final class ArrayNode {
    public Object parent;
    public NodeEntry[] elements;
    public boolean hasElements;
    public short flags;

    public ArrayNode(ArrayNode node, NodeEntry[] entries, boolean requested, int flagBits) {
        this.parent = node;
        this.elements = entries;
        this.hasElements = entries != null ? requested : false;
        // The cast keeps the low 16 bits, so 0x10001 becomes 1.
        this.flags = (short) flagBits;
    }

    public ArrayNode() {
        this.hasElements = false;
    }
}
