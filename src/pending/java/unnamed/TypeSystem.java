/*
 * A single class implementing many unrelated interfaces, where the byte kind chooses what get and
 * toString return and every other method behaves the same for all instances. Most type-query
 * methods forward straight to static ColorMatrices helpers, some passing this so the helper can
 * call back into the same object. Other methods read a feature flag per kind, intersect lists of
 * types, convert Web Mercator coordinates, combine packed float pairs, look up protocol-buffer
 * message info or reorder text runs. The shared constants cover kinds 0 to 8 and are built with
 * the two-argument constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class TypeSystem implements Accumulator, Encoder, ItemComparator, ch4, Decoder, Reader, l20, Validator, Emitter, ConstantHolder, Visitor, Mapper, EntryRepository, Sink, Lookup, Accessor {

    /**
     * get maps kinds 0 to 6 to their own flags; KIND_SEVEN, KIND_EIGHT and any other kind fall to
     * its default branch.
     */
    public static final TypeSystem KIND_ZERO = new TypeSystem((byte) 0, false);
    public static final TypeSystem KIND_ONE = new TypeSystem((byte) 1, false);
    public static final TypeSystem KIND_TWO = new TypeSystem((byte) 2, false);
    public static final TypeSystem KIND_THREE = new TypeSystem((byte) 3, false);
    public static final TypeSystem KIND_FOUR = new TypeSystem((byte) 4, false);
    public static final TypeSystem KIND_FIVE = new TypeSystem((byte) 5, false);
    public static final TypeSystem KIND_SIX = new TypeSystem((byte) 6, false);
    public static final TypeSystem KIND_SEVEN = new TypeSystem((byte) 7, false);
    public static final TypeSystem KIND_EIGHT = new TypeSystem((byte) 8, false);

    public final byte kind;

    public TypeSystem(final byte kind) {
        this.kind = kind;
        switch (kind) {
            case 29 -> new TypedHolder((byte) 24);
            default -> {
                new BlockPool(16);
                long[] defaults = LongArrays.DEFAULT;
                new HashTable();
            }
        }
    }

    /**
     * Codes 1 to 7 and 123 name a map format; every other code, including 0, 8 and negatives,
     * gives UNKNOWN rather than null.
     */
    public static MapFormat fromCode(int code) {
        return switch (code) {
            case 1 -> MapFormat.OZI;
            case 2 -> MapFormat.MAPSFORGE;
            case 3 -> MapFormat.MBTILES;
            case 4 -> MapFormat.GARMIN;
            case 5 -> MapFormat.GEOPDF;
            case 6 -> MapFormat.GTIFF;
            case 7 -> MapFormat.KMZ;
            case 123 -> MapFormat.GDAL_GENERIC;
            default -> MapFormat.UNKNOWN;
        };
    }

    @Override
    public final TypeCore resolveTargetKey(DelegatingType type) {
        return ColorMatrices.toTypeRef(type);
    }

    /**
     * Compares the expansion of the upper-side core from findEntryFor with the expansion of the
     * lower-side core from resolveBlockKey; for a ref that is not delegating, both sides start
     * from the same getCore value.
     */
    @Override
    public final boolean isVisibleItem(TypeRef ref) {
        return !Objects2.areEqual(ColorMatrices.expandType(findEntryFor(ref)),
                ColorMatrices.expandType(resolveBlockKey(ref)));
    }

    @Override
    public final TypeCore resolveSourceKey(DelegatingType type) {
        return ColorMatrices.toLowerBound(type);
    }

    @Override
    public final boolean isSolidItem(TypeRef ref) {
        return ColorMatrices.isSolid(ref);
    }

    /**
     * Tries the delegating view first and applies toTypeRef to it; when the ref is not delegating,
     * or that conversion yields null, it falls back to getCore on the ref itself.
     */
    @Override
    public final TypeCore findEntryFor(final TypeRef ref) {
        DelegatingType delegating = ColorMatrices.asDelegating(ref);
        if (delegating != null) {
            TypeCore result = ColorMatrices.toTypeRef(delegating);
            if (result != null)
                return result;
        }

        return ColorMatrices.getCore(ref);
    }

    @Override
    public final void placeItemAt(TypeElement element, TypeBlock block) {
    }

    @Override
    public final ChainStep buildMetadata(TypeKey key) {
        return ColorMatrices.buildChain(key);
    }

    @Override
    public final TypeArgList pollFirstEntry(TypeElement element) {
        return ColorMatrices.argListOf(element);
    }

    @Override
    public final Collection collectAllEntries(final TypeBlock block) {
        return ColorMatrices.collectSlots(block);
    }

    @Override
    public final ChainStep mergeRanges(final TypeSnapshot from, final TypeSnapshot to) {
        return ColorMatrices.mergeTypes(this, from, to);
    }

    @Override
    public final boolean isEmptyAt(TypeBlock block) {
        return ColorMatrices.hasNoEntries(block);
    }

    @Override
    public final TypeRef getRootBlock(TypeRef ref) {
        return ColorMatrices.resolveCapture(this, ref);
    }

    @Override
    public final TypeCore resolveHeadKey(DelegatingType type) {
        return ColorMatrices.toTypeRef(type);
    }

    /**
     * Returns the resolved core when getCore and resolveRef with true both give a value; otherwise
     * it hands back the input ref unchanged.
     */
    public final TypeRef approximateCapturedType(final TypeRef ref) {
        TypeCore core = ColorMatrices.getCore(ref);
        if (core != null) {
            TypeCore resolved = ColorMatrices.resolveRef(core, true);
            if (resolved != null)
                return resolved;
        }

        return ref;
    }

    @Override
    public final z17 findNodeOf(final TypeElement element) {
        return ColorMatrices.expandType(element);
    }

    @Override
    public final KeyHead createIndex(TypeKey key) {
        return ColorMatrices.constructorOf(key);
    }

    /**
     * True only when the ref has a core and that core has a link; a ref without a core counts as
     * unlinked.
     */
    @Override
    public final boolean isLinked(final TypeRef ref) {
        TypeCore core = ColorMatrices.getCore(ref);
        return (core != null ? ColorMatrices.linkOf(core) : null) != null;
    }

    @Override
    public final TypeCore lookupOffset(Request2 request) {
        return ColorMatrices.getCore(request);
    }

    @Override
    public final boolean containsItem(TypeElement element) {
        return ColorMatrices.linkOf(element) != null;
    }

    @Override
    public final Mode findMatchingKey(TypeSlot slot) {
        return ColorMatrices.modeOf(slot);
    }

    @Override
    public final boolean isSameItem(final TypeElement element) {
        return ColorMatrices.isFull(ColorMatrices.expandType(element));
    }

    @Override
    public final TypeKey keyOfSlot(TypeCore index) {
        return ColorMatrices.keyOf(this, index);
    }

    @Override
    public final CursorInfo openCursor(TypeElement element) {
        return ColorMatrices.iteratorOf(this, element);
    }

    @Override
    public final Collection findItemsFor(TypeElement element) {
        return ColorMatrices.slotsOf(this, element);
    }

    @Override
    public final ChainStep findStateOf(final TypeRef ref) {
        return ColorMatrices.lookupChain(ref);
    }

    @Override
    public final ChainStep findRecordOf(final TypeSlot slot) {
        return ColorMatrices.chainOf(this, slot);
    }

    @Override
    public final void clearItem(TypeElement element) {
        ColorMatrices.reset(element);
    }

    @Override
    public final int indexOfEntry(final TypeBlock block) {
        return ColorMatrices.sizeOfBlock(block);
    }

    @Override
    public final boolean canShiftInto(TypeCursor cursor, TypeBlock block) {
        return ColorMatrices.canShiftInto(cursor, block);
    }

    @Override
    public final TypeCore resolveBlockKey(final TypeRef ref) {
        DelegatingType delegating = ColorMatrices.asDelegating(ref);
        if (delegating != null) {
            TypeCore result = ColorMatrices.toLowerBound(delegating);
            if (result != null)
                return result;
        }

        return ColorMatrices.getCore(ref);
    }

    @Override
    public final TypeCore resolveItemKey(final TypeElement element) {
        return ColorMatrices.resolveRef(element, false);
    }

    @Override
    public final TypeCore resolveSlotKey(final TypeElement element) {
        return ColorMatrices.resolveRef(element, true);
    }

    /**
     * Each branch calls its provider's get, discards the result, then reads the flag for this
     * instance's kind. Kinds 0 and 3 narrow the stored long to an int, which keeps only the low 32
     * bits, so 4294967297 becomes 1. The default branch returns the Long unnarrowed.
     */
    @Override
    public final Object get() {
        switch (kind) {
            case 0 -> {
                List flags = FlagRegistry.flags;
                LongFlagsProvider.INSTANCE.get();
                return (int) ((Long) LongFlags.kindZeroFlag.value()).longValue();
            }
            case 1 -> {
                List flags = FlagRegistry.flags;
                BooleanFlagsProvider.INSTANCE.get();
                Boolean enabled = (Boolean) BooleanFlags.kindOneFlag.value();
                return enabled;
            }
            case 2 -> {
                List flags = FlagRegistry.flags;
                BooleanFlagsProvider.INSTANCE.get();
                Boolean enabled = (Boolean) BooleanFlags.kindTwoFlag.value();
                return enabled;
            }
            case 3 -> {
                List flags = FlagRegistry.flags;
                LongFlagsProvider.INSTANCE.get();
                return (int) ((Long) LongFlags.kindThreeFlag.value()).longValue();
            }
            case 4 -> {
                List flags = FlagRegistry.flags;
                ExtraFlagsProvider.INSTANCE.supplier.get();
                Boolean enabled = (Boolean) ExtraFlags.kindFourFlag.value();
                return enabled;
            }
            case 5 -> {
                List flags = FlagRegistry.flags;
                BooleanFlagsProvider.INSTANCE.get();
                Boolean enabled = (Boolean) BooleanFlags.kindFiveFlag.value();
                return enabled;
            }
            case 6 -> {
                List flags = FlagRegistry.flags;
                BooleanFlagsProvider.INSTANCE.get();
                Boolean enabled = (Boolean) BooleanFlags.kindSixFlag.value();
                return enabled;
            }
            default -> {
                List flags = FlagRegistry.flags;
                LongFlagsProvider.INSTANCE.get();
                Long value = (Long) LongFlags.kindSevenFlag.value();
                return value;
            }
        }
    }

    /**
     * Turns a list of types into one type: an empty list logs a warning and yields null, a single
     * type is returned as it is, and two or more are intersected as below.
     */
    @Override
    public final ChainStep buildSnapshotFrom(final ArrayList types) {
        int size = types.size();
        switch (size) {
            case 0 -> {
                Logger3.warn("Expected some types");
                return null;
            }
            case 1 -> {
                return (ChainStep) CollectionUtils.getSingle(types);
            }
            default -> {
                boolean hasErrorType = false;
                boolean anyFlexible = false;

                // Lower bounds of flexible types, the simple types themselves
                List clearUpperTypes = new ArrayList<>(CollectionUtil.collectionSizeOrDefault(types, 10));
                for (Iterator iterator = types.iterator(); iterator.hasNext(); ) {
                    ChainStep cur = (ChainStep) iterator.next();
                    // The error flag stays set once seen, but the loop still finishes; an input
                    // that is neither a core nor a delegating type ends the whole call with null,
                    // even after an error was seen.
                    hasErrorType = hasErrorType || ResourceHelperBase.isError(cur);
                    TypeCore clear;

                    if (cur instanceof TypeCore core) {
                        clear = core;
                    } else {
                        if (!(cur instanceof DelegatingType flexible)) {
                            Assertions.fail();
                            return null;
                        }

                        // A flexible input contributes its lower bound to the clear list and marks
                        // that the two-sided result below is needed.
                        TypeCore lowerBound = flexible.lowerBound;
                        anyFlexible = true;
                        clear = lowerBound;
                    }

                    clearUpperTypes.add(clear);
                }

                // Errors take priority over everything else: the result is an error type whose
                // message carries the input list's string form.
                if (hasErrorType) {
                    return Constants2.create(ErrorTypes.INTERSECTION_OF_ERROR_TYPES, new String[]{types.toString()});
                }

                IntersectionTypes builder = IntersectionTypes.INSTANCE;
                // With only plain cores, the clear list holds the inputs themselves, so a single
                // intersection is the answer.
                if (!anyFlexible) {
                    return builder.intersect(clearUpperTypes);
                }

                // With a flexible type among the inputs, the result combines the intersection
                // of the lower types with the intersection of the converted inputs
                List dirtyUpperTypes = new ArrayList<>(CollectionUtil.collectionSizeOrDefault(types, 10));
                for (Iterator iterator = types.iterator(); iterator.hasNext(); ) {
                    ChainStep entry = (ChainStep) iterator.next();
                    // This second list is built from the original inputs, flexible ones included,
                    // each passed through makeNotNullable.
                    dirtyUpperTypes.add(j61.makeNotNullable(entry));
                }

                TypeCore intersectedLowerType = builder.intersect(clearUpperTypes);
                TypeCore intersectedUpperType = builder.intersect(dirtyUpperTypes);
                // Example: for an input A and a flexible B whose lower bound is L, the lower side
                // intersects A and L, the upper side intersects makeNotNullable(A) and
                // makeNotNullable(B), and makeUnionType joins the two.
                return Checks.makeUnionType(intersectedLowerType, intersectedUpperType);
            }
        }
    }

    @Override
    public final float zeroFloat() {
        return 0f;
    }

    @Override
    public final ChunkInfo getChunkFor(TypeRef ref) {
        return ColorMatrices.chunkOf(ref);
    }

    /**
     * Only ProtoLiteMessage subclasses are served: their default instance is asked for message
     * info through dispatch with code 3. Any exception there is logged and, like an unsupported
     * class, ends in null.
     */
    @Override
    public final v9a getMessageInfo(Class type) {
        if (ProtoLiteMessage.class.isAssignableFrom(type)) {
            try {
                Class desc = type.asSubclass(ProtoLiteMessage.class);
                ProtoLiteMessage message = ProtoLiteMessage.getDefaultInstance(desc);
                return (v9a) message.dispatch(3, null);
            } catch (Exception e) {
                BindingLog.logError("Unable to get message info for " + type.getName(), e);
            }
        } else {
            Logger3.error("Unsupported message type: " + type.getName());
        }
        return null;
    }

    @Override
    public final TypeCore resolveTailKey(DelegatingType type) {
        return ColorMatrices.toLowerBound(type);
    }

    @Override
    public final boolean isMessageType(Class type) {
        return ProtoLiteMessage.class.isAssignableFrom(type);
    }

    @Override
    public final void onError(String reason) {
    }

    @Override
    public final byte[] copyRange(byte[] bytes, int start, int length) {
        // Copies length bytes starting at start, so copyRange({1,2,3,4}, 1, 2) gives {2,3}; a
        // negative length or a range past the end throws from the allocation or from arraycopy.
        byte[] result = new byte[length];
        System.arraycopy(bytes, start, result, 0, length);
        return result;
    }

    @Override
    public final boolean areEqualItems(TypeElement e1, TypeElement e2) {
        return ColorMatrices.areEqualTypes(e1, e2);
    }

    @Override
    public final long maxRatio(long a, long b) {
        // Each long packs two floats, one in the high 32 bits and one in the low 32 bits. For each
        // half, b's float is divided by a's, and the larger ratio is kept. Example: a holding (2,
        // 4) and b holding (6, 8) give ratios 3 and 2, so the scale is 3. A zero half in a yields
        // an infinity or NaN, and a NaN ratio makes Math.max return NaN.
        float scale = Math.max(
                Float.intBitsToFloat((int) (b >> 32)) / Float.intBitsToFloat((int) (a >> 32)),
                Float.intBitsToFloat((int) (b & 0xffffffff)) / Float.intBitsToFloat((int) (a & 0xffffffff))
        );
        // The same scale goes into both halves; masking the low half with 0xffffffffL stops its
        // bit pattern from sign-extending over the high half, so the example above yields (3, 3).
        return (long) Float.floatToRawIntBits(scale) << 32 | Float.floatToRawIntBits(scale) & 0xffffffffL;
    }

    @Override
    public final TypeCursor slotAt(TypeBlock block, int index) {
        return ColorMatrices.slotAtIndex(block, index);
    }

    @Override
    public final Iterable iterableOf(final Object obj) {
        // The argument must be a ChartDataSource or null; a null series, or one whose collection
        // is null, yields DefaultStyle.EMPTY instead of null.
        ChartDataSource series = (ChartDataSource) obj;
        Collection collection;
        return (collection = series != null ? series.getCollection() : null) != null ? collection : DefaultStyle.EMPTY;
    }

    @Override
    public final boolean isCompatibleWith(TypeBlock block, TypeBlock other) {
        return ColorMatrices.isCompatible(block, other);
    }

    @Override
    public final Request2 getType() {
        throw new IllegalStateException("This method should not be called");
    }

    @Override
    public final void mercatorToLatLon(double x, double y, LatLon result) {
        // Inverse spherical Web Mercator: dividing by the constant and multiplying by 180 turns
        // metres into degrees, the PI/180 factor turns degrees into radians, and 2*atan(exp(r)) -
        // PI/2 gives latitude. Example: y of 0 gives latitude 0, and x equal to the constant gives
        // longitude 180.
        result.latitude =
                Math.toDegrees(
                        2.0 * Math.atan(Math.exp(y / 20037508.342789244 * 180.0 * Math.PI / 180.0)) - Math.PI / 2.0
                );

        // Longitude is linear in x, so negative x gives western longitudes, down to -180 at minus
        // the constant.
        result.longitude = x / 20037508.342789244 * 180.0;
    }

    /**
     * Resolves the element's core, follows the core's link to its target when both exist, and
     * reports whether keyOf finds a key for the result; an element without a core is never pinned.
     */
    @Override
    public final boolean isPinned(TypeElement element) {
        TypeCore core = ColorMatrices.getCore(element);
        TypeKey key;
        if (core != null) {
            TypeLink link = ColorMatrices.linkOf(core);
            if (link != null && link.target != null)
                core = link.target;
            key = ColorMatrices.keyOf(this, core);
        } else {
            key = null;
        }

        return key != null;
    }

    /**
     * Both arguments must be FolderItem instances, otherwise the casts throw; the match rests on
     * itemId alone.
     */
    @Override
    public final boolean matches(Object id1, Object id2) {
        FolderItem current = (FolderItem) id1;
        FolderItem next = (FolderItem) id2;
        return current.itemId == next.itemId;
    }

    /**
     * Only ResolvedRef instances count as readable; a null ref gives false.
     */
    @Override
    public final boolean isReadable(TypeRef ref) {
        return ref instanceof ResolvedRef;
    }

    /**
     * Only Ltr reorders with the flag false; every other direction, including null, passes true.
     */
    @Override
    public final void reorderRuns(DensityFactor density, int lineRunCount, int[] runs, ei3 layoutDirection, int[] indexMap) {
        if (layoutDirection == ei3.Ltr) {
            AlignmentOptions.reorderRange(lineRunCount, runs, indexMap, false);
        } else {
            AlignmentOptions.reorderRange(lineRunCount, runs, indexMap, true);
        }
    }

    @Override
    public final void flushItem(TypeElement element) {
        ColorMatrices.flushSlot(element);
    }

    @Override
    public final TypeRegistry getRegistry() {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public String format(final float itemValue) {
        return String.valueOf(itemValue);
    }

    @Override
    public final int sizeOf(TypeRef ref) {
        return ColorMatrices.countArgs(ref);
    }

    @Override
    public final boolean isSealed(TypeSlot slot) {
        return ColorMatrices.checkSealed(slot);
    }

    /**
     * Only a CapturedKey counts as contained; any other key, or null, gives false.
     */
    @Override
    public final boolean containsKey(TypeKey index) {
        return index instanceof CapturedKey;
    }

    @Override
    public final DelegatingType lookupTarget(TypeRef ref) {
        return ColorMatrices.asDelegating(ref);
    }

    @Override
    public final boolean isPresent(TypeElement element) {
        return ColorMatrices.isTerminal(element);
    }

    @Override
    public final z17 findWidget(TypeRef ref) {
        // The getClass call makes a null ref throw NullPointerException here, before any lookup.
        ref.getClass();
        TypeCore link = ColorMatrices.getCore(ref);
        // Prefers the direct core and consults findEntryFor, which may use the delegating view,
        // only when getCore gives null.
        return ColorMatrices.expandType(link != null ? link : findEntryFor(ref));
    }

    @Override
    public final int countOf(TypeArgList arg) {
        arg.getClass();
        // A TypeElement counts its arguments through countArgs and a TypeListImpl reports its
        // size; any other list type is logged with its class and counted as 0.
        if (arg instanceof TypeElement) {
            return ColorMatrices.countArgs((TypeRef) arg);
        } else if (arg instanceof TypeListImpl) {
            return ((TypeListImpl) arg).size();
        } else {
            StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(arg);
            Class type = arg.getClass();
            BindingLog.logUnknownType(ClassRefs.INSTANCE.classRefOf(type), builder);
            return 0;
        }
    }

    @Override
    public final void stampBlock(TypeRef ref) {
        ColorMatrices.asDelegating(ref);
    }

    @Override
    public final boolean isFull(final TypeBlock block) {
        return ColorMatrices.isFull(block);
    }

    @Override
    public final boolean isAttached(final TypeBlock block) {
        return ColorMatrices.isAttachedTo(block);
    }

    @Override
    public final TypeCore getSlotKey(final TypeElement element) {
        return ColorMatrices.toCoreOf(element);
    }

    @Override
    public final KeyStatus openSession(TypeKey index) {
        return ColorMatrices.openSession(index);
    }

    @Override
    public final TypeCore getEntryKey(TypeRef ref) {
        return ColorMatrices.getCore(ref);
    }

    @Override
    public final Mode cursorMode(TypeCursor cursor) {
        CursorValue value = cursor.unwrap();
        return Modes.fromValue(value);
    }

    @Override
    public final TypeKey getItemSlot(final TypeElement element) {
        // Uses the link's target when the element has a link with a non-null target, otherwise the
        // element itself, before asking keyOf for its key.
        TypeLink link = ColorMatrices.linkOf(element);
        TypeSnapshot effectiveElement;
        if (link == null || ((effectiveElement = link.target) == null)) {
            effectiveElement = (TypeSnapshot) element;
        }
        return ColorMatrices.keyOf(this, effectiveElement);
    }

    @Override
    public final void reorderLtr(DensityFactor density, int lineRunCount, int[] runs, int[] indexMap) {
        AlignmentOptions.reorderRange(lineRunCount, runs, indexMap, false);
    }

    @Override
    public final boolean isPrimary(TypeBlock block) {
        return ColorMatrices.isPrimaryKey(block);
    }

    @Override
    public final String toString() {
        // Kind 14 prints as an empty string; the shared constants have kinds 0 to 8, so they all
        // use Object's default form.
        return switch (kind) {
            case 14 -> "";
            default -> super.toString();
        };
    }

    @Override
    public final TypeSlot lookupCursor(CursorSource source) {
        return ColorMatrices.findOwner(source);
    }

    @Override
    public final boolean isEmptyBlock(final TypeKey key) {
        return ColorMatrices.isEmptyBlock(key);
    }

    @Override
    public final boolean hasEntries(TypeBlock block) {
        return ColorMatrices.hasEntries(block);
    }

    @Override
    public final boolean isRemovable(TypeElement element) {
        // Removable means the result of findWidget is available and the element is not inlined;
        // both checks must hold.
        return ColorMatrices.isAvailable(findWidget(element)) && !ColorMatrices.isInlined(element);
    }

    @Override
    public final boolean isAvailable(TypeBlock block) {
        return ColorMatrices.isAvailable(block);
    }

    @Override
    public final boolean isActive(TypeElement element) {
        return ColorMatrices.hasEntries(ColorMatrices.expandType(element));
    }

    @Override
    public final TypeSlot openSlot(final TypeArgList arg, final int index) {
        arg.getClass();
        // A TypeSnapshot is read by position through argAt. A TypeListImpl entry is fetched by
        // index, and a null entry throws NullPointerException on the getClass call. Any other list
        // type is logged and gives null.
        if (arg instanceof TypeSnapshot) {
            return ColorMatrices.argAt((TypeRef) arg, index);
        } else if (arg instanceof TypeListImpl) {
            Object ref = ((TypeListImpl) arg).get(index);
            ref.getClass();
            return (TypeSlot) ref;
        } else {
            StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(arg);
            Class type = arg.getClass();
            BindingLog.logUnknownType(ClassRefs.INSTANCE.classRefOf(type), builder);
            return null;
        }
    }

    @Override
    public final boolean isExpired(final ChainStep chain) {
        // Reports whether the upper-side core from findEntryFor and the lower-side core from
        // resolveBlockKey disagree on isSolid; for a non-delegating ref, both sides start from
        // getCore.
        return ColorMatrices.isSolid(findEntryFor(chain)) != ColorMatrices.isSolid(resolveBlockKey(chain));
    }

    @Override
    public final boolean isTrackable(final TypeBlock block) {
        return ColorMatrices.isTrackableBlock(block);
    }

    @Override
    public final TypeSlot findSlotFor(final TypeElement element, int index) {
        // Bounds-checked: with 3 arguments, indexes 0 to 2 reach argAt, while -1 or 3 return null
        // without reaching it.
        return index < 0 || index >= ColorMatrices.countArgs(element)
                ? null
                : ColorMatrices.argAt(element, index);
    }

    /**
     * Unlike findSlotFor, the index goes to argAt unchecked, so range handling is whatever argAt
     * does.
     */
    @Override
    public final TypeSlot findBlockFor(final TypeRef ref, final int index) {
        return ColorMatrices.argAt(ref, index);
    }

    /**
     * Used by all nine shared constants; it stores kind and nothing else.
     */
    public TypeSystem(final byte kind, final boolean plain) {
        this.kind = kind;
    }
}
