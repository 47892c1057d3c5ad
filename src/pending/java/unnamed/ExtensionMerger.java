/*
 * Merges every entry of another source's ExtensionMap into this object's map, one entry at a time
 * through mergeEntry. Array-backed entries go first, then overflow entries.
 */
package unnamed;

import java.util.Map;

public abstract class ExtensionMerger extends ExtendableBase implements ExtensionAware {
    public ExtensionMap extensions = ExtensionMap.EMPTY;
    public boolean isMutable;

    public final void mergeFrom(ExtensionSource extensionSource) {
        // isMutable gates a one-time clone: the first merge replaces extensions with its clone and
        // sets the flag, so later merges write into that map directly.
        if (!this.isMutable) {
            this.extensions = this.extensions.clone();
            this.isMutable = true;
        }
        ExtensionMap extensions2 = this.extensions;
        ExtensionMap other = extensionSource.extensions;
        // Merge the array-backed entries first, then the overflow entries.
        int i = 0;
        SortedEntryMap otherEntries;
        while (true) {
            // The size and other.entries are read again on each pass. When the loop ends,
            // otherEntries holds the object whose overflow entries are merged next.
            int size = other.entries.arrayEntries.size();
            otherEntries = other.entries;
            if (i >= size) {
                break;
            }
            extensions2.mergeEntry((Map.Entry) otherEntries.arrayEntries.get(i));
            i++;
        }
        for (Map.Entry entry : (Iterable<Map.Entry>) otherEntries.overflowEntries()) {
            extensions2.mergeEntry(entry);
        }
    }
}
