/*
 * Keeps entries ordered by an int sort key in a red-black tree laid out flat in nodeStorage, with
 * one object per node in objectStore. A node is named by its offset into nodeStorage, a multiple
 * of 4, and its object sits at that offset divided by 4. Each node also caches the smallest sort
 * key and largest key index in its subtree, refreshed through updateAggregates by rotations,
 * fixupInsert and remove. Removal only unlinks a node; markRemoved flags its slot, and compact
 * later squeezes flagged slots out and rewrites every stored link.
 */
package unnamed;

/*
 * Each node occupies four consecutive longs: parent index with color and removal bits,
 * right/left child indices, the sort payload, and the packed min/max bounds of its subtree.
 */
public final class IntRedBlackTree {
    public final boolean allowDuplicates;
    public final ObjectVector objectStore;
    public final LongVector nodeStorage;
    /**
     * Offset of the sentinel used as every absent child and as the root's parent; it is 0 in a
     * tree built empty.
     */
    public final int nilNode;
    /**
     * Offset of the root, equal to nilNode while the tree has no nodes.
     */
    public int root;
    /**
     * Scratch remap table for compact, made on first use and emptied after each run; the copy
     * constructor leaves it null.
     */
    public IntList spareList;
    /**
     * Count of flagged slots still in the stores; compact trims exactly this many object slots
     * from the end.
     */
    public int deletedCount = 0;

    /**
     * A non-null argument gives a copy with its own node and object stores, plus the source's
     * root, sentinel, deleted count and duplicate setting; null gives an empty tree holding only
     * the sentinel.
     */
    public IntRedBlackTree(IntRedBlackTree intRedBlackTree) {
        if (intRedBlackTree != null) {
            ObjectVector objects = new ObjectVector(intRedBlackTree.objectStore.size);
            objects.addAll(intRedBlackTree.objectStore);
            this.objectStore = objects;
            LongVector nodes = new LongVector(intRedBlackTree.nodeStorage.size);
            LongVector source = intRedBlackTree.nodeStorage;
            // The insert position is the new vector's current size, so the source words are
            // appended and the shifting copy is skipped.
            int i = nodes.size;
            source.getClass();
            if (i >= 0 && i <= nodes.size) {
                int i2 = source.size;
                if (i2 != 0) {
                    nodes.ensureCapacity(nodes.size + i2);
                    long[] content = nodes.content;
                    int i3 = nodes.size;
                    if (i != i3) {
                        ActivityEnhancer.copyInto(content, content, source.size + i, i, i3);
                    }
                    ActivityEnhancer.copyInto(source.content, content, i, 0, source.size);
                    nodes.size += source.size;
                }
                this.nodeStorage = nodes;
                this.nilNode = intRedBlackTree.nilNode;
                this.root = intRedBlackTree.root;
                this.deletedCount = intRedBlackTree.deletedCount;
                this.allowDuplicates = intRedBlackTree.allowDuplicates;
                return;
            }
            Unreachable.fail("");
            throw null;
        }
        ObjectVector objects = new ObjectVector();
        this.objectStore = objects;
        LongVector nodes = new LongVector();
        this.nodeStorage = nodes;
        // The sentinel's bounds word packs Integer.MAX_VALUE and Integer.MIN_VALUE, the neutral
        // values for the min and max that updateAggregates takes over children.
        long emptyBounds = FileExporter2.packInts(Integer.MAX_VALUE, Integer.MIN_VALUE, false, false);
        int i4 = nodes.size;
        nodes.add(FileExporter2.packInts(0, 0, false, false));
        nodes.add(0L);
        nodes.add(emptyBounds);
        nodes.add(emptyBounds);
        // Object slot 0 belongs to the sentinel, which keeps each object index equal to its node
        // offset divided by 4.
        objects.add(null);
        this.root = i4;
        this.nilNode = i4;
        this.allowDuplicates = true;
    }

    /**
     * Color 0 means the sign bit of the first word is set, and the fixups treat it as red; 1, with
     * the sign bit clear, is black.
     */
    public final int getColor(int i) {
        return !FileExporter2.isSignBitSet(this.nodeStorage.get(i)) ? 1 : 0;
    }

    /**
     * Lower 31 bits of the payload word, the value whose maximum each subtree caches.
     */
    public final int getKeyIndex(int i) {
        return (int) (getPayload(i) & 2147483647L);
    }

    /**
     * The left link lives in the low 32 bits of the second word and the right link in the high 32
     * bits.
     */
    public final int getLeft(int i) {
        return (int) (this.nodeStorage.get(i + 1) & 4294967295L);
    }

    public final int getMaxEnd(int i) {
        return (int) (this.nodeStorage.get(i + 3) & 2147483647L);
    }

    /**
     * The bounds word keeps the subtree's minimum sort key in its upper int and its maximum key
     * index in the low 31 bits.
     */
    public final int getMinStart(int i) {
        return FileExporter2.upperInt(this.nodeStorage.get(i + 3));
    }

    /**
     * Only the low 31 bits are read, so the removed flag in bit 31 and the color in bit 63 never
     * leak into the offset.
     */
    public final int getParent(int i) {
        return (int) (this.nodeStorage.get(i) & 2147483647L);
    }

    public final long getPayload(int i) {
        return this.nodeStorage.get(i + 2);
    }

    public final int getRight(int i) {
        return (int) (this.nodeStorage.get(i + 1) >> 32);
    }

    /**
     * Upper int of the payload; this value alone decides where fixupInsert places a node.
     */
    public final int getSortKey(int i) {
        return FileExporter2.upperInt(getPayload(i));
    }

    /**
     * Lifts i's right child into i's place with i as its new left child, and hands the child's old
     * left subtree to i. Aggregates are refreshed bottom-up, i before its new parent, because i's
     * bounds feed the parent's. The second call is needed because updateAggregates stops at once,
     * without climbing, when i's bounds come out unchanged.
     */
    public final void rotateLeft(int i) {
        int right = getRight(i);
        setRight(i, getLeft(right));
        // The sentinel's parent link is never written, so only a real moved subtree gets i as its
        // parent.
        if (getLeft(right) != this.nilNode) {
            setParent(getLeft(right), i);
        }
        setParent(right, getParent(i));
        int i2 = this.nilNode;
        if (getParent(i) == i2) {
            this.root = right;
        } else if (getLeft(getParent(i)) == i) {
            setLeft(getParent(i), right);
        } else {
            setRight(getParent(i), right);
        }
        setLeft(right, i);
        setParent(i, right);
        updateAggregates(i);
        updateAggregates(getParent(i));
    }

    /**
     * Mirror of rotateLeft: i's left child takes i's place and i becomes its right child.
     */
    public final void rotateRight(int i) {
        int left = getLeft(i);
        setLeft(i, getRight(left));
        if (getRight(left) != this.nilNode) {
            setParent(getRight(left), i);
        }
        setParent(left, getParent(i));
        int i2 = this.nilNode;
        if (getParent(i) == i2) {
            this.root = left;
        } else if (getRight(getParent(i)) == i) {
            setRight(getParent(i), left);
        } else {
            setLeft(getParent(i), left);
        }
        setRight(left, i);
        setParent(i, left);
        updateAggregates(i);
        updateAggregates(getParent(i));
    }

    /**
     * Walks from i toward the root, recomputing each node's bounds from its own payload and its
     * children's bounds. It stops at the first node whose stored bounds already match, since no
     * ancestor can change after that. Example: sort key 5 and key index 9, with children bounding
     * 3..7 and 6..12, give minimum 3 and maximum 12.
     */
    public final void updateAggregates(int i) {
        while (i != this.nilNode) {
            long bounds = this.nodeStorage.get(i + 3);
            int min = Math.min(getSortKey(i), Math.min(getMinStart(getLeft(i)), getMinStart(getRight(i))));
            int max = Math.max(getKeyIndex(i), Math.max(getMaxEnd(getLeft(i)), getMaxEnd(getRight(i))));
            if (FileExporter2.upperInt(bounds) == min && ((int) (bounds & 2147483647L)) == max) {
                return;
            }
            setFlags(FileExporter2.packInts(min, max, false, false), i);
            i = getParent(i);
        }
    }

    /**
     * Squeezes flagged slots out of both stores, moving each live node down over the gaps and
     * remapping its parent and child links; it does nothing while deletedCount is 0.
     */
    public final void compact() {
        int i;
        if (this.deletedCount == 0) {
            return;
        }
        IntList orCreateAux = getOrCreateAux();
        orCreateAux.ensureCapacity(getNodeCount());
        int nodeCount = getNodeCount();
        int i3 = 0;
        // For each slot, the remap table holds its new offset: the slot number minus the flagged
        // slots up to and including it, times 4. Example: a live sentinel in slot 0, a flagged
        // slot 1 and a live slot 2 give 0, 0 and 4, so the node at offset 8 moves to 4.
        for (int i4 = 0; i4 < nodeCount; i4++) {
            if (FileExporter2.isRemovedFlagSet(this.nodeStorage.get(i4 << 2))) {
                i3++;
            }
            orCreateAux.add((i4 - i3) << 2);
        }
        // The root offset divided by 4 is its slot number, which is looked up in the table.
        this.root = orCreateAux.get(this.root / 4);
        int i5 = 4;
        int i2 = 4;
        while (true) {
            i = this.nodeStorage.size;
            if (i5 >= i) {
                break;
            }
            long entry = this.nodeStorage.get(i5);
            if (FileExporter2.isRemovedFlagSet(entry)) {
                i5 += 4;
            } else {
                // The parent offset sits in the low 31 bits; the rewrite keeps bits 31 and up, so
                // the color and flag stay.
                int i6 = (int) (0x7fffffffL & entry);
                if (i2 != i5) {
                    this.nodeStorage.set((orCreateAux.get(i6 / 4) & 4294967295L) | (entry & (-2147483648L)), i2);
                    int i7 = i5 + 1;
                    long links = this.nodeStorage.get(i7);
                    // Both child links are remapped through the table, while the payload and
                    // bounds are copied unchanged and the node's object moves to its new slot.
                    this.nodeStorage.set(((orCreateAux.get(((int) (links >> 32)) / 4) & 4294967295L) << 32) | (orCreateAux.get(((int) (links & 4294967295L)) / 4) & 4294967295L), i2 + 1);
                    this.nodeStorage.set(this.nodeStorage.get(i5 + 2), i2 + 2);
                    this.nodeStorage.set(this.nodeStorage.get(i5 + 3), i2 + 3);
                    this.objectStore.set(i2 / 4, this.objectStore.get(i5 / 4));
                } else {
                    // A node not yet shifted keeps its place, but its links still need remapping
                    // because the nodes they point at may have moved.
                    this.nodeStorage.set((orCreateAux.get(i6 / 4) & 4294967295L) | (entry & (-2147483648L)), i2);
                    int i8 = i5 + 1;
                    long links = this.nodeStorage.get(i8);
                    this.nodeStorage.set(((orCreateAux.get(((int) (links >> 32)) / 4) & 4294967295L) << 32) | (orCreateAux.get(((int) (links & 4294967295L)) / 4) & 4294967295L), i2 + 1);
                }
                i5 += 4;
                i2 += 4;
            }
        }
        // Cuts the node store at the write cursor and the object store by deletedCount from its
        // end, then resets the count and empties the table for reuse.
        this.nodeStorage.removeRange(i2, i);
        this.objectStore.removeRange(this.objectStore.size - this.deletedCount, this.objectStore.size);
        this.deletedCount = 0;
        orCreateAux.size = 0;
    }

    /**
     * Compacts only above 64 slots with at least half of them flagged: with 100 slots, 50 flagged
     * compacts and 49 does not.
     */
    public final void compactIfSparse() {
        if (getNodeCount() <= 64 || this.deletedCount < getNodeCount() / 2) {
            return;
        }
        compact();
    }

    /**
     * Links node i, already stored with its own bounds word set, into the tree and restores the
     * red-black rules. A node whose sort key is less than or equal to that of the node at hand
     * descends right, and a greater one descends left, so equal keys never stop the descent.
     * Bounds are refreshed from the new parent upward, since i's own bounds are not recomputed
     * here.
     */
    public final void fixupInsert(int i) {
        int i2 = this.root;
        int i3 = this.nilNode;
        int i4 = i3;
        while (i2 != i3) {
            i4 = i2;
            i2 = getSortKey(i) <= getSortKey(i2) ? getRight(i2) : getLeft(i2);
        }
        setParent(i, i4);
        if (i4 == i3) {
            this.root = i;
        } else if (getSortKey(i) <= getSortKey(i4)) {
            setRight(i4, i);
        } else {
            setLeft(i4, i);
        }
        updateAggregates(i4);
        // While i's parent is red, a red uncle is recolored black along with the parent, the
        // grandparent turns red and the check moves up two levels. Otherwise one or two rotations
        // end the loop, since the parent then reads black.
        while (i != this.root && getColor(getParent(i)) == 0) {
            int grandparent = getParent(getParent(i));
            if (getParent(i) == getRight(grandparent)) {
                int left = getLeft(grandparent);
                if (getColor(left) != 0) {
                    // An inner grandchild is first rotated outward so that the single rotation of
                    // the grandparent below applies.
                    if (i == getLeft(getParent(i))) {
                        i = getParent(i);
                        rotateRight(i);
                    }
                    setColor(getParent(i), 1);
                    setColor(grandparent, 0);
                    rotateLeft(grandparent);
                    continue;
                }
                setColor(left, 1);
                setColor(getParent(i), 1);
                setColor(grandparent, 0);
            } else {
                int right = getRight(grandparent);
                if (getColor(right) != 0) {
                    if (i == getRight(getParent(i))) {
                        i = getParent(i);
                        rotateLeft(i);
                    }
                    setColor(getParent(i), 1);
                    setColor(grandparent, 0);
                    rotateRight(grandparent);
                    continue;
                }
                setColor(right, 1);
                setColor(getParent(i), 1);
                setColor(grandparent, 0);
            }
            i = grandparent;
        }
        // The root is always left black, which also covers a recoloring that reaches it.
        setColor(this.root, 1);
    }

    /**
     * Created once and kept, so repeated compactions reuse its storage.
     */
    public final IntList getOrCreateAux() {
        if (this.spareList == null) {
            this.spareList = new IntList();
        }
        return this.spareList;
    }

    /**
     * Counts every slot, including the sentinel and flagged slots.
     */
    public final int getNodeCount() {
        return this.nodeStorage.size / 4;
    }

    /**
     * Sets bit 31 of the node's first word (both operands are that same bit) and counts the slot;
     * unlinking is left to remove, and the slot stays until compact.
     */
    public final void markRemoved(int i) {
        LongVector nodes = this.nodeStorage;
        long entry = nodes.get(i);
        long j = 2147483648L;
        nodes.set(entry | j | j, i);
        this.deletedCount++;
    }

    /**
     * Unlinks node i and rebalances. With one side empty, the other child takes i's place; with
     * two children, the rightmost node of i's left subtree takes i's place, color and bounds word,
     * and that node's own former color is what the fixup judges. The gap's parent is kept in a
     * local because replaceChild never writes a parent into the sentinel.
     */
    public final void remove(int i) {
        int parent;
        int nil;
        int child;
        int color = getColor(i);
        if (getRight(i) == this.nilNode) {
            child = getLeft(i);
            parent = getParent(i);
            replaceChild(i, getLeft(i));
            updateAggregates(parent);
            nil = this.nilNode;
            updateAggregates(nil);
        } else if (getLeft(i) != this.nilNode) {
            int left = getLeft(i);
            while (true) {
                int right = getRight(left);
                nil = this.nilNode;
                if (right == nil) {
                    break;
                } else {
                    left = getRight(left);
                }
            }
            color = getColor(left);
            child = getLeft(left);
            // When the replacement is i's direct left child, it keeps its left subtree and is
            // itself the parent of the gap.
            if (getParent(left) == i) {
                parent = left;
            } else {
                parent = getParent(left);
                replaceChild(left, getLeft(left));
                setLeft(left, getLeft(i));
                setParent(getLeft(left), left);
            }
            setRight(left, getRight(i));
            setParent(getRight(left), left);
            setColor(left, getColor(i));
            LongVector nodes = this.nodeStorage;
            // The replacement starts from i's bounds word; the two refreshes below correct it
            // bottom-up, the gap's parent first.
            setFlags(nodes.get(i + 3), left);
            replaceChild(i, left);
            updateAggregates(parent);
            updateAggregates(left);
        } else {
            child = getRight(i);
            parent = getParent(i);
            replaceChild(i, getRight(i));
            updateAggregates(parent);
            nil = this.nilNode;
            updateAggregates(nil);
        }
        // Only losing a black node (color 1) breaks the black-height rule, so only then does the
        // fixup run, pushing the extra black up until it reaches a red node or the root.
        if (color == 1) {
            while (child != this.root && getColor(child) == 1) {
                int next;
                if (child == getRight(parent)) {
                    int sibling = getLeft(parent);
                    // A red sibling is rotated above the parent so that the sibling examined next
                    // is black.
                    if (getColor(sibling) == 0) {
                        setColor(sibling, 1);
                        setColor(parent, 0);
                        rotateRight(parent);
                        sibling = getLeft(parent);
                    }
                    // When the sibling has a red child, a red inner child is first rotated
                    // outward. One rotation of the parent then settles the tree, and setting child
                    // to the root ends the loop.
                    if (getColor(getRight(sibling)) != 1 || getColor(getLeft(sibling)) != 1) {
                        if (getColor(getLeft(sibling)) == 1) {
                            setColor(getRight(sibling), 1);
                            setColor(sibling, 0);
                            rotateLeft(sibling);
                            sibling = getLeft(parent);
                        }
                        setColor(sibling, getColor(parent));
                        setColor(parent, 1);
                        setColor(getLeft(sibling), 1);
                        rotateRight(parent);
                        child = this.root;
                        continue;
                    }
                    // Both of the sibling's children are black, so the sibling turns red and the
                    // check moves up a level.
                    setColor(sibling, 0);
                    next = getParent(parent);
                } else {
                    int sibling = getRight(parent);
                    if (getColor(sibling) == 0) {
                        setColor(sibling, 1);
                        setColor(parent, 0);
                        rotateLeft(parent);
                        sibling = getRight(parent);
                    }
                    if (getColor(getLeft(sibling)) != 1 || getColor(getRight(sibling)) != 1) {
                        if (getColor(getRight(sibling)) == 1) {
                            setColor(getLeft(sibling), 1);
                            setColor(sibling, 0);
                            rotateRight(sibling);
                            sibling = getRight(parent);
                        }
                        setColor(sibling, getColor(parent));
                        setColor(parent, 1);
                        setColor(getRight(sibling), 1);
                        rotateLeft(parent);
                        child = this.root;
                        continue;
                    }
                    setColor(sibling, 0);
                    next = getParent(parent);
                }
                child = parent;
                parent = next;
            }
            // The node where the loop stopped is made black, which absorbs the extra black.
            setColor(child, 1);
        }
    }

    /**
     * Points i's parent, or the root when i has none, at i2 and hands i2 i's parent. i's own links
     * stay as they were, and nothing happens when both are the same.
     */
    public final void replaceChild(int i, int i2) {
        if (i == i2) {
            return;
        }
        if (getParent(i) == this.nilNode) {
            this.root = i2;
        } else if (i == getRight(getParent(i))) {
            setRight(getParent(i), i2);
        } else {
            setLeft(getParent(i), i2);
        }
        if (i2 == this.nilNode) {
            return;
        }
        setParent(i2, getParent(i));
    }

    /**
     * Color 0 sets the sign bit and any other value clears it; all other bits are kept.
     */
    public final void setColor(int i, int i2) {
        LongVector nodes = this.nodeStorage;
        long entry = nodes.get(i);
        nodes.set(i2 == 0 ? entry | Long.MIN_VALUE : entry & Long.MAX_VALUE, i);
    }

    /**
     * Overwrites the bounds word, the fourth word of node i, with j.
     */
    public final void setFlags(long j, int i) {
        this.nodeStorage.set(j, i + 3);
    }

    /**
     * Keeps the high 32 bits, which hold the right link, and writes i2 into the low 32.
     */
    public final void setLeft(int i, int i2) {
        int i3 = i + 1;
        LongVector nodes = this.nodeStorage;
        nodes.set(((nodes.get(i3) >> 32) << 32) | ((4294967295L & i2) & 4294967295L), i3);
    }

    /**
     * Keeps bits 31 to 63, so the color and removed flag survive; i2 must be a non-negative
     * offset, since a negative int would spread its sign over those bits.
     */
    public final void setParent(int i, int i2) {
        LongVector nodes = this.nodeStorage;
        nodes.set((nodes.get(i) & (-2147483648L)) | i2, i);
    }

    /**
     * Keeps the low 32 bits, which hold the left link, and writes i2 into the high 32.
     */
    public final void setRight(int i, int i2) {
        int i3 = i + 1;
        LongVector nodes = this.nodeStorage;
        nodes.set(((4294967295L & nodes.get(i3)) & 4294967295L) | (((long) i2) << 32), i3);
    }

    /**
     * Rejects fast on differing root bounds or live node counts. It then walks both stores in slot
     * order past the sentinel, skipping flagged nodes and comparing each pair's whole payload word
     * and object; tree shape, colors and allowDuplicates are not compared.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntRedBlackTree)) {
            return false;
        }
        IntRedBlackTree intRedBlackTree = (IntRedBlackTree) obj;
        if (this.nodeStorage.get(this.root + 3) != intRedBlackTree.nodeStorage.get(intRedBlackTree.root + 3) || getNodeCount() - this.deletedCount != intRedBlackTree.getNodeCount() - intRedBlackTree.deletedCount) {
            return false;
        }
        int i = 4;
        int i2 = 4;
        while (true) {
            LongVector nodes = this.nodeStorage;
            if (i >= nodes.size) {
                return true;
            }
            LongVector otherNodes = intRedBlackTree.nodeStorage;
            // The walk ends as soon as either store is exhausted.
            if (i2 >= otherNodes.size) {
                return true;
            }
            if (FileExporter2.isRemovedFlagSet(nodes.get(i))) {
                i += 4;
            } else {
                if (FileExporter2.isRemovedFlagSet(otherNodes.get(i2))) {
                    i2 += 4;
                } else if (this.nodeStorage.get(i + 2) != intRedBlackTree.nodeStorage.get(i2 + 2) || !Objects2.areEqual(this.objectStore.get(i / 4), intRedBlackTree.objectStore.get(i2 / 4))) {
                    return false;
                } else {
                    i += 4;
                    i2 += 4;
                }
            }
        }
    }

    /**
     * Folds the sort key, key index and object hash of the live nodes in slot order, the same
     * nodes equals visits. Example: one live node with sort key 2, key index 3 and a null object
     * gives (3 + 2*31) * 31 = 2015.
     */
    public final int hashCode() {
        int i = 0;
        for (int i2 = 4; i2 < this.nodeStorage.size; i2 += 4) {
            if (!FileExporter2.isRemovedFlagSet(this.nodeStorage.get(i2))) {
                int sortKey = getSortKey(i2) + (i * 31);
                int keyIndex = (getKeyIndex(i2) + (sortKey * 31)) * 31;
                Object value = this.objectStore.get(i2 / 4);
                i = value != null ? keyIndex + value.hashCode() : keyIndex;
            }
        }
        return i;
    }
}
