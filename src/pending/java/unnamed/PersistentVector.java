/*
 * An immutable list of more than 32 elements, stored as a 32-way trie of leaf arrays plus a
 * separate tail array holding the last 1 to 32 elements. Each update copies only the arrays on the
 * path it touches and returns a new vector. shift is the depth of the root in bits: 0 means the
 * root is itself a leaf, and each extra level adds 5. tailOffset splits indices between the trie
 * and the tail. insert and removeAt ripple one element across the leaves, carried in a
 * TextListener box, then adjust the tail.
 */
package unnamed;

import java.util.Arrays;
import java.util.ListIterator;

public final class PersistentVector extends PersistentList {
    public final Object[] root;
    public final Object[] tail;
    /**
     * Equals the number of levels above the leaves times 5. get walks from this value down to 0 in
     * steps of 5.
     */
    public final int shift;
    public final int size;

    /**
     * Inserts item at index within the leaves and returns the new subtree. Later items shift one
     * slot right, and each full leaf's last element spills into the next leaf. The box ends up
     * holding the element pushed out of the final leaf.
     */
    public static Object[] insertIntoTrie(Object[] trie, int level, int index, Object item, TextListener internalBox) {
        Object[] ret;
        int arrayIndex = AnnotationUtils.indexAt(index, level);

        if (level == 0) {
            if (arrayIndex != 0) {
                ret = Arrays.copyOf(trie, 0x20);
            } else {
                ret = new Object[0x20];
            }
            ActivityEnhancer.copyRange(arrayIndex + 1, arrayIndex, 0x1F, trie, ret);
            // Saves the slot-31 element before it is overwritten, so it can be carried onward.
            internalBox.value = trie[0x1F];
            ret[arrayIndex] = item;
            return ret;
        } else {
            ret = Arrays.copyOf(trie, 0x20);

            ret[arrayIndex] = insertIntoTrie((Object[]) trie[arrayIndex], level - 5, index, item, internalBox);

            // Each later non-empty sibling receives the carried element at its slot 0 and passes
            // its own last element on.
            for (; arrayIndex + 1 < 0x20 && ret[arrayIndex + 1] != null; arrayIndex++) {
                ret[arrayIndex + 1] = insertIntoTrie((Object[]) trie[arrayIndex + 1], level - 5, 0, internalBox.value, internalBox);
            }
        }

        return ret;
    }

    /**
     * Removes the leaf holding index length and puts it in the box. Returns null when a node would
     * be left with no children, so the parent clears that slot.
     */
    public static Object[] popTail(Object[] node, int level, int length, TextListener internalBox) {
        int index = AnnotationUtils.indexAt(length, level);

        Object[] newChild;

        if (level == 5) {
            newChild = null;
            internalBox.value = node[index];
        } else {
            newChild = popTail((Object[]) node[index], level - 5, length, internalBox);
        }

        // Index 0 with nothing left below means this node held only the removed leaf.
        if (newChild == null && index == 0) {
            return null;
        }

        Object[] ret = Arrays.copyOf(node, 0x20);
        ret[index] = newChild;
        return ret;
    }

    /**
     * Copies each node on the path to index length and writes value into the leaf.
     */
    public static Object[] setInTree(Object[] trie, int level, int length, Object value) {
        int arrayIndex = AnnotationUtils.indexAt(length, level);
        Object[] ret = Arrays
                .copyOf(trie, 0x20);

        if (level == 0) {
            ret[arrayIndex] = value;
        } else {
            ret[arrayIndex] =
                setInTree((Object[]) ret[arrayIndex], level - 5, length, value);
        }

        return ret;
    }

    @Override
    public PersistentList append(Object item) {
        int s = size;
        // The number of elements in the tail, from 1 to 32.
        int tailSize = this.size - this.tailOffset();
        Object[] r = root;
        Object[] tl = tail;

        // There is room in the tail, so copy it and put item after the last element. For example,
        // size 40 gives tailSize 8, so item goes into slot 8 and size becomes 41.
        if (tailSize < 0x20) {
            Object[] newTail = Arrays.copyOf(tail,0x20);
            newTail[tailSize] = item;
            return new PersistentVector(r, newTail, s+1, shift);
        } else {

            // The full tail moves into the trie and item starts a fresh tail.
            Object[] newTail = new Object[0x20];
            newTail[0] = item;
            return pushLeafToRoot(r, tl, newTail);
        }
    }

    /**
     * Inserts item at tail position index. If the tail is already full, its last element moves to
     * a new one-element tail and the full tail is pushed into the trie.
     */
    public PersistentVector appendToTail(Object[] root, int index, Object item) {
        int s = size;
        int tailSize = this.size - this.tailOffset();
        Object[] oldTail = tail;
        Object[] newTail = Arrays.copyOf(oldTail, 0x20);
        if (tailSize < 0x20) {
            ActivityEnhancer.copyRange(index + 1, index, tailSize, oldTail, newTail);
            newTail[index] = item;
            return new PersistentVector(root, newTail, s + 1, shift);
        } else {
            Object removed = oldTail[0x1F];
            ActivityEnhancer.copyRange(index + 1, index, tailSize - 1, oldTail, newTail);
            newTail[index] = item;
            Object[] leaf = new Object[0x20];
            leaf[0] = removed;
            return pushLeafToRoot(root, newTail, leaf);
        }
    }

    /**
     * Adds tl as the next leaf of trie r, makes newTail the tail, and grows the size by one.
     */
    public PersistentVector pushLeafToRoot(Object[] r, Object[] tl, Object[] newTail) {
        int s = size;
        int nShift = shift;

        // Adds a level when the leaves plus the old tail exceed the root's capacity. At shift 5
        // and size 1056, 1056>>5 is 33, which is above 32, so the old root becomes child 0 of a
        // new root at shift 10.
        if ((s >> 5) > (1 << nShift)) {
            Object[] newRoot = new Object[0x20];
            newRoot[0] = r;
            nShift += 5;
            newRoot = buildPath(nShift, newRoot, tl);
            return new PersistentVector(newRoot, newTail, s + 1, nShift);
        } else {
            Object[] r2 = buildPath(nShift, r, tl);
            return new PersistentVector(r2, newTail, s + 1, nShift);
        }
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public PersistentListBuilder builder() {
        return new PersistentListBuilder(this, this.root,this.tail, this.shift);
    }

    @Override
    public ListIterator listIterator(int index) {
        JsonUtils.checkIndexInclusive(index, this.size());

        // Trie height in levels; for example, shift 5 gives 2.
        return new PersistentVectorIterator(index, size(), shift / 5 + 1, root, tail);
    }

    @Override
    public Object get(int index) {
        JsonUtils.checkIndex(index, this.size());

        Object[] node;

        // For example, size 40 has tailOffset 32, so get(35) reads tail[3].
        if (tailOffset() <= index) {
            node = tail;
        } else {
            node = root;
            // Each step picks the child for index at the current level, until a leaf is reached.
            for (int level = shift; level > 0; level -= 5) {
                node = (Object[]) node[AnnotationUtils.indexAt(index, level)];
            }
        }

        return node[index & 0x1F];
    }

    @Override
    public PersistentList insert(int index, Object value) {
        JsonUtils.checkIndexInclusive(index, this.size());

        // Inserting at size is the same as an append.
        if (index == this.size()) {
            return append(value);
        }

        int to = this.tailOffset();
        Object[] trie = this.root;

        if (index >= to) {
            return appendToTail(trie, index - to, value);
        } else {
            // The box receives the element pushed out of the trie's last leaf, which then becomes
            // the first tail element.
            TextListener p = new TextListener(null, (byte) 19);
            Object[] newTrie = insertIntoTrie(trie, shift, index, value, p);
            return appendToTail(newTrie, 0, p.value);
        }
    }

    @Override
    public PersistentList transform(CollectionFilter func) {
        PersistentListBuilder persistentVector = this.builder();
        persistentVector.applyFilter(func);
        return persistentVector.build();
    }

    @Override
    public PersistentList set(int index, Object value) {
        int si = this.size();
        JsonUtils.checkIndex(index, si);
        int to = tailOffset();

        if (to <= index) {
            Object[] newTail = Arrays.copyOf(tail, 0x20);
            newTail[index & 0x1F] = value;
            return new PersistentVector(root, newTail, si,  shift);
        }

        // Only the path in the trie is copied; the new vector shares this vector's tail array.
        Object[] newRoot = setInTree(root, shift, index, value);
        return new PersistentVector(newRoot, tail, si, shift);
    }

    public PersistentVector(Object[] a, Object[] b, int si, int sh) {
        this.root = a;
        this.tail = b;
        this.size = si;
        this.shift = sh;
        // Sizes of 32 or below are passed to throwIllegalArgument with a message; shorter lists
        // are built as other list types.
        boolean this_size_gt_full_node_size = this.size() > 0x20;
        if (!this_size_gt_full_node_size) {
            String arg = "Trie-based persistent vector should have at least 33 elements, got " + this.size();
            ThrowHelpers.throwIllegalArgument(arg);
        }
        int tSize = b.length;
    }

    @Override
    public PersistentList removeAt(int index) {
        JsonUtils.checkIndex(index, this.size());

        int to = tailOffset();
        int sh = shift;
        Object[] r = root;
        Object[] n;

        // A removal inside the tail needs only the tail rebuilt.
        if (index >= to) {
            int relativeIndex = index - to;

            return rebuildAfterPop(r,to,sh,relativeIndex);
        } else {
            Object[] a = tail;
            // The box starts with the first tail element, which fills the last trie slot as
            // everything shifts left. rebuildAfterPop then drops that element from tail position
            // 0.
            TextListener internalBox = new TextListener(a[0], (byte) 19);
            n = popFromTree(r, sh, index, internalBox);
            return rebuildAfterPop(n, to, sh, 0);
        }
    }

    /**
     * Builds the vector one element shorter, using trie r and removing tail position
     * relativeIndex.
     */
    public PersistentList rebuildAfterPop(Object[] r, int to, int sh, int relativeIndex) {
        PersistentList emptyPersistentList;
        int tailSize = this.size - to;
        // Removing the only tail element means the trie's last leaf becomes the new tail.
        if (tailSize == 1) {
            // With shift 0, the root is a single leaf of 32 elements, and it becomes the smaller
            // list type.
            if (sh == 0) {
                if (r.length == 33) {
                    r = Arrays.copyOf(r, 0x20);
                }
                emptyPersistentList = new EmptyPersistentList(r);
            } else {
                Object[] newTail;
                Object[] newRoot;
                TextListener p = new TextListener(null, (byte) 19);
                newRoot = popTail(r, sh, to - 1, p);
                Object b = p.value;
                newTail = (Object[]) b;
                // A root with only one child left drops a level.
                if (newRoot[1] == null) {
                    Object o = newRoot[0];
                    return new PersistentVector((Object[]) o, newTail, to, sh - 5);
                }
                emptyPersistentList = new PersistentVector(newRoot, newTail, to, sh);
            }
        } else {
            Object[] oldTail = tail;
            Object[] newTail = Arrays.copyOf(oldTail, 0x20);
            // Shifts the later tail elements left over the removed one. The last used slot is then
            // cleared.
            if (relativeIndex < tailSize - 1) {
                ActivityEnhancer.copyRange(relativeIndex, relativeIndex + 1, tailSize, oldTail, newTail);
            }
            newTail[tailSize - 1] = null;
            emptyPersistentList = new PersistentVector(r, newTail, to + tailSize - 1, sh);
        }
        return emptyPersistentList;
    }

    /**
     * Removes the element at index length from the leaves and shifts later ones left. Each leaf's
     * first element moves into slot 31 of the leaf before it, and the box's value fills slot 31 of
     * the final leaf. The box comes back holding the removed element.
     */
    public Object[] popFromTree(Object[] trie, int level, int length, TextListener internalBox) {
        Object[] ret;
        int arrayIndex = AnnotationUtils.indexAt(length, level);

        if (level == 0) {
            if (arrayIndex != 0) {
                ret = Arrays.copyOf(trie, 0x20);
            } else {
                ret = new Object[0x20];
            }
            ActivityEnhancer.copyRange(arrayIndex, arrayIndex + 1, 32, trie, ret);
            ret[0x1F] = internalBox.value;
            internalBox.value = trie[arrayIndex];
        } else {
            // The last occupied child: slot 31 if it is filled, otherwise the slot holding the
            // trie's last index, tailOffset() - 1.
            int end = trie[0x1F] != null ? 0x1F : AnnotationUtils.indexAt(tailOffset() - 1, level);
            ret = Arrays.copyOf(trie, 0x20);
            // Works right to left, so each leaf's first element is carried into the leaf before
            // it.
            for (int i = end; i > arrayIndex; i--) {
                ret[i] = popFromTree((Object[]) trie[i], level - 5, 0, internalBox);
            }
            ret[arrayIndex] = popFromTree((Object[]) trie[arrayIndex], level - 5, length, internalBox);
        }

        return ret;
    }

    /**
     * The index of the first tail element, which is size - 1 rounded down to a multiple of 32.
     * Sizes 33 and 64 give 32, and 65 gives 64.
     */
    public int tailOffset() {
        int offset = this.size() - 1;
        return offset & -32;
    }

    /**
     * Copies the path to index size - 1, creating missing nodes, and places leaf tl at level 5. It
     * is called before size grows, so that index falls in the old tail's leaf.
     */
    public Object[] buildPath(int level, Object[] n, Object[] tl) {
        Object[] nn;
        int length = this.size() - 1;
        int index = AnnotationUtils.indexAt(length, level);
        if (n != null) {
            nn = Arrays.copyOf(n, 0x20);
        } else {
            nn = new Object[0x20];
        }

        if (level == 5) {
            nn[index] = tl;
        } else {
            nn[index] = this.buildPath(level - 5, (Object[]) nn[index], tl);
        }

        return nn;
    }
}
