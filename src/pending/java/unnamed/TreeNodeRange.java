/*
 * Iterable view of a group in a GroupTable, equal to another only for the same table instance and
 * the same start and end.
 */
package unnamed;

import java.util.Iterator;

public final class TreeNodeRange implements GroupData, Iterable, IterableMarker {
    public final GroupTable tree;
    public final int start;
    public final int end;

    public TreeNodeRange(GroupTable table, int start, int end) {
        this.tree = table;
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof TreeNodeRange) && ((TreeNodeRange) obj).start == this.start && ((TreeNodeRange) obj).end == this.end && ((TreeNodeRange) obj).tree == this.tree;
    }

    @Override
    public int hashCode() {
        return (this.tree.hashCode() * 31) + this.start;
    }

    @Override
    public Iterator iterator() {
        GroupTable table = this.tree;
        // end is compared with the table's version, so iterating fails once the table's version
        // differs from the value stored here.
        if (table.version != this.end) {
            TableErrors.throwConcurrentModification();
        }
        int group = this.start;
        table.checkGroup(group);
        int[] groups = this.tree.groups;
        int base = group * 5;
        // Group records are five ints wide; the entry at offset 3 is added to the group index, so
        // group 4 with entry 6 iterates from 5 with bound 10.
        return new GroupIterator(this.tree, group + 1, groups[base + 3] + group);
    }
}
