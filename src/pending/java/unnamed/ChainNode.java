/*
 * Immutable singly linked list node pairing one Request2 with the following node.
 */
package unnamed;

public final class ChainNode {
    public final Request2 value;
    public final ChainNode next;

    public ChainNode(Request2 request, ChainNode chainNode) {
        this.value = request;
        this.next = chainNode;
    }
}
