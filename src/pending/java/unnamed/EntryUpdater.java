/*
 * Applies one keyed update to the shared EntryCache. An update that carries a value is stored in
 * values under its Long key, replacing any earlier value. An update without one adds the key to
 * pending. Both classId branches do exactly the same thing.
 */
package unnamed;

import java.util.List;

public final class EntryUpdater implements unnamed.Function2 {
    public final byte classId;
    public final EntryCache cache;

    public EntryUpdater(EntryCache entryCache, byte b) {
        this.classId = b;
        this.cache = entryCache;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Long l = (Long) obj;
                EntryUpdate update = (EntryUpdate) obj2;
                Unit unit = Unit.INSTANCE;
                EntryCache entryCache = this.cache;
                List list = EntryCache.ENTRIES;
                // A present update does not take the key out of pending, so one key can end up in
                // both collections.
                if (update.present) {
                    entryCache.values.put(l, update.value);
                    return unit;
                }
                entryCache.pending.add(l);
                return unit;
            default:
                Long l2 = (Long) obj;
                EntryUpdate update2 = (EntryUpdate) obj2;
                Unit unit2 = Unit.INSTANCE;
                EntryCache entryCache2 = this.cache;
                List list2 = EntryCache.ENTRIES;
                if (update2.present) {
                    entryCache2.values.put(l2, update2.value);
                    return unit2;
                }
                entryCache2.pending.add(l2);
                return unit2;
        }
    }
}
