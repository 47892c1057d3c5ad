/*
 * Per-source filter state that applyUpdate changes and toProto writes out. Filter ids index two
 * BitSets (active and visible), a map to the newest last-seen time in seconds, and a map to lists
 * of timestamps in seconds. The first constructor rebuilds saved state with fresh false; the
 * second starts empty with fresh true and no previous results. toProto builds a FilterResults from
 * the four stores and nests it in a FilterResult that carries the given id, fresh and any previous
 * results.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class TrackingState {

    /**
     * Gives the ServiceCore whose config decides timestamp handling in applyUpdate.
     */
    public final ServiceHolder settings;

    public final String sourceId;

    public FilterResults extraInfo;

    public final boolean fresh;

    public final BitSet activeBits;

    public final BitSet visibleBits;

    public final ArrayHashMap lastSeenMillis;

    public final ArrayHashMap timestampLists;

    public TrackingState(ServiceHolder settings, String sourceId, FilterResults extraInfo, BitSet activeBits,
            BitSet visibleBits, ArrayHashMap lastSeenMillis, ArrayHashMap timestamps) {
        this.settings = settings;
        this.sourceId = sourceId;
        this.activeBits = activeBits;
        this.visibleBits = visibleBits;
        this.lastSeenMillis = lastSeenMillis;

        // Saved state has one timestamp per id; each becomes a one-item mutable list so
        // applyUpdate can add to it.
        ArrayHashMap arrayHashMap = new ArrayHashMap(0);
        this.timestampLists = arrayHashMap;
        Iterator it = timestamps.keySet().iterator();
        while (it.hasNext()) {
            Integer id = (Integer) it.next();
            ArrayList arrayList = new ArrayList();
            arrayList.add((Long) timestamps.get(id));
            arrayHashMap.put(id, arrayList);
        }

        this.fresh = false;

        this.extraInfo = extraInfo;
    }

    public TrackingState(ServiceHolder settings, String sourceId) {
        this.settings = settings;
        this.sourceId = sourceId;

        this.fresh = true;

        this.activeBits = new BitSet();
        this.visibleBits = new BitSet();
        this.lastSeenMillis = new ArrayHashMap(0);
        this.timestampLists = new ArrayHashMap(0);
    }

    public final FilterResult toProto(int i) {
        ProtoBuilder q2 = FilterResult.newBuilder();
        // Each setter here follows this check: once a builder's instance has been built, it is
        // copied before being changed, so messages already built are not altered.
        if (q2.isBuilt) {
            q2.copyOnWrite();
            q2.isBuilt = false;
        }
        FilterResult.setId((FilterResult) q2.instance, i);
        if (q2.isBuilt) {
            q2.copyOnWrite();
            q2.isBuilt = false;
        }
        FilterResult.setFresh((FilterResult) q2.instance, fresh);
        FilterResults extraInfo = this.extraInfo;
        if (extraInfo != null) {
            if (q2.isBuilt) {
                q2.copyOnWrite();
                q2.isBuilt = false;
            }
            FilterResult.setPreviousResults((FilterResult) q2.instance, extraInfo);
        }

        ProtoBuilder q = FilterResults.newBuilder();
        ArrayList k = ProtoUtils.toLongList(activeBits);
        if (q.isBuilt) {
            q.copyOnWrite();
            q.isBuilt = false;
        }
        FilterResults.setActiveBits((FilterResults) q.instance, k);
        ArrayList k2 = ProtoUtils.toLongList(visibleBits);
        if (q.isBuilt) {
            q.copyOnWrite();
            q.isBuilt = false;
        }
        FilterResults.setVisibleBits((FilterResults) q.instance, k2);

        ArrayHashMap lastSeenMillis = this.lastSeenMillis;
        // Ids with a null time are left out.
        ArrayList arrayList = new ArrayList(lastSeenMillis.size);
        Iterator it = lastSeenMillis.keySet().iterator();
        while (it.hasNext()) {
            Integer i2 = (Integer) it.next();
            int intValue = i2.intValue();
            Long l = (Long) lastSeenMillis.get(i2);
            if (l != null) {
                ProtoBuilder n = LastSeenEntry.newBuilder();
                if (n.isBuilt) {
                    n.copyOnWrite();
                    n.isBuilt = false;
                }
                LastSeenEntry.setIndex((LastSeenEntry) n.instance, intValue);
                long longValue = l.longValue();
                if (n.isBuilt) {
                    n.copyOnWrite();
                    n.isBuilt = false;
                }
                LastSeenEntry.setTimestamp((LastSeenEntry) n.instance, longValue);
                arrayList.add(((LastSeenEntry) n.build()));
            }
        }
        if (q.isBuilt) {
            q.copyOnWrite();
            q.isBuilt = false;
        }
        FilterResults.setLastSeen((FilterResults) q.instance, arrayList);

        ArrayHashMap timestampLists = this.timestampLists;
        ArrayList arrayList2 = new ArrayList(timestampLists.size);
        Iterator it2 = timestampLists.keySet().iterator();
        while (it2.hasNext()) {
            Integer i3 = (Integer) it2.next();
            ProtoBuilder o = TimestampListEntry.newBuilder();
            int intValue2 = i3.intValue();
            if (o.isBuilt) {
                o.copyOnWrite();
                o.isBuilt = false;
            }
            TimestampListEntry.setIndex((TimestampListEntry) o.instance, intValue2);
            List list = (List) timestampLists.get(i3);
            if (list != null) {
                // Sorts the stored list itself, so the held state stays sorted afterwards. An id
                // with a null list still gets an entry carrying only its index.
                Collections.sort(list);
                if (o.isBuilt) {
                    o.copyOnWrite();
                    o.isBuilt = false;
                }
                TimestampListEntry.setTimestamps((TimestampListEntry) o.instance, list);
            }
            arrayList2.add(((TimestampListEntry) o.build()));
        }
        if (q.isBuilt) {
            q.copyOnWrite();
            q.isBuilt = false;
        }
        FilterResults.setTimestampLists((FilterResults) q.instance, arrayList2);

        if (q2.isBuilt) {
            q2.copyOnWrite();
            q2.isBuilt = false;
        }
        FilterResult.setResults((FilterResult) q2.instance, (FilterResults) q.build());
        return (FilterResult) q2.build();
    }

    public final void applyUpdate(FilterUpdate update) {

        ServiceCore serviceCore = (ServiceCore) this.settings.service;

        int filterId;
        // Kind 0 updates come from an EventFilter and every other kind from a PropertyFilter; the
        // id serves as bit index and map key.
        switch (update.kind) {
            case 0:
                filterId = ((EventFilter) update.filter).getId();
                break;
            default:
                filterId = ((PropertyFilter) update.filter).getId();
                break;
        }

        Boolean visible = update.visible;
        // null leaves the bit as it was, so an update can change just one of the two flags.
        if (visible != null) {
            this.visibleBits.set(filterId, visible.booleanValue());
        }

        Boolean active = update.active;
        if (active != null) {
            this.activeBits.set(filterId, active.booleanValue());
        }

        Long l = update.lastSeen;
        if (l != null) {
            Integer key = filterId;
            ArrayHashMap arrayHashMap = this.lastSeenMillis;
            Long l3 = (Long) arrayHashMap.get(key);
            // Converts millis to whole seconds by truncating division and keeps the value only
            // when it is later than the stored one. Stored 5000 with an update of 4999000 ms (4999
            // s) keeps 5000.
            long longValue = l.longValue() / 1000;
            if (l3 == null || longValue > l3.longValue()) {
                arrayHashMap.put(key, Long.valueOf(longValue));
            }
        }

        Long epochMillis = update.timestamp;
        if (epochMillis != null) {
            Integer key = filterId;
            ArrayHashMap arrayHashMap = this.timestampLists;
            List list = (List) arrayHashMap.get(key);
            if (list == null) {
                list = new ArrayList();
                arrayHashMap.put(key, list);
            }
            // Non-event filters keep only their latest timestamp, so their list is emptied first.
            if (update.kind != 0) {
                list.clear();
            }
            FlagLoader.ensureLoaded();
            ConfigFlag isInternalTime = ConfigFlags.TIMESTAMP_DEDUPE;
            ServiceConfig sourceDecoder = serviceCore.config;
            // With TIMESTAMP_DEDUPE on for this source, an event filter that resetsTimestamps
            // starts a new list, and a second already present is not added again. With the flag
            // off, every timestamp is appended, duplicates included.
            if (sourceDecoder.isEnabled(this.sourceId, isInternalTime)) {
                boolean peerStatus = false;
                if (update.kind == 0) {
                    peerStatus = ((EventFilter) update.filter).resetsTimestamps();
                }
                if (peerStatus) {
                    list.clear();
                }
            }

            FlagLoader.ensureLoaded();
            if (sourceDecoder.isEnabled(this.sourceId, isInternalTime)) {
                // 12345678 ms becomes 12345; a second update within the same second finds 12345
                // and is skipped.
                long j13 = epochMillis / 1000;
                if (!list.contains(Long.valueOf(j13))) {
                    list.add(Long.valueOf(j13));
                }
            } else {
                list.add(Long.valueOf(epochMillis.longValue() / 1000));
            }
        }
    }
}
