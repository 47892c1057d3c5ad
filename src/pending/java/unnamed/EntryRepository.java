/*
 * Declares a contract of lookups, predicates and mutators over Block, Item, Segment, Source,
 * Record and related types, with no default bodies, so every implementation must supply every
 * method. Key-returning resolvers take a DelegatingType, Block or Item, and boolean predicates
 * test single Blocks, Items, Segments, Records or Sources. Four methods return nothing, so their
 * effect shows only through their arguments or the implementation's own state. The contract itself
 * expresses no required call order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Interface methods are implicitly public and abstract, so the explicit modifiers below change
 * nothing, and every implementing method must be declared public.
 */
public interface EntryRepository {

    /**
     * One of four DelegatingType-to-Key resolvers, with resolveSourceKey, resolveHeadKey and
     * resolveTailKey; the contract does not say how their results relate.
     */
    public abstract Key resolveTargetKey(DelegatingType dt);

    public abstract boolean isVisibleItem(Block room);

    public abstract Key resolveSourceKey(DelegatingType dt);

    public abstract boolean isSolidItem(Block room);

    public abstract Key findEntryFor(Block room);

    public abstract void placeItemAt(Item frame, Segment spot);

    public abstract ChainStep buildMetadata(Source column);

    public abstract Slot pollFirstEntry(Item jobId);

    /**
     * Returns a raw Collection, so the element type goes unchecked at compile time and callers
     * must cast each element themselves.
     */
    public abstract Collection collectAllEntries(Segment key);

    public abstract ChainStep mergeRanges(MapCacheCallbacks first, MapCacheCallbacks second);

    public abstract boolean isEmptyAt(Segment frame);

    public abstract Block getRootBlock(Block room);

    public abstract Key resolveHeadKey(DelegatingType dt);

    public abstract Node findNodeOf(Item header);

    public abstract Index createIndex(Source bundle);

    public abstract boolean isLinked(Block room);

    public abstract Key lookupOffset(Request2 request);

    public abstract boolean containsItem(Item frame);

    public abstract Mode findMatchingKey(Record record);

    public abstract boolean isSameItem(Item columnId);

    /**
     * Maps a Key back to a Source, the type that createIndex, containsKey, openSession and
     * isPrimary accept.
     */
    public abstract Source keyOfSlot(Key hashCode);

    public abstract CursorHandle openCursor(Item item);

    /**
     * Also returns a raw Collection, so the same unchecked casting applies to its elements.
     */
    public abstract Collection listSlots(Item obj);

    public abstract ChainStep findStateOf(Block room);

    public abstract ChainStep findRecordOf(Record record);

    public abstract void clearItem(Item tab);

    public abstract int indexOfEntry(Segment frame);

    public abstract boolean canShiftInto(Cursor cursor, Segment frame);

    public abstract Key resolveBlockKey(Block room);

    public abstract Key resolveItemKey(Item frame);

    public abstract Key resolveSlotKey(Item columnId);

    /**
     * Takes a raw ArrayList, so a list of any element type compiles here, and implementations must
     * check what they receive.
     */
    public abstract ChainStep buildSnapshotFrom(ArrayList arrayList);

    public abstract Chunk getChunkFor(Block room);

    public abstract Key resolveTailKey(DelegatingType dt);

    public abstract boolean areEqualItems(Item toolbar, Item imageButton);

    /**
     * Like openSlot, findSlotFor and findBlockFor, this method takes an extra int whose range the
     * contract does not state, so each implementation decides how out-of-range values fail.
     */
    public abstract Cursor slotAt(Segment toolbar, int i);

    public abstract boolean isCompatibleWith(Segment frame, Segment frame2);

    public abstract boolean isPinned(Item row);

    public abstract boolean isReadable(Block house);

    public abstract void flushItem(Item phoneCallHistoryItem);

    /**
     * The only method without parameters.
     */
    public abstract Registry getRegistry();

    public abstract int sizeOf(Block room);

    public abstract boolean isSealed(Record record);

    public abstract boolean containsKey(Source bundle);

    /**
     * Returns a DelegatingType, which can be passed to any of the four DelegatingType resolvers to
     * reach a Key starting from a Block.
     */
    public abstract DelegatingType lookupTarget(Block room);

    public abstract boolean isPresent(Item view);

    public abstract Node findWidget(Block room);

    public abstract int countOf(Slot slot);

    public abstract void stampBlock(Block room);

    public abstract boolean isFull(Segment frame2);

    public abstract boolean isAttached(Segment viewGroup);

    public abstract Key getSlotKey(Item control);

    public abstract Session openSession(Source bundle);

    public abstract Key getEntryKey(Block room);

    public abstract Mode lookupCursor(Cursor cursor);

    public abstract Source getItemSlot(Item control);

    public abstract boolean isEmptyBlock(Segment toolbar);

    public abstract Record readHeader(Header header);

    public abstract boolean isPrimary(Source bundle2);

    public abstract boolean hasEntries(Segment frame);

    public abstract boolean isRemovable(Item header);

    public abstract boolean isAvailable(Segment toolbar);

    public abstract boolean isActive(Item row);

    public abstract Record openSlot(Slot slot, int i);

    public abstract boolean isExpired(ChainStep fieldClientInfoActor);

    public abstract boolean isTrackable(Segment listView);

    public abstract Record findSlotFor(Item header, int i);

    public abstract Record findBlockFor(Block room, int i);
}
