/*
 * Wraps a SparseBooleanArray so its keys can be read by position and the array can be compared and
 * hashed by content.
 */
package unnamed;

import android.util.SparseBooleanArray;

public final class SparseKeyList {
    public final SparseBooleanArray array;

    public SparseKeyList(SparseBooleanArray sparseBooleanArray) {
        this.array = sparseBooleanArray;
    }

    /**
     * Rejects an index outside 0 to size minus 1 with IndexOutOfBoundsException before reading the
     * key.
     */
    public final int keyAt(int i) {
        SparseBooleanArray sparseBooleanArray = this.array;
        java.util.Objects.checkIndex(i, sparseBooleanArray.size());
        return sparseBooleanArray.keyAt(i);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SparseKeyList) {
                SparseKeyList sparseKeyList = (SparseKeyList) obj;
                // From Android N on, the array's own equals decides; below it only the sizes and
                // the keys in order are compared, so arrays with the same keys but different
                // booleans count as equal.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    if (!this.array.equals(sparseKeyList.array)) {
                        return false;
                    }
                    return true;
                } else if (sparseKeyList.array.size() != this.array.size()) {
                    return false;
                } else {
                    int size = this.array.size();
                    for (int i = 0; i < size; i++) {
                        if (keyAt(i) != sparseKeyList.keyAt(i)) {
                            return false;
                        }
                    }
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return this.array.hashCode();
        }
        // Below Android N the hash starts from the size and folds in each key times 31: keys 2 and
        // 5 give 2*31+2=64, then 64*31+5=1989.
        int size = this.array.size();
        int size2 = this.array.size();
        for (int i = 0; i < size2; i++) {
            size = (size * 31) + keyAt(i);
        }
        return size;
    }
}
