/*
 * Tracks entries in an open-addressing HashTable alongside three flags. sweep walks the control
 * words of the table, reads the elements of every HashBucket found in an occupied slot, and
 * finally clears the table whatever it found.
 */
package unnamed;

public final class PendingEffectsTracker implements Sweepable {

    public boolean pendingRemoval;

    public boolean hasChanges;

    public boolean enabled = true;

    public final HashTable entries = new HashTable();

    public final void sweep() {
        HashTable ok = this.entries;
        Object[] values = ok.values;
        long[] metadata = ok.metadata;
        // Each long in metadata holds eight one-byte slot controls, and the scan covers words 0
        // through length - 2; with three words, last is 1.
        int last = metadata.length - 2;
        if (last >= 0) {
            int j = 0;
            while (true) {
                long word = metadata[j];
                // only groups that hold at least one full slot
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L)
                {
                    // j - last is negative before the final word and 0 on it, so count is 8 for
                    // every earlier word and 7 for the last one; with last = 1, word 0 scans 8
                    // slots and word 1 scans 7.
                    int count = 8 - (~(j - last) >>> 31);

                    for (int i = 0; i < count; ++i)
                    {
                        // The lowest byte of word is the current slot's control, and a value below
                        // 0x80 (high bit clear) marks an occupied slot.
                        if ((word & 0xffL) < 0x80L)
                        {
                            // Slot i of word j sits at index j * 8 + i in values.
                            Object slot = values[(j << 3) + i];
                            if (slot instanceof HashBucket)
                            {
                                HashBucket contents = (HashBucket) slot;
                                Object[] items = contents.content;
                                int size = contents.size;
                                for (int k = 0; k < size; ++k)
                                {
                                    Object element = items[k];
                                }
                            }
                        }

                        // Shifts the next slot's control byte into the lowest position.
                        word = word >> 8;
                    }

                    // Only the final word has count 7, so this ends the scan after it.
                    if (count != 8)
                    {
                        break;
                    }
                }

                if (j == last) {
                    break;
                } else {
                    ++j;
                }
            }
        }

        // Runs even when the table was empty or metadata too short to scan.
        this.entries.clear();
    }
}
