/*
 * A node of a singly linked chain of LayerOptions items, each with an id (-1 by default), a
 * mutable next link and selected flag, and an enabled flag that both constructors set to true.
 */
package unnamed;

public class NodeChain {
    public final LayerOptions item;
    public final long id;
    public NodeChain next;
    public boolean selected;
    public final boolean enabled;

    public NodeChain(LayerOptions item, long id) {
        this.item = item;
        this.id = id;
        this.enabled = true;
    }

    public NodeChain(LayerOptions item) {
        this(item, -1L);
    }

    /**
     * Gives enabled as 1 or 0. Both constructors set it to true, so this returns 1.
     */
    public int getEnabledFlag() {
        return enabled ? 1 : 0;
    }

    @Override
    public String toString() {
        // Counts the nodes after this one, not counting itself. For this → a → b the loop runs
        // twice and prints "item (2)"; with no next it prints "item (0)".
        NodeChain nxt = next;
        if (nxt == null) {
            return item + " (" + 0 + ')';
        } else {
            int count = 0;
            do {
                ++count;
            } while ((nxt = nxt.next) != null);

            return item + " (" + count + ')';
        }
    }
}
