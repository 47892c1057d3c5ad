/*
 * Collects source entries and strings in one list while acting as a metadata sink. findSource
 * searches a FilterNode tree depth-first for a given object; on a hit it records one entry for
 * each node on the path, from the matching node out to the starting node. addString keeps String
 * values only, and finish passes every collected string, in insertion order, to the subclass's
 * handleStrings.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ChildSourceList implements MetadataSink {
    public final ArrayList children;

    public ChildSourceList(byte kind) {
        switch (kind) {
            case 1:
                this.children = new ArrayList();
                return;
            default:
                this.children = new ArrayList();
                return;
        }
    }

    public abstract void handleStrings(String[] sArr);

    public final boolean findSource(int i, FilterNode filterNode, Object obj) {
        ArrayList items = filterNode.items;
        // A node with no item list counts as a match and is recorded with the caller's index i;
        // every other entry recorded by the search uses index 0.
        if (items == null) {
            addSourceInfo(i, filterNode, null);
            return true;
        }
        int size = items.size();
        int i2 = 0;
        while (i2 < size) {
            Object obj2 = items.get(i2);
            if (obj2 instanceof SourceInfo) {
                if (obj2 == obj) {
                    addSourceInfo(0, filterNode, obj2);
                    return true;
                }
            } else if (obj2 instanceof FilterNode) {
                // The inner call records the deeper entries first. For a hit one level down, the
                // list gets the child node's entry and then this node's entry.
                if (findSource(i, (FilterNode) obj2, obj)) {
                    addSourceInfo(0, filterNode, obj2);
                    return true;
                }
            } else {
                // A child that is neither a SourceInfo nor a FilterNode ends the search as a
                // failure.
                Checks.fail("Unexpected child source info ", obj2);
                return false;
            }
            i2++;
        }
        return false;
    }

    public final void addSourceInfo(int i, FilterNode filterNode, Object obj) {
        this.children.add(new SourceEntry(i, filterNode, obj));
    }

    public final void checkAndAddSource(int i, Object obj, FilterNode filterNode, Object obj2) {
        if (!EqualityUtils.areEqual(obj, EmptyKeyHolder.EMPTY_KEY)) {
            return;
        }
        addSourceInfo(i, filterNode, null);
    }

    @Override
    public final void visitStart(ArrayTypeKey arrayTypeKey) {
    }

    @Override
    public final MetadataVisitor visitClass(ClassKey classKey) {
        return null;
    }

    @Override
    public final void visitMember(ClassKey classKey, SymbolName name) {
    }

    @Override
    public final void addString(Object obj) {
        if (obj instanceof String) {
            this.children.add((String) obj);
        }
    }

    @Override
    public final void finish() {
        String[] strArr = new String[0];
        ArrayList strings = new ArrayList();
        for (Object child : this.children) {
            if (child instanceof String) {
                strings.add(child);
            }
        }
        handleStrings((String[]) strings.toArray(strArr));
    }
}
