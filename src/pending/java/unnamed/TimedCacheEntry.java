/*
 * A snapshot state record that caches a value together with the states it read, so a later read
 * can tell whether that value still holds. isValid first compares the lastModified and version
 * stored under SnapshotKt.lock. Only when they differ does it recompute a dependency hash through
 * computeHash and compare it with cachedHash, and it records the new counters when the hash still
 * matches. computeHash walks the dependency table, mixes in each tracked state's current record
 * and snapshot id, and brackets the walk with start and done calls on the current observers.
 */
package unnamed;

public final class TimedCacheEntry extends StateRecord {
    /**
     * Sentinel for a record with no value yet; isValid returns false whenever value is this
     * object.
     */
    public static final Object UNSET = new Object();
    /**
     * lastModified and version hold the counters this record was last validated against. assign
     * does not copy them.
     */
    public long lastModified;
    public int version;
    /**
     * Maps each dependency state to an int; computeHash includes only entries whose int is 1.
     */
    public IdentityIntMap table;
    public int cachedHash;
    public Object value;

    /**
     * New records start with the empty table and the UNSET value, so they are invalid until a
     * value is stored.
     */
    public TimedCacheEntry(long l) {
        super(l);
        IdentityIntMap emptyTable = IdentityIntMaps.EMPTY;
        this.table = emptyTable;
        this.value = UNSET;
    }

    @Override
    public final void assign(StateRecord stateRecord) {
        TimedCacheEntry timedCacheEntry = (TimedCacheEntry) stateRecord;
        this.table = timedCacheEntry.table;
        this.value = timedCacheEntry.value;
        this.cachedHash = timedCacheEntry.cachedHash;
    }

    @Override
    public final StateRecord create(long l) {
        return new TimedCacheEntry(l);
    }

    public final boolean isValid(DerivedState derivedState, Result3 result) {
        boolean valid;
        boolean checkRequired;
        Object lock = SnapshotKt.lock;
        synchronized (lock) {
            long storedModified = this.lastModified;
            long currentModified = result.getLastModified();
            // Fast path: when both counters equal the result's, nothing has changed since the last
            // check.
            valid = storedModified == currentModified && this.version == result.getVersion();
            checkRequired = valid ^ true;
        }

        // Checked after the lock is released; an unset value is never valid, whatever the counters
        // say.
        if (this.value == UNSET) {
            return false;
        }
        // The counters differ, so validity falls back to comparing a freshly computed dependency
        // hash with the stored one.
        if (checkRequired && this.cachedHash != computeHash(derivedState, result)) {
            return false;
        }
        // The hash matched, so the new counters are stored and the next call with the same result
        // takes the fast path.
        if (checkRequired) {
            Object updateLock = SnapshotKt.lock;
            synchronized (updateLock) {
                this.lastModified = result.getLastModified();
                this.version = result.getVersion();
            }
        }

        return true;
    }

    public final int computeHash(DerivedState derivedState, Result3 result) {
        IdentityIntMap dependencies;
        synchronized (SnapshotKt.lock) {
            // Only reading the table reference is locked; the walk below uses that reference
            // without the lock.
            dependencies = this.table;
        }
        int hash = 7;
        // An empty table gives 7 without touching the observers.
        if (dependencies.size != 0) {
            ItemVector observers = DerivedStateObservers.current();
            Object[] observerItems = observers.content;
            int observerCount = observers.size;
            // Every current observer is started before the walk.
            for (int i = 0; i < observerCount; i++) {
                ((StateObserver) observerItems[i]).start();
            }
            // The finally block calls done on the observers, so each started observer is finished
            // even if the walk throws.
            try {
                Object[] keys = dependencies.keys;
                int[] values = dependencies.values;
                long[] metadata = dependencies.metadata;
                int lastGroup = metadata.length - 2;
                if (lastGroup >= 0) {
                    hash = 7;
                    int group = 0;
                    // Walks the occupied slots of the map's packed metadata, 8 slots per word
                    while (true) {
                        long word = metadata[group];
                        if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                            // There are 8 slots for each group before the last and 7 for the last.
                            // With lastGroup 2, group 1 gives 8 - 0 and group 2 gives 8 - 1.
                            int slotCount = 8 - (~(group - lastGroup) >>> 31);
                            for (int slot = 0; slot < slotCount; slot++) {
                                // A low byte under 128 marks an occupied slot; the word is shifted
                                // by 8 after each slot to bring the next slot's byte down.
                                if ((word & 0xffL) < 128L) {
                                    int index = (group << 3) + slot;
                                    Object key = keys[index];
                                    int readCount = values[index];
                                    TrackedState state = (TrackedState) key;
                                    // Only dependencies whose count is 1 affect the hash; all
                                    // others are skipped.
                                    if (readCount == 1) {
                                        StateRecord record;
                                        if (state instanceof DerivedState) {
                                            DerivedState derived = (DerivedState) state;
                                            // A derived dependency is first brought to its current
                                            // record. The identities of the states it depends on
                                            // are mixed in before its own record.
                                            TimedCacheEntry entry = derived.currentRecord((TimedCacheEntry) SnapshotKt.current(derived.firstRecord, result), result, false, derived.policy);
                                            record = entry;
                                            IdentityIntMap nested = entry.table;
                                            Object[] nestedKeys = nested.keys;
                                            long[] nestedMetadata = nested.metadata;
                                            int nestedLastGroup = nestedMetadata.length - 2;
                                            if (nestedLastGroup >= 0) {
                                                int nestedGroup = 0;
                                                while (true) {
                                                    long nestedWord = nestedMetadata[nestedGroup];
                                                    if ((~nestedWord << 7 & nestedWord & 0x8080808080808080L) != -9187201950435737472L) {
                                                        int nestedSlotCount = 8 - (~(nestedGroup - nestedLastGroup) >>> 31);
                                                        for (int nestedSlot = 0; nestedSlot < nestedSlotCount; nestedSlot++) {
                                                            if ((nestedWord & 0xffL) < 128L) {
                                                                hash = hash * 31 + System.identityHashCode((TrackedState) nestedKeys[(nestedGroup << 3)
                                                                        + nestedSlot]);
                                                            }
                                                            nestedWord >>= 8;
                                                        }
                                                        if (nestedSlotCount != 8) {
                                                            break;
                                                        }
                                                    }
                                                    if (nestedGroup == nestedLastGroup) {
                                                        break;
                                                    }
                                                    nestedGroup++;
                                                }
                                            }
                                        } else {
                                            record = SnapshotKt.current(state.firstRecord(), result);
                                        }
                                        // With one plain dependency the result is (7 * 31 +
                                        // identity hash of its record) * 31 + the hash of its
                                        // snapshotId. Identity hashes vary between runs, so the
                                        // value is only meaningful within the process.
                                        hash = (hash * 31 + System.identityHashCode(record)) * 31 + Long.hashCode(record.snapshotId);
                                    }
                                }
                                word >>= 8;
                            }
                            // The last group has 7 slots, so finishing it returns at once; the
                            // finally block still runs.
                            if (slotCount != 8) {
                                return hash;
                            }
                        }
                        if (group == lastGroup) {
                            break;
                        }
                        group++;
                    }
                }
            } finally {
                Object[] finishItems = observers.content;
                int finishCount = observers.size;
                for (int i = 0; i < finishCount; i++) {
                    ((StateObserver) finishItems[i]).done();
                }
            }
            // Reached when the last group's word is skipped by the test above, or when the
            // metadata holds fewer than two words.
            return hash;
        }
        return 7;
    }
}
