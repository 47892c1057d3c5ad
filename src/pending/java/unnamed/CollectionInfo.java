/*
 * Value type for a row count and a column count, with equality and hashing over both fields.
 */
package unnamed;

// Represents the size of an accessibility collection.
public final class CollectionInfo {
    public final int columnCount;
    public final int rowCount;

    /**
     * The first argument is the row count and the second is the column count.
     */
    public CollectionInfo(int i, int i2) {
        this.rowCount = i;
        this.columnCount = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CollectionInfo)) {
            return false;
        }
        CollectionInfo collectionInfo = (CollectionInfo) obj;
        return this.rowCount == collectionInfo.rowCount && this.columnCount == collectionInfo.columnCount;
    }

    @Override
    public final int hashCode() {
        // Example: 2 rows and 3 columns give 2 * 31 + 3 = 65. Integer.hashCode returns the int
        // itself.
        return (Integer.hashCode(this.rowCount) * 31) + Integer.hashCode(this.columnCount);
    }

    @Override
    public final String toString() {
        return TextJoin.concatTwoIntsThreeStrings(this.rowCount, this.columnCount, "CollectionInfo(rowCount=", ", columnCount=", ")");
    }
}
