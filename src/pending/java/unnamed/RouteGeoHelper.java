/*
 * Bundles many unrelated roles behind two untyped fields, primary and secondary, whose contents
 * depend on the constructor used; methods cast them to whatever their role needs, so calling a
 * method on an instance built for another role fails with ClassCastException. The type-system
 * methods mostly forward to TypeOps, passing this instance along where a context is needed. The
 * fragment lifecycle methods send each event up to the parent manager's dispatcher before walking
 * local callback holders. Other roles cover an int position table with span items shifted on
 * insert and removal, route queries, a reverse geocoder, image decode options, place search
 * results and an elevation panel.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.work.impl.WorkDatabase_Impl;

import com.miberen.northamerica.free.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Each interface is served by a subset of the methods below, and an instance can only answer the
 * ones whose casts match what its constructor stored.
 */
public class RouteGeoHelper implements
        TypeSystemBridge,
        TypeInferenceBridge,
        BooleanValueListener,
        ElevationListener,
        ResultListener3,
        CursorListener,
        CoordinateFormatter,
        EntryRepository,
        ImageLoadTarget,
        TypeCheckerBridge {

    /**
     * Role-dependent payload, for example a FragmentManager for lifecycle dispatch, an int[] table
     * for span positions, a RouteDatabase for route queries or an HttpHelper for reverse lookup.
     */
    public Object primary;
    /**
     * Second role-dependent payload, such as the CallbackHolder list, the span item list, a
     * Context, or the contact string added to lookup URLs; several constructors leave it null.
     */
    public Object secondary;

    /**
     * Chooses a preset pair of payloads by kind. Kind 26 prepares the map and counter that idFor
     * relies on, kind 27 leaves secondary null, and every kind other than 18, 26 and 27 gets two
     * FlagSet instances.
     */
    public RouteGeoHelper(byte kind) {
        switch (kind) {
            case 18:
                primary = new Registry();
                new SharedComponents((byte) 11);
                this.secondary = new Workspace();
                return;
            case 26:
                primary = new ConcurrentHashMap<>();
                this.secondary = new AtomicInteger(0);
                return;
            case 27:
                primary = new Object();
                return;
            default:
                primary = new FlagSet(true);
                this.secondary = new FlagSet(true);
                return;
        }
    }

    /**
     * Every empty list maps to the shared ArgumentListImpl.EMPTY instead of a new wrapper; a null
     * list throws NullPointerException on isEmpty.
     */
    public static ArgumentListImpl fromList(List list) {
        if (list.isEmpty()) {
            return ArgumentListImpl.EMPTY;
        }
        return new ArgumentListImpl(list);
    }

    /**
     * Uses the two-argument constructor, whose first parameter is stored in secondary, so the
     * source lands in secondary and the value resolved from its key lands in primary.
     */
    public static RouteGeoHelper of(ModelSource source) {
        return new RouteGeoHelper(source, Resolvers.resolve(source.getKey()));
    }

    @Override
    public final CaptureRef getItemSlot(PlainTypeRef item) {
        // A definitely-not-null wrapper is unwrapped to its original before capture; when there is
        // no wrapper or no original, the item itself must be a RigidTypeRef or the cast throws
        // ClassCastException.
        NonNullWrapper wrapper = TypeOps.asDefinitelyNotNull(item);
        RigidTypeRef original;
        if (wrapper == null || (original = wrapper.original) == null) {
            original = (RigidTypeRef) item;
        }
        return TypeOps.asCapturedType(this, original);
    }

    @Override
    public final PlainType lowerBound(BoundedType composite) {
        return TypeOps.lowerBound(composite);
    }

    @Override
    public final boolean hasDistinctBoundConstructors(TypeRef block) {
        // Compares the constructor of the lower view (findEntryFor) with that of the upper view
        // (resolveBlockKey); for a non-flexible type both calls see the same simple type.
        return !KotlinChecks.areEqual(TypeOps.typeConstructor(findEntryFor(block)), TypeOps.typeConstructor(resolveBlockKey(block)));
    }

    @Override
    public final PlainType upperBound(BoundedType composite) {
        return TypeOps.upperBound(composite);
    }

    @Override
    public final boolean isMarkedNullable(TypeRef block) {
        return TypeOps.isMarkedNullable(block);
    }

    @Override
    public final PlainType findEntryFor(TypeRef composite) {
        // A flexible type answers with its lower bound; a flexible type whose lower bound is null,
        // and any non-flexible type, fall back to asSimpleType.
        BoundedType bounded = TypeOps.asFlexibleType(composite);
        if (bounded != null) {
            PlainType lower = TypeOps.lowerBound(bounded);
            if (lower != null) {
                return lower;
            }
        }
        return TypeOps.asSimpleType(composite);
    }

    @Override
    public final void onConstructorChecked(PlainTypeRef item, ConstructorRef block) {
    }

    @Override
    public final ResolvedType lowerTypeOf(CaptureRef composite) {
        return TypeOps.lowerType(composite);
    }

    /**
     * Sends the event to the parent manager's dispatcher first, with onlyRecursive set to true.
     * That dispatcher runs this same method, so every ancestor manager sees the event before this
     * manager walks its own holders.
     */
    public final void dispatchActivityCreated(Fragment fragment, boolean onlyRecursive) {
        // Forwarding happens only when the fragment held in z is non-null. The parent fragment's
        // manager then supplies the dispatcher p.
        Fragment parent = ((FragmentManager) this.primary).z;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.p.dispatchActivityCreated(fragment, true);
        }
        // The CopyOnWriteArrayList iterator walks a snapshot, so a removal during the walk, as in
        // dispatchViewCreated, does not throw ConcurrentModificationException.
        Iterator<CallbackHolder> it = ((CopyOnWriteArrayList<CallbackHolder>) this.secondary).iterator();
        while (it.hasNext()) {
            CallbackHolder holder = it.next();
            // For events forwarded from a child manager, each holder only gets a getClass call,
            // which throws NullPointerException on a null entry.
            if (onlyRecursive) {
                holder.getClass();
            } else {
                ViewAttachCallback callback = holder.callback;
            }
        }
    }

    @Override
    public final void updateRoute(long id, long parentId, String name) {
        // Sets name and parentId on the row whose _id matches. Other columns keep their values,
        // and an unknown id updates zero rows without raising an error.
        SQLiteDatabase writableDatabase = ((RouteDatabase) this.primary).db;
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", name);
        contentValues.put("parentId", Long.valueOf(parentId));
        writableDatabase.update("routes", contentValues, "_id=?", new String[]{String.valueOf(id)});
    }

    @Override
    public final ArgumentListRef pollFirstEntry(PlainTypeRef slot) {
        return TypeOps.asArgumentList(slot);
    }

    @Override
    public final Collection collectAllEntries(ConstructorRef block) {
        return TypeOps.supertypes(block);
    }

    @Override
    public final ResolvedType mergeRanges(RigidTypeRef thisRange, RigidTypeRef otherRange) {
        return TypeOps.createFlexibleType(this, thisRange, otherRange);
    }

    @Override
    public final boolean isEmptyAt(ConstructorRef block) {
        return TypeOps.isDenotable(block);
    }

    @Override
    public final TypeRef getRootBlock(TypeRef composite) {
        return TypeOps.makeNotNull(this, composite);
    }

    @Override
    public final PlainType resolveHeadKey(BoundedType composite) {
        return TypeOps.lowerBound(composite);
    }

    /**
     * Uses the same order as the other dispatch methods: the parent dispatcher first, then the
     * local holder walk.
     */
    public final void dispatchAttached(Fragment fragment, boolean onlyRecursive) {
        FragmentManager fragmentManager = (FragmentManager) this.primary;
        Context hostContext = fragmentManager.x.b;
        Fragment parent = fragmentManager.z;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.p.dispatchAttached(fragment, true);
        }
        Iterator<CallbackHolder> it = ((CopyOnWriteArrayList<CallbackHolder>) this.secondary).iterator();
        while (it.hasNext()) {
            CallbackHolder holder = it.next();
            if (onlyRecursive) {
                holder.getClass();
            } else {
                ViewAttachCallback callback = holder.callback;
            }
        }
    }

    @Override
    public final TypeHead findNodeOf(PlainTypeRef item) {
        return TypeOps.typeConstructor(item);
    }

    /**
     * Follows the parent-first forwarding and holder walk of dispatchActivityCreated.
     */
    public final void dispatchCreated(Fragment fragment, boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) this.primary).z;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.p.dispatchCreated(fragment, true);
        }
        Iterator<CallbackHolder> it = ((CopyOnWriteArrayList<CallbackHolder>) this.secondary).iterator();
        while (it.hasNext()) {
            CallbackHolder holder = it.next();
            if (onlyRecursive) {
                holder.getClass();
            } else {
                ViewAttachCallback callback = holder.callback;
            }
        }
    }

    @Override
    public final CaptureHead createIndex(CaptureRef composite) {
        return TypeOps.capturedConstructor(composite);
    }

    /**
     * Follows the parent-first forwarding and holder walk of dispatchActivityCreated, for the
     * destroyed event.
     */
    public final void dispatchDestroyed(Fragment fragment, boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) this.primary).z;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.p.dispatchDestroyed(fragment, true);
        }
        Iterator<CallbackHolder> it = ((CopyOnWriteArrayList<CallbackHolder>) this.secondary).iterator();
        while (it.hasNext()) {
            CallbackHolder holder = it.next();
            if (onlyRecursive) {
                holder.getClass();
            } else {
                ViewAttachCallback callback = holder.callback;
            }
        }
    }

    /**
     * Returns true only when the type has a simple form that is wrapped as definitely-not-null. A
     * type without a simple form gives false.
     */
    @Override
    public final boolean isLinked(TypeRef block) {
        PlainType destItem = TypeOps.asSimpleType(block);
        return (destItem != null ? TypeOps.asDefinitelyNotNull(destItem) : null) != null;
    }

    /**
     * Follows the parent-first forwarding and holder walk of dispatchActivityCreated, for the
     * detached event.
     */
    public final void dispatchDetached(Fragment fragment, boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) this.primary).z;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.p.dispatchDetached(fragment, true);
        }
        Iterator<CallbackHolder> it = ((CopyOnWriteArrayList<CallbackHolder>) this.secondary).iterator();
        while (it.hasNext()) {
            CallbackHolder holder = it.next();
            if (onlyRecursive) {
                holder.getClass();
            } else {
                ViewAttachCallback callback = holder.callback;
            }
        }
    }

    @Override
    public final PlainType lookupOffset(TypeNode block) {
        return TypeOps.asSimpleType(block);
    }

    /**
     * Follows the same forwarding pattern for the paused event.
     */
    public final void dispatchPaused(Fragment fragment, boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) this.primary).z;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.p.dispatchPaused(fragment, true);
        }
        Iterator<CallbackHolder> it = ((CopyOnWriteArrayList<CallbackHolder>) this.secondary).iterator();
        while (it.hasNext()) {
            CallbackHolder holder = it.next();
            if (onlyRecursive) {
                holder.getClass();
            } else {
                ViewAttachCallback callback = holder.callback;
            }
        }
    }

    @Override
    public final boolean containsItem(PlainTypeRef item) {
        return TypeOps.asDefinitelyNotNull(item) != null;
    }

    /**
     * Uses the same order as dispatchAttached: the parent dispatcher first, then the local
     * holders.
     */
    public final void dispatchPreAttached(Fragment fragment, boolean onlyRecursive) {
        FragmentManager fragmentManager = (FragmentManager) this.primary;
        Context hostContext = fragmentManager.x.b;
        Fragment parent = fragmentManager.z;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.p.dispatchPreAttached(fragment, true);
        }
        Iterator<CallbackHolder> it = ((CopyOnWriteArrayList<CallbackHolder>) this.secondary).iterator();
        while (it.hasNext()) {
            CallbackHolder holder = it.next();
            if (onlyRecursive) {
                holder.getClass();
            } else {
                ViewAttachCallback callback = holder.callback;
            }
        }
    }

    @Override
    public final VarianceKind varianceOf(ArgumentRef slot) {
        return TypeOps.variance(slot);
    }

    /**
     * Follows the same forwarding pattern for the pre-created event.
     */
    public final void dispatchPreCreated(Fragment fragment, boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) this.primary).z;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.p.dispatchPreCreated(fragment, true);
        }
        Iterator<CallbackHolder> it = ((CopyOnWriteArrayList<CallbackHolder>) this.secondary).iterator();
        while (it.hasNext()) {
            CallbackHolder holder = it.next();
            if (onlyRecursive) {
                holder.getClass();
            } else {
                ViewAttachCallback callback = holder.callback;
            }
        }
    }

    @Override
    public final boolean isSameItem(PlainTypeRef item) {
        return TypeOps.isIntegerLiteral(TypeOps.typeConstructor(item));
    }

    /**
     * Follows the same forwarding pattern for the resumed event.
     */
    public final void dispatchResumed(Fragment fragment, boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) this.primary).z;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.p.dispatchResumed(fragment, true);
        }
        Iterator<CallbackHolder> it = ((CopyOnWriteArrayList<CallbackHolder>) this.secondary).iterator();
        while (it.hasNext()) {
            CallbackHolder holder = it.next();
            if (onlyRecursive) {
                holder.getClass();
            } else {
                ViewAttachCallback callback = holder.callback;
            }
        }
    }

    @Override
    public final CaptureRef keyOfSlot(PlainType slotKey) {
        return TypeOps.asCapturedType(this, slotKey);
    }

    /**
     * Passes the bundle unchanged to the parent dispatcher along with the fragment, then walks the
     * local holders.
     */
    public final void dispatchSaveInstanceState(Fragment fragment, Bundle bundle, boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) this.primary).z;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.p.dispatchSaveInstanceState(fragment, bundle, true);
        }
        Iterator<CallbackHolder> it = ((CopyOnWriteArrayList<CallbackHolder>) this.secondary).iterator();
        while (it.hasNext()) {
            CallbackHolder holder = it.next();
            if (onlyRecursive) {
                holder.getClass();
            } else {
                ViewAttachCallback callback = holder.callback;
            }
        }
    }

    @Override
    public final CaptureResult openCursor(PlainTypeRef item) {
        return TypeOps.captureArguments(this, item);
    }

    /**
     * Follows the same forwarding pattern for the started event.
     */
    public final void dispatchStarted(Fragment fragment, boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) this.primary).z;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.p.dispatchStarted(fragment, true);
        }
        Iterator<CallbackHolder> it = ((CopyOnWriteArrayList<CallbackHolder>) this.secondary).iterator();
        while (it.hasNext()) {
            CallbackHolder holder = it.next();
            if (onlyRecursive) {
                holder.getClass();
            } else {
                ViewAttachCallback callback = holder.callback;
            }
        }
    }

    @Override
    public final Collection possibleTypesOf(PlainTypeRef item) {
        return TypeOps.possibleTypes(this, item);
    }

    /**
     * Follows the same forwarding pattern for the stopped event.
     */
    public final void dispatchStopped(Fragment fragment, boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) this.primary).z;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.p.dispatchStopped(fragment, true);
        }
        Iterator<CallbackHolder> it = ((CopyOnWriteArrayList<CallbackHolder>) this.secondary).iterator();
        while (it.hasNext()) {
            CallbackHolder holder = it.next();
            if (onlyRecursive) {
                holder.getClass();
            } else {
                ViewAttachCallback callback = holder.callback;
            }
        }
    }

    @Override
    public final ResolvedType findStateOf(TypeRef block) {
        return TypeOps.unwrapType(block);
    }

    /**
     * Unlike the other dispatch methods, this one acts on non-forwarded events. A holder whose
     * callback's fragment is this exact fragment, compared by identity, is removed from the list,
     * and the view is attached to that callback's container.
     */
    public final void dispatchViewCreated(Fragment fragment, View view, boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) this.primary).z;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.p.dispatchViewCreated(fragment, view, true);
        }
        Iterator<CallbackHolder> it = ((CopyOnWriteArrayList<CallbackHolder>) this.secondary).iterator();
        while (it.hasNext()) {
            CallbackHolder holder = it.next();
            if (onlyRecursive) {
                holder.getClass();
            } else {
                ViewAttachCallback callback = holder.callback;
                FragmentManager fragmentManager = (FragmentManager) this.primary;
                if (fragment == (Fragment) callback.fragment) {
                    // the callback only fires once: unregister it before attaching the view
                    RouteGeoHelper dispatcher = fragmentManager.p;
                    // Locking the list serializes this removal with other code that locks the same
                    // list. The search stops at the first holder carrying the identical callback,
                    // so a callback registered twice loses one holder per event.
                    synchronized ((CopyOnWriteArrayList) dispatcher.secondary) {
                        int size = ((CopyOnWriteArrayList) dispatcher.secondary).size();
                        for (int index = 0; index < size; index++) {
                            if (((CallbackHolder) ((CopyOnWriteArrayList) dispatcher.secondary).get(index)).callback == callback) {
                                ((CopyOnWriteArrayList) dispatcher.secondary).remove(index);
                                break;
                            }
                        }
                    }
                    // Runs after the removal; the outer iterator still walks its pre-removal
                    // snapshot, so the remaining holders are visited as before.
                    FragmentViews.attach(view, (FrameLayout) callback.container);
                }
            }
        }
    }

    @Override
    public final ResolvedType findRecordOf(ArgumentRef slot) {
        return TypeOps.typeOf(this, slot);
    }

    /**
     * Follows the same forwarding pattern for the view-destroyed event.
     */
    public final void dispatchViewDestroyed(Fragment fragment, boolean onlyRecursive) {
        Fragment parent = ((FragmentManager) this.primary).z;
        if (parent != null) {
            FragmentManager parentFragmentManager = parent.getParentFragmentManager();
            parentFragmentManager.p.dispatchViewDestroyed(fragment, true);
        }
        Iterator<CallbackHolder> it = ((CopyOnWriteArrayList<CallbackHolder>) this.secondary).iterator();
        while (it.hasNext()) {
            CallbackHolder holder = it.next();
            if (onlyRecursive) {
                holder.getClass();
            } else {
                ViewAttachCallback callback = holder.callback;
            }
        }
    }

    @Override
    public final void clearItem(PlainTypeRef item) {
        TypeOps.verifyType(item);
    }

    /**
     * Uses the encoder registered under EncodableRecord.class in the primary map, whatever obj's
     * runtime class is. If none is registered, it throws EncodeFailure. Both maps go to the
     * StreamEncoder that writes into the given stream.
     */
    public final void encode(EncodableRecord obj, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        HashMap hashMap = (HashMap) this.primary;
        StreamEncoder streamEncoder = new StreamEncoder(byteArrayOutputStream, hashMap, (HashMap) this.secondary);
        ValueEncoder encoder = (RecordEncoder) hashMap.get(EncodableRecord.class);
        if (encoder != null) {
            encoder.encode(obj, streamEncoder);
        } else {
            throw new EncodeFailure("No encoder for " + String.valueOf(EncodableRecord.class));
        }
    }

    @Override
    public final int indexOfEntry(ConstructorRef block) {
        return TypeOps.parametersCount(block);
    }

    /**
     * Grows the int table in primary so that index position is valid. New slots are set to -1, the
     * value clear() also uses for every slot.
     */
    public final void ensureSize(int position) {
        int[] data = (int[]) this.primary;
        if (data == null) {
            // The first table has at least 11 slots: ensureSize(5) creates max(5, 10) + 1 = 11
            // entries, all set to -1.
            int[] created = new int[Math.max(position, 10) + 1];
            this.primary = created;
            Arrays.fill(created, -1);
        } else if (position >= data.length) {
            int length = data.length;
            // Doubles the length until it exceeds position. With length 11 and position 30 it goes
            // 11, 22, 44; the old values are copied, and slots 11 to 43 become -1.
            while (length <= position) {
                length <<= 1;
            }
            int[] grown = new int[length];
            System.arraycopy(data, 0, grown, 0, data.length);
            this.primary = grown;
            Arrays.fill(grown, data.length, grown.length, -1);
        }
    }

    @Override
    public final boolean canShiftInto(ParameterRef slot, ConstructorRef targetBlock) {
        return TypeOps.hasRecursiveBounds(slot, targetBlock);
    }

    /**
     * Registers a method under a key of the class name from primary, a dot, the name and a
     * descriptor-style signature. The spec fills the builder, whose parameter and return pairs
     * supply descriptor strings and TypeInfo values.
     */
    public final void addMethodSignature(String name, String descriptorHint, SignatureSpec spec) {
        Map map = ((SignatureRegistry) this.secondary).signatures;
        MethodSignatureBuilder builder = new MethodSignatureBuilder(this, name, descriptorHint);
        spec.applyTo(builder);
        String className = (String) this.primary;
        ArrayList parameters = builder.parameters;
        ArrayList parameterDescriptors = new ArrayList(SizeHints.sizeOrDefault(parameters, 10));
        Iterator it = parameters.iterator();
        while (it.hasNext()) {
            parameterDescriptors.add((String) ((ValuePair) it.next()).first);
        }
        String returnDescriptor = (String) builder.returnType.first;
        // Parameter descriptors are joined with no separator inside parentheses, followed by the
        // return descriptor. A one-character return descriptor is used as is, and longer ones pass
        // through StringHelpers.wrap with ';' and "L".
        String signature = name + '(' + ListUtils.joinToString(parameterDescriptors, "", null, null, SignatureTransforms.PARAMETER, 30) + ')' + (returnDescriptor.length() > 1 ? StringHelpers.wrap(';', "L", returnDescriptor) : returnDescriptor);
        StringBuilder sb = new StringBuilder();
        sb.append(className);
        sb.append('.');
        sb.append(signature);
        String key = sb.toString();
        TypeInfo returnInfo = (TypeInfo) builder.returnType.second;
        ArrayList parameterInfos = new ArrayList(SizeHints.sizeOrDefault(parameters, 10));
        Iterator it2 = parameters.iterator();
        while (it2.hasNext()) {
            parameterInfos.add((TypeInfo) ((ValuePair) it2.next()).second);
        }
        // Map.put replaces any entry already stored under the same key, so registering a signature
        // twice keeps the later one.
        map.put(key, new MethodEntry(returnInfo, parameterInfos, builder.extras));
    }

    @Override
    public final PlainType resolveBlockKey(TypeRef composite) {
        BoundedType targetItem = TypeOps.asFlexibleType(composite);
        if (targetItem != null) {
            PlainType upper = TypeOps.upperBound(targetItem);
            if (upper != null) {
                return upper;
            }
        }
        return TypeOps.asSimpleType(composite);
    }

    /**
     * Hands out one stable int id per language string. The lock-free lookup serves known
     * languages, and only first sightings take the lock.
     */
    public final int idFor(String language) {
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.primary;
        Integer num = (Integer) concurrentHashMap.get(language);
        if (num != null) {
            return num.intValue();
        }
        // The second lookup under the lock covers a caller that assigned the id between the
        // unlocked read and this point, so two callers racing on a new language get the same id.
        synchronized (concurrentHashMap) {
            Integer existing = (Integer) concurrentHashMap.get(language);
            if (existing != null) {
                return existing.intValue();
            }
            // Ids come from the counter in secondary, which kind 26 starts at 0, so distinct
            // languages get 0, 1, 2 in order of first request.
            int nextId = ((AtomicInteger) this.secondary).getAndIncrement();
            concurrentHashMap.putIfAbsent(language, Integer.valueOf(nextId));
            return nextId;
        }
    }

    @Override
    public final PlainType resolveItemKey(PlainTypeRef item) {
        return TypeOps.withNullability(item, false);
    }

    /**
     * Returns the distinct tags stored for one work spec id. With no matching row the list is
     * empty.
     */
    public final ArrayList getTagsForWorkSpecId(String id) {
        LocalDatabase database = (WorkDatabase_Impl) this.primary;
        BoundQuery query = BoundQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        // A null id is bound as SQL NULL; in SQLite, work_spec_id=NULL matches no row, so the
        // result is empty.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query, null);
        ArrayList tags;
        try {
            tags = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                tags.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return tags;
    }

    @Override
    public final PlainType resolveSlotKey(PlainTypeRef item) {
        return TypeOps.withNullability(item, true);
    }

    public final TypeCheckState newCheckerState() {
        TypeRefiners refiner = TypeRefiners.DEFAULT;
        return new TypeCheckState(true, true, this, refiner);
    }

    @Override
    public final void onMessage(String message) {
        ((PlaceSearchModel) this.primary).message.setValue(message);
    }

    /**
     * Combines several types into their intersection. Plain types are intersected directly, while
     * any flexible element makes the result a flexible type built from separate lower and upper
     * intersections.
     */
    @Override
    public final ResolvedType buildSnapshotFrom(ArrayList types) {
        int size = types.size();
        // Reports an empty list through Failures.illegalState; the null return is reached only if
        // that call returns normally.
        if (size == 0) {
            Failures.illegalState("Expected some types");
            return null;
        }
        if (size == 1) {
            return (ResolvedType) ListUtils.single(types);
        }
        boolean hasErrorType = false;
        boolean hasBoundedType = false;
        ArrayList lowerBounds = new ArrayList(SizeHints.sizeOrDefault(types, 10));
        Iterator it = types.iterator();
        while (it.hasNext()) {
            ResolvedType type = (ResolvedType) it.next();
            // Error detection carries over from element to element, while each element is still
            // reduced to a plain lower bound. An element that is neither plain nor bounded ends
            // the method through WhenHelper.noBranchMatched.
            hasErrorType = hasErrorType || ErrorTypes.isError(type);
            PlainType plainType;
            if (type instanceof PlainType) {
                plainType = (PlainType) type;
            } else if (type instanceof BoundedType) {
                plainType = ((BoundedType) type).lowerBound;
                hasBoundedType = true;
            } else {
                WhenHelper.noBranchMatched();
                return null;
            }
            lowerBounds.add(plainType);
        }
        if (hasErrorType) {
            // Any error element turns the whole result into one error type whose argument is the
            // list's toString.
            return ErrorTypeFactory.createErrorType(ErrorKind.INTERSECTION_OF_ERROR_TYPES, new String[]{types.toString()});
        }
        Intersector intersector = Intersector.INSTANCE;
        // Example: [A, B], both plain, gives intersect([A, B]). [A, flexible B..C] gives a
        // flexible type from intersect([A, B]) and the intersection of upperIfFlexible applied to
        // each element.
        if (!hasBoundedType) {
            return intersector.intersect(lowerBounds);
        }
        ArrayList upperBounds = new ArrayList(SizeHints.sizeOrDefault(types, 10));
        Iterator it2 = types.iterator();
        while (it2.hasNext()) {
            upperBounds.add(FlexibleTypeHelpers.upperIfFlexible((ResolvedType) it2.next()));
        }
        return BoundedTypes.flexibleType(intersector.intersect(lowerBounds), intersector.intersect(upperBounds));
    }

    /**
     * Opens itemCount slots at positionStart in the table and moves span items at or after that
     * point.
     */
    public final void shiftForInsert(int positionStart, int itemCount) {
        int[] data = (int[]) this.primary;
        // Nothing happens before the table exists or when positionStart lies past its end, and
        // span items are then left as they are.
        if (data == null || positionStart >= data.length) {
            return;
        }
        int end = positionStart + itemCount;
        ensureSize(end);
        int[] resized = (int[]) this.primary;
        // Moves the tail right by itemCount, and the last itemCount values drop off. Example: with
        // length 11, positionStart 3 and itemCount 2, indices 3..8 move to 5..10, then 3 and 4 are
        // reset to -1.
        System.arraycopy(resized, positionStart, resized, end, (resized.length - positionStart) - itemCount);
        Arrays.fill((int[]) this.primary, positionStart, end, -1);
        List items = (ArrayList) this.secondary;
        if (items != null) {
            // Items at or after positionStart move forward by itemCount; earlier items keep their
            // position.
            for (int index = items.size() - 1; -1 < index; index--) {
                SpanItem spanItem = (SpanItem) ((ArrayList) this.secondary).get(index);
                int position = spanItem.position;
                if (position >= positionStart) {
                    spanItem.position = position + itemCount;
                }
            }
        }
    }

    /**
     * Fetches the lookup URL through the HttpHelper in primary and returns the display_name field
     * of the JSON reply. A null body gives null, and any exception, including a reply without
     * display_name, where getString throws, also becomes null.
     */
    @Override
    public final String format(double latitude, double longitude) {
        try {
            String url = buildReverseGeocodeUrl(latitude, longitude);
            String body = HttpHelper.get((HttpHelper) this.primary, url, 2500, 8).body;
            if (body != null) {
                return new JSONObject(body).getString("display_name");
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final DynamicRef dynamicTypeOf(TypeRef block) {
        return TypeOps.asDynamicType(block);
    }

    /**
     * Closes a gap of itemCount slots at positionStart and updates span items to match. Like
     * shiftForInsert, it does nothing before the table exists or when positionStart lies past its
     * end.
     */
    public final void shiftForRemoval(int positionStart, int itemCount) {
        int[] data = (int[]) this.primary;
        if (data == null || positionStart >= data.length) {
            return;
        }
        int end = positionStart + itemCount;
        ensureSize(end);
        int[] resized = (int[]) this.primary;
        // Example: with length 11, positionStart 3 and itemCount 2, indices 5..10 move down to
        // 3..8, and the freed slots 9 and 10 are reset to -1.
        System.arraycopy(resized, end, resized, positionStart, (resized.length - positionStart) - itemCount);
        int[] current = (int[]) this.primary;
        Arrays.fill(current, current.length - itemCount, current.length, -1);
        List items = (ArrayList) this.secondary;
        if (items != null) {
            // Walks backwards so that remove(index) does not shift items still to be visited.
            // Items inside [positionStart, end) are dropped and later ones move back, so positions
            // 3, 4 and 7 become removed, removed and 5.
            for (int index = items.size() - 1; -1 < index; index--) {
                SpanItem spanItem = (SpanItem) ((ArrayList) this.secondary).get(index);
                int position = spanItem.position;
                if (position >= positionStart) {
                    if (position < end) {
                        ((ArrayList) this.secondary).remove(index);
                    } else {
                        spanItem.position = position - itemCount;
                    }
                }
            }
        }
    }

    @Override
    public final void onStart(LoadedImage image) {
    }

    @Override
    public final PlainType resolveTailKey(BoundedType composite) {
        return TypeOps.upperBound(composite);
    }

    /**
     * Builds decode options by copying the request's context, scale, precision, file system and
     * three cache policies, while settling the bitmap config and the RGB 565 flag from the request
     * extras.
     */
    public final DecodeOptions buildOptions(LoadRequest loadRequest, TargetSize request) {
        Context context = loadRequest.context;
        ScaleMode scale = loadRequest.scale;
        PrecisionMode precision = loadRequest.precision;
        StorageSystem fileSystem = loadRequest.fileSystem;
        CacheRule memoryCachePolicy = loadRequest.memoryCachePolicy;
        CacheRule diskCachePolicy = loadRequest.diskCachePolicy;
        CacheRule networkCachePolicy = loadRequest.networkCachePolicy;
        ExtraKey configKey = ImageExtraKeys.BITMAP_CONFIG;
        Bitmap.Config config = (Bitmap.Config) ExtraAccess.requestExtra(loadRequest, configKey);
        ExtraKey rgb565Key = ImageExtraKeys.ALLOW_RGB565;
        boolean booleanValue = (Boolean) ExtraAccess.requestExtra(loadRequest, rgb565Key);
        ExtraKey transformationsKey = ImageExtraKeys.TRANSFORMATIONS;
        // Transformations need a config listed in BitmapConfigs.TRANSFORMABLE_CONFIGS; with no
        // transformations, any config passes.
        boolean validForTransformations = ((List) ExtraAccess.requestExtra(loadRequest, transformationsKey)).isEmpty()
                || ArrayUtils.contains(BitmapConfigs.TRANSFORMABLE_CONFIGS, (Bitmap.Config) ExtraAccess.requestExtra(loadRequest, configKey));
        boolean validForHardware;
        // A hardware config is rejected when ALLOW_HARDWARE is false, or when the policy in
        // secondary disallows it for this target size on the main thread. Non-hardware configs
        // always pass this check.
        if (BitmapUtils.isHardware((Bitmap.Config) ExtraAccess.requestExtra(loadRequest, configKey))
                && (BitmapUtils.isHardware((Bitmap.Config) ExtraAccess.requestExtra(loadRequest, configKey)) && !(Boolean) ExtraAccess.requestExtra(loadRequest, ImageExtraKeys.ALLOW_HARDWARE)
                || !((HardwareBitmapPolicy) this.secondary).allowHardwareMainThread(request))) {
            validForHardware = false;
        } else {
            validForHardware = true;
        }
        // Either failure falls back to ARGB_8888, so a HARDWARE request with ALLOW_HARDWARE false
        // decodes as ARGB_8888.
        if (!validForTransformations || !validForHardware) {
            config = Bitmap.Config.ARGB_8888;
        }
        // RGB 565 stays allowed only when requested, with no transformations and a config other
        // than ALPHA_8.
        boolean allowRgb565 = booleanValue && ((List) ExtraAccess.requestExtra(loadRequest, transformationsKey)).isEmpty() && config != Bitmap.Config.ALPHA_8;
        LinkedHashMap merged = MapOps.plus(loadRequest.defaults.extras.map, loadRequest.extras.map);
        Map extrasMap = new LinkedHashMap<>(merged);
        // Config and RGB 565 values are written into the merged extras only when they differ from
        // what the request asked for.
        if (config != (Bitmap.Config) ExtraAccess.requestExtra(loadRequest, configKey)) {
            if (config != null) {
                extrasMap.put(configKey, config);
            } else {
                extrasMap.remove(configKey);
            }
        }
        if (allowRgb565 != ((Boolean) ExtraAccess.requestExtra(loadRequest, rgb565Key)).booleanValue()) {
            extrasMap.put(rgb565Key, allowRgb565);
        }
        ExtraValues extras = new ExtraValues(ImmutableMaps.toImmutableMap(extrasMap));
        return new DecodeOptions(context, request, scale, precision, fileSystem, memoryCachePolicy, diskCachePolicy, networkCachePolicy, extras);
    }

    @Override
    public final void onError(LoadedImage image) {
    }

    @Override
    public final void onResults(ArrayList res) {
        // Rebuilds the results list in the model from fresh search results, marking which ones
        // match saved places.
        PlaceSearchModel model = (PlaceSearchModel) this.primary;
        StateList list = model.results;
        Context applicationContext = model.application.getApplicationContext();
        ArrayList arrayList = new ArrayList();
        Iterator it = res.iterator();
        while (it.hasNext()) {
            // Turns each result into a list item from its place: key, name, a description, the
            // address and an icon. The item keeps a link back to its result.
            SearchResult result = (SearchResult) it.next();
            result.getClass();
            PlaceInfo place = result.place;
            String key = place.key;
            String name = place.name;
            int mode = PlaceFormatter.MODE;
            String details = PlaceFormatter.describe(applicationContext, place);
            String address = place.address;
            SearchResultItem item = new SearchResultItem(key, name, details, address, Icons.of(PlaceFormatter.iconFor(applicationContext, place)));
            item.result = result;
            model.cache.getClass();
            arrayList.add(item);
        }
        // savedIndex is the position of the first saved place with an equal key, or -1. With saved
        // keys [k1, k2], an item keyed k2 gets 1 and an item keyed k3 gets -1.
        List<SavedPlace> places = ((SavedPlacesState) this.secondary).places;
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            SearchResultItem item = (SearchResultItem) it2.next();
            Iterator<SavedPlace> it3 = places.iterator();
            int index = 0;
            while (true) {
                if (!it3.hasNext()) {
                    index = -1;
                    break;
                }
                if (it3.next().key.equals(item.key)) {
                    break;
                }
                index++;
            }
            item.savedIndex = index;
        }
        // Sorting runs only for two or more items; the visible list is then cleared and refilled
        // with the new items.
        if (arrayList.size() > 1) {
            ListSorting.sortWith(arrayList, new MultiComparator((byte) 23));
        }
        list.clear();
        list.addAll(arrayList);
    }

    /**
     * Looks up the service from the primary view's context on first use and caches it in
     * secondary. Later calls return the cached instance.
     */
    public final InputMethodManager getInputMethodManager() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.secondary;
        if (inputMethodManager == null) {
            Object systemService = ((View) this.primary).getContext().getSystemService("input_method");
            inputMethodManager = (InputMethodManager) systemService;
            this.secondary = inputMethodManager;
        }
        return inputMethodManager;
    }

    /**
     * Resets every slot to -1 but keeps the table's length, and drops the span item list, so later
     * shifts have no items to move.
     */
    public final void clear() {
        int[] data = (int[]) this.primary;
        if (data != null) {
            Arrays.fill(data, -1);
        }
        this.secondary = null;
    }

    public void release() {
    }

    @Override
    public final boolean areEqualItems(PlainTypeRef firstSlot, PlainTypeRef secondSlot) {
        return TypeOps.identicalArguments(firstSlot, secondSlot);
    }

    @Override
    public final ParameterRef slotAt(ConstructorRef block, int slotOffset) {
        return TypeOps.parameterAt(block, slotOffset);
    }

    /**
     * Worker-thread counterpart of the hardware check. If the policy rejects a hardware config
     * there, a copied extras map gets ARGB_8888 and a new DecodeOptions is built; otherwise the
     * same options instance comes back.
     */
    public final DecodeOptions adjustOptions(DecodeOptions options) {
        ExtraValues extras = options.extras;
        ExtraKey configKey = ImageExtraKeys.BITMAP_CONFIG;
        boolean changed;
        if (BitmapUtils.isHardware((Bitmap.Config) ExtraAccess.optionsExtra(options, configKey)) && !((HardwareBitmapPolicy) this.secondary).allowHardwareWorkerThread()) {
            Map map = new LinkedHashMap<>(extras.map);
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            if (config != null) {
                map.put(configKey, config);
            } else {
                map.remove(configKey);
            }
            extras = new ExtraValues(ImmutableMaps.toImmutableMap(map));
            changed = true;
        } else {
            changed = false;
        }
        if (changed) {
            return new DecodeOptions(options.context, options.size, options.scale, options.precision, options.fileSystem, options.memoryCachePolicy, options.diskCachePolicy, options.networkCachePolicy, extras);
        }
        return options;
    }

    @Override
    public final Long findRouteId(String fpName, long parentId) {
        try {
            // Matches rows by exact name, parentId and an itemType of 1, limited to one row. The
            // first match's _id is returned, and no match gives null.
            Cursor cursor = ((RouteDatabase) this.primary).db
                    .query("routes", new String[]{"_id"}, "name=? AND parentId=? AND itemType=?",
                    new String[]{fpName, String.valueOf(parentId), "1"}, null, null, null, "1");
            Long id;
            try {
                id = cursor.moveToFirst() ? Long.valueOf(cursor.getLong(0)) : null;
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    Closeables.closeFinally(cursor, th);
                }
            }
            cursor.close();
            return id;
        } catch (Throwable th) {
            // sneakyThrow rethrows any Throwable, checked ones included, without wrapping,
            // although the method declares none.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final boolean isCompatibleWith(ConstructorRef otherBlock, ConstructorRef block) {
        // Both arguments must be TypeHead instances; otherwise Failures.illegalArgument is called.
        if (otherBlock instanceof TypeHead) {
            if (block instanceof TypeHead) {
                if (TypeOps.sameConstructor(otherBlock, block)) {
                    return true;
                }
                TypeHead first = (TypeHead) otherBlock;
                TypeHead second = (TypeHead) block;
                HashMap hashMap = (HashMap) this.primary;
                // After identical constructors, the equality strategy in secondary is consulted,
                // then the optional mapping table in primary in both directions. With {A→B}, both
                // (A, B) and (B, A) are compatible, but (A, C) is not unless the strategy says so.
                if (((ConstructorEquality) this.secondary).areEqual(first, second)) {
                    return true;
                }
                if (hashMap != null) {
                    TypeHead mappedFirst = (TypeHead) hashMap.get(first);
                    TypeHead mappedSecond = (TypeHead) hashMap.get(second);
                    if (mappedFirst != null && mappedFirst.equals(second) || mappedSecond != null && mappedSecond.equals(first)) {
                        return true;
                    }
                }
                return false;
            }
            Failures.illegalArgument("Failed requirement.");
            return false;
        }
        Failures.illegalArgument("Failed requirement.");
        return false;
    }

    @Override
    public final void onSuccess(LoadedImage image) {
        ImagePainter painter;
        ImageStateFlow stateFlow = (ImageStateFlow) this.secondary;
        // A null image still emits a success state, with a null painter.
        if (image != null) {
            painter = ImageConversions.toPainter(image, ((LoadRequest) this.primary).context);
        } else {
            painter = null;
        }
        stateFlow.emit(new SuccessState(painter));
    }

    /**
     * Unwraps a simple type from a definitely-not-null wrapper to its original, then returns
     * whether a captured type comes back. A type with no simple form gives false.
     */
    @Override
    public final boolean isPinned(PlainTypeRef item) {
        PlainType destItem = TypeOps.asSimpleType(item);
        CaptureRef captured;
        if (destItem != null) {
            NonNullWrapper wrapper = TypeOps.asDefinitelyNotNull(destItem);
            if (wrapper != null) {
                PlainType original = wrapper.original;
                if (original != null) {
                    destItem = original;
                }
            }
            captured = TypeOps.asCapturedType(this, destItem);
        } else {
            captured = null;
        }
        return captured != null;
    }

    /**
     * Locking primary orders this store with other code that locks the same object. primary must
     * be non-null, because synchronizing on null throws NullPointerException.
     */
    public final void setDisposable(ResourceHandle newDisposable) {
        synchronized (this.primary) {
            this.secondary = newDisposable;
        }
    }

    /**
     * Delegates to RouteDatabase.insertItem with the Context from secondary; parentId moves to the
     * last argument there.
     */
    @Override
    public final long insertRoute(long parentId, String name, String type) {
        return ((RouteDatabase) this.primary).insertItem((Context) this.secondary, name, type, parentId);
    }

    @Override
    public final boolean isReadable(TypeRef block) {
        return block instanceof PlaceholderType;
    }

    /**
     * Each coordinate passes through Coords.format, and the contact string from secondary is
     * appended to the query as stored.
     */
    public final String buildReverseGeocodeUrl(double latitude, double longitude) {
        GeoFormat geoFormat = GeoFormats.DEFAULT;
        return "https://nominatim.openstreetmap.org/reverse?format=json&lat=" + Coords.format(latitude) + "&lon=" + Coords.format(longitude) + "&zoom=18&addressdetails=1&email=" + ((String) this.secondary);
    }

    @Override
    public final void flushItem(PlainTypeRef item) {
        TypeOps.verifyArguments(item);
    }

    /**
     * Calling this always fails with UnsupportedOperationException.
     */
    @Override
    public final TypeRegistry getRegistry() {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public final void onElevationData(ElevationStats info) {
        ElevationPanel panel = (ElevationPanel) this.primary;
        Context context = (Context) this.secondary;
        // Stat texts are written only when the data has elevation and the panel shows stats. Each
        // text view must already be set, and the first missing one ends the update through
        // throwUninitialized.
        if (info.hasElevation && panel.showStats) {
            TextView textView = panel.tvDist;
            if (textView != null) {
                DecimalFormat decimalFormat = Units.DECIMAL_FORMAT;
                ValueWithUnit distance = Units.distance(info.distance, false, null);
                UnitStyle normal = UnitStyle.NORMAL;
                textView.setText(distance.format(context, normal));
                TextView textView2 = panel.tvAltMinMax;
                if (textView2 != null) {
                    textView2.setText(Strings.concat(Units.altitude(info.minAltitude, null).format(context, normal), " / ", Units.altitude(info.maxAltitude, null).format(context, normal)));
                    TextView textView3 = panel.tvGainLoss;
                    if (textView3 != null) {
                        // Gain and loss each get an arrow character before the formatted altitude,
                        // with a space between the two parts.
                        textView3.setText(Strings.concat("\u2197", Units.altitude(info.gain, null).format(context, normal), " ", "\u2198", Units.altitude(info.loss, null).format(context, normal)));
                    } else {
                        KotlinChecks.throwUninitialized("tvGainLoss");
                        throw null;
                    }
                } else {
                    KotlinChecks.throwUninitialized("tvAltMinMax");
                    throw null;
                }
            } else {
                KotlinChecks.throwUninitialized("tvDist");
                throw null;
            }
        }
        // The elevation view is redrawn in every case, including data without elevation, and it
        // must be set as well.
        View elevView = panel.elevView;
        if (elevView != null) {
            elevView.invalidate();
        } else {
            KotlinChecks.throwUninitialized("elevView");
            throw null;
        }
    }

    @Override
    public final int sizeOf(TypeRef block) {
        return TypeOps.argumentsCount(block);
    }

    @Override
    public final boolean isSealed(ArgumentRef slot) {
        return TypeOps.isStarProjection(slot);
    }

    /**
     * Answers from the runtime class alone: only CaptureTypeImpl instances count.
     */
    @Override
    public final boolean containsKey(CaptureRef key) {
        return key instanceof CaptureTypeImpl;
    }

    @Override
    public final BoundedType lookupTarget(TypeRef block) {
        return TypeOps.asFlexibleType(block);
    }

    @Override
    public final boolean isPresent(PlainTypeRef item) {
        return TypeOps.isStub(item);
    }

    @Override
    public final TypeHead findWidget(TypeRef composite) {
        // Takes the constructor of the simple form, or of the lower view from findEntryFor when
        // there is no simple form.
        PlainType currentItem = TypeOps.asSimpleType(composite);
        return TypeOps.typeConstructor(currentItem != null ? currentItem : findEntryFor(composite));
    }

    @Override
    public final int countOf(ArgumentListRef argumentSequence) {
        // Plain type references report their argument count through TypeOps, and ArgumentList
        // instances report their size. Any other kind throws through ErrorHelper with its class in
        // the message.
        if (argumentSequence instanceof PlainTypeRef) {
            return TypeOps.argumentsCount((TypeRef) argumentSequence);
        }
        if (argumentSequence instanceof ArgumentList) {
            return ((ArgumentList) argumentSequence).size();
        }
        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(argumentSequence);
        Class sequenceClass = argumentSequence.getClass();
        ErrorHelper.throwWithClass(ReflectionSupport.factory.kotlinClass(sequenceClass), builder);
        return 0;
    }

    @Override
    public final void onValueChanged(Object value, boolean fromTouchScreen) {
        // The value must be a Number; it is stored as a float before the object in secondary is
        // refreshed, so the refresh sees the new value.
        float rawValueInRange = ((Number) value).floatValue();
        ((FloatValueHolder) (ValueHolder) this.primary).setValue(rawValueInRange);
        ((Refreshable) this.secondary).refresh();
    }

    @Override
    public final void stampBlock(TypeRef block) {
        TypeOps.asFlexibleType(block);
    }

    @Override
    public final boolean isFull(ConstructorRef block) {
        return TypeOps.isIntegerLiteral(block);
    }

    @Override
    public final boolean isAttached(ConstructorRef block) {
        return TypeOps.isIntersection(block);
    }

    @Override
    public final PlainType getSlotKey(PlainTypeRef item) {
        return TypeOps.originalIfNotNull(item);
    }

    @Override
    public final CaptureMode openSession(CaptureRef ownerKey) {
        return TypeOps.captureMode(ownerKey);
    }

    @Override
    public final PlainType getEntryKey(TypeRef composite) {
        return TypeOps.asSimpleType(composite);
    }

    @Override
    public final VarianceKind lookupCursor(ParameterRef slot) {
        // Converts the parameter's own variance through VarianceMapper instead of asking TypeOps.
        return VarianceMapper.convert(slot.variance());
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final boolean isEmptyBlock(ConstructorRef block) {
        return TypeOps.isClassConstructor(block);
    }

    @Override
    public final ArgumentRef readHeader(CaptureHeadRef composite) {
        return TypeOps.projection(composite);
    }

    @Override
    public final boolean isPrimary(CaptureRef composite) {
        return TypeOps.isNotNullProjection(composite);
    }

    @Override
    public final boolean hasEntries(ConstructorRef block) {
        return TypeOps.isAnyConstructor(block);
    }

    @Override
    public final Long findRouteIdByName(String fpName) {
        return ((RouteDatabase) this.primary).findIdByName(fpName);
    }

    @Override
    public final boolean isRemovable(PlainTypeRef item) {
        // True for a type whose constructor is the Nothing constructor and which is not nullable,
        // so a nullable Nothing gives false.
        return TypeOps.isNothingConstructor(findWidget(item)) &&
                !TypeOps.isNullable(item);
    }

    @Override
    public final boolean isAvailable(ConstructorRef block) {
        return TypeOps.isNothingConstructor(block);
    }

    @Override
    public final boolean isActive(PlainTypeRef item) {
        return TypeOps.isAnyConstructor(TypeOps.typeConstructor(item));
    }

    @Override
    public final ArgumentRef openSlot(ArgumentListRef argumentSequence, int argIndex) {
        // Unlike findSlotFor, argIndex is passed on without a range check. Sequences that are
        // neither rigid types nor ArgumentList instances throw through ErrorHelper.
        if (argumentSequence instanceof RigidTypeRef) {
            return TypeOps.argumentAt(
                    (TypeRef) argumentSequence,
                    argIndex);
        }
        if (argumentSequence instanceof ArgumentList) {
            return (ArgumentRef) ((ArgumentList) argumentSequence).get(argIndex);
        }
        StringBuilder builder = new StringBuilder("unknown type argument list type: ").append(argumentSequence);
        Class sequenceClass = argumentSequence.getClass();
        ErrorHelper.throwWithClass(ReflectionSupport.factory.kotlinClass(sequenceClass), builder);
        return null;
    }

    @Override
    public final boolean isExpired(ResolvedType semType) {
        // True when the lower and upper views of the type differ in nullability; a non-flexible
        // type gives the same simple type on both sides.
        return TypeOps.isMarkedNullable(findEntryFor(semType)) !=
                TypeOps.isMarkedNullable(resolveBlockKey(semType));
    }

    @Override
    public final boolean isTrackable(ConstructorRef block) {
        return TypeOps.isFinalClassConstructor(block);
    }

    @Override
    public final ArgumentRef findSlotFor(PlainTypeRef item, int offset) {
        // Example: for an item with 2 arguments, offsets 0 and 1 return arguments, while -1 or 2
        // return null instead of failing.
        if (offset >= 0 && offset < TypeOps.argumentsCount(item)) {
            return TypeOps.argumentAt(item, offset);
        }
        return null;
    }

    @Override
    public final ArgumentRef findBlockFor(TypeRef block, int offset) {
        return TypeOps.argumentAt(block, offset);
    }

    /**
     * The parameter order is reversed against the field order: the first argument goes to
     * secondary, as of() relies on.
     */
    public RouteGeoHelper(Object second, Object first) {
        secondary = second;
        primary = first;
    }

    public RouteGeoHelper(Object first, Object second, boolean flag) {
        primary = first;
        secondary = second;
    }

    /**
     * Keeps the name in secondary and the codec in primary.
     */
    public RouteGeoHelper(String name, ValueCodec codec, CodecOptions options) {
        this.secondary = name;
        this.primary = codec;
    }

    /**
     * Sets up the compatibility role used by isCompatibleWith; the mapping table may be null,
     * which that method checks.
     */
    public RouteGeoHelper(HashMap mappedConstructors, ConstructorEquality equality) {
        this.primary = mappedConstructors;
        this.secondary = equality;
    }

    /**
     * Sets up the reverse lookup role with a fresh HttpHelper and a contact string built from the
     * app_name resource, which buildReverseGeocodeUrl appends to every URL.
     */
    public RouteGeoHelper(Context context) {
        primary = new HttpHelper();
        secondary = new StringBuilder(context.getString(R.string.app_name)).append("@maps.example").toString();
    }

    /**
     * Leaves secondary null.
     */
    public RouteGeoHelper(Object value) {
        primary = value;
    }

    /**
     * Both fields start null. In the position table role, ensureSize creates the array on first
     * use, and the shift methods do nothing before that.
     */
    public RouteGeoHelper() {
    }

    /**
     * Erasure means the cast to T is not checked at runtime, so the given throwable is thrown as
     * is. The RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
