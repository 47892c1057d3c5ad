/*
 * Two entry kinds; isItem is true for every non-zero code, so only for Item.
 */
package unnamed;

public enum EntryKind2 {

    Category(0),

    Item(1);

    public final boolean isItem;

    EntryKind2(int kind) {
        this.isItem = kind != 0;
    }
}
