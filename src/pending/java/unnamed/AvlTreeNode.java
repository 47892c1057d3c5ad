/*
 * Map entry node for a tree-based map, with left, right and parent links, a height, and prev and
 * next links that thread every node into a circular doubly linked list. The one-argument
 * constructor makes a header node with a null key whose prev and next point at itself. The
 * five-argument constructor splices a new node, height 1, between the given prev and next. equals
 * and hashCode follow the Map.Entry rules on key and value.
 */
package unnamed;

import java.util.Map;

public final class AvlTreeNode implements Map.Entry {
    public final boolean allowsNullValue;
    public AvlTreeNode left;
    public AvlTreeNode next;
    public AvlTreeNode parent;
    public AvlTreeNode prev;
    public final Object key;
    public AvlTreeNode right;
    public int height;
    public Object value;

    public AvlTreeNode(boolean allowsNullValue) {
        this.key = null;
        this.allowsNullValue = allowsNullValue;
        this.prev = this;
        this.next = this;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = this.key;
            // Key and value are compared null-safely: two nulls match, and a null never equals a
            // non-null.
            if (key == null ? entry.getKey() == null : key.equals(entry.getKey())) {
                Object value = this.value;
                if (value == null ? entry.getValue() == null : value.equals(entry.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        int i;
        Object obj = this.key;
        int i2 = 0;
        if (obj == null) {
            i = 0;
        } else {
            i = obj.hashCode();
        }
        Object obj2 = this.value;
        if (obj2 != null) {
            i2 = obj2.hashCode();
        }
        // XOR of the key and value hashes, with 0 for null, as Map.Entry requires; e.g. key hash 5
        // with a null value gives 5.
        return i ^ i2;
    }

    @Override
    public final Object setValue(Object obj) {
        // A null value is stored only when the node allows null values; otherwise the null is
        // reported through BindingLog, the old value stays, and null is returned.
        if (obj != null || this.allowsNullValue) {
            Object obj2 = this.value;
            this.value = obj;
            return obj2;
        }
        BindingLog.reportNull("value == null");
        return null;
    }

    @Override
    public final String toString() {
        return this.key + "=" + this.value;
    }

    public AvlTreeNode(boolean allowsNullValue, AvlTreeNode parent, Object key, AvlTreeNode prev, AvlTreeNode next) {
        this.parent = parent;
        this.key = key;
        this.allowsNullValue = allowsNullValue;
        this.height = 1;
        this.prev = prev;
        this.next = next;
        // Both neighbours are relinked so that the new node sits between prev and next; both must
        // be non-null, or this line throws.
        next.prev = this;
        prev.next = this;
    }
}
