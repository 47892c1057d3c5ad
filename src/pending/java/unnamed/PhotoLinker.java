/*
 * Bundles many unrelated services into one object: kind is fixed by each constructor and decides
 * what the untyped slots first and second hold. Each method casts the slots to the types its kind
 * set up, so calling it on an instance of another kind fails at the cast. The jobs include a
 * singleton settings lookup built once by getInstance, a cross-process file lock from
 * tryAcquireLock paired with release, and a route request builder that caches parsed results by
 * url. Others are type-erasure helpers that recurse through upper bounds, SQL argument binding and
 * preference queries, an action-mode callback for the cached maps list, and line simplification.
 * Several kinds pair a constructor with a couple of methods, such as kind 19 (addField then
 * toString) or kind 26 (isViewVisible and findOneVisibleChild sharing one reusable state). The
 * static fields instance and lastTime are the only state shared between instances.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.work.impl.WorkDatabase_Impl;

import com.miberen.mapapp.CacheCoverageActivity;
import com.miberen.mapapp.CachedMapDetailsActivity;
import com.miberen.mapapp.CachedMapsListActivity;
import com.miberen.mapapp.ui.ElevationProfileView;
import com.miberen.northamerica.free.R;
import com.miberen.routing.MediatorRoute;
import com.miberen.routing.MediatorRouteResult;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Multi-purpose holder; {@code kind} selects which role the two value slots play.
 */
public final class PhotoLinker implements ActionModeListener, WaypointFolderStore, ElevationProfileListener,
        AsyncLoader, DeferredApply, TaskResultListener, RoutingService, SqlQuery, CloseListener,
        ValueChangeListener, ClassDataFinder {
    /**
     * The singleton built by getInstance under the class lock; null until the first call.
     */
    public static PhotoLinker instance;
    public static long lastTime;
    /**
     * Set once in every constructor; the constructors without a kind parameter fix their own
     * value, for example 3 for the url table or 26 for the bounds checks.
     */
    public final byte kind;
    public Object first;
    public Object second;

    /**
     * Prepares the slots for kinds 2, 16, 17 and 18. Kind 10 leaves both slots null, as the
     * default branch does for any other kind, including 0, the form getInstance uses without the
     * permission, for which getGservicesValue then returns null.
     */
    public PhotoLinker(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                first = new Rect();
                second = new Rect();
                return;
            case 10:
                return;
            case 16:
                {
                    // grid letters without I and O
                    Map map = new Hashtable<>();
                    // First maps keys 1 to 24 to the 24 letters; second maps keys 1 to 20 to the
                    // first 20 of them and key 0 to the same letter as key 20.
                    first = map;
                    Map map1 = new Hashtable<>();
                    second = map1;
                    map.put(1, "A");
                    map.put(2, "B");
                    map.put(3, "C");
                    map.put(4, "D");
                    map.put(5, "E");
                    map.put(6, "F");
                    map.put(7, "G");
                    map.put(8, "H");
                    map.put(9, "J");
                    map.put(10, "K");
                    map.put(11, "L");
                    map.put(12, "M");
                    map.put(13, "N");
                    map.put(14, "P");
                    map.put(15, "Q");
                    map.put(16, "R");
                    map.put(17, "S");
                    map.put(18, "T");
                    map.put(19, "U");
                    map.put(20, "V");
                    map.put(21, "W");
                    map.put(22, "X");
                    map.put(23, "Y");
                    map.put(24, "Z");
                    map1.put(0, "V");
                    map1.put(1, "A");
                    map1.put(2, "B");
                    map1.put(3, "C");
                    map1.put(4, "D");
                    map1.put(5, "E");
                    map1.put(6, "F");
                    map1.put(7, "G");
                    map1.put(8, "H");
                    map1.put(9, "J");
                    map1.put(10, "K");
                    map1.put(11, "L");
                    map1.put(12, "M");
                    map1.put(13, "N");
                    map1.put(14, "P");
                    map1.put(15, "Q");
                    map1.put(16, "R");
                    map1.put(17, "S");
                    map1.put(18, "T");
                    map1.put(19, "U");
                    map1.put(20, "V");
                    return;
                }
            case 17:
                {
                    first = new RouteCacheHolder((byte) 21);
                    // Five profiles in the order walking, hiking, bike, mountain bike, car.
                    // getProfiles returns this list as is, while calculateRoute names a profile by
                    // its type's ordinal, so there the enum order matters, not this list's order.
                    RouteProfile[] profiles = new RouteProfile[5];
                    profiles[0] = new RouteProfile(RouteProfileType.FootWalking, "foot");
                    profiles[0].setIconRes(R.drawable.ic_bt_routetype_walk);
                    profiles[1] = new RouteProfile(RouteProfileType.FootHiking, "hike");
                    profiles[1].setIconRes(R.drawable.ic_bt_routetype_hike);
                    profiles[2] = new RouteProfile(RouteProfileType.CyclingRegular, "bike");
                    profiles[2].setIconRes(R.drawable.ic_bt_routetype_bike_state);
                    profiles[3] = new RouteProfile(RouteProfileType.CyclingMountain, "mtb");
                    profiles[3].setIconRes(R.drawable.ic_bt_routetype_bike_mtb_state);
                    profiles[4] = new RouteProfile(RouteProfileType.DrivingCar, "car");
                    profiles[4].setIconRes(R.drawable.ic_bt_routetype_car_state);
                    second = ArrayHelper.listOf(profiles);
                    return;
                }
            case 18:
                first = new ValueBox();
                second = new ValueBox();
                return;
            default:
                first = null;
                second = null;
                return;
        }
    }

    /**
     * Parses the reply with Gson and converts each route against the requested points and profile;
     * a reply with success false becomes an error result with a fixed message. Any exception
     * becomes an error result instead of being thrown, including the NullPointerException when
     * fromJson returns null for an empty body or when routes is null.
     */
    public static RouteResult parseRouteResult(String json, List points, RouteProfile profile) {
        try {
            MediatorRouteResult result = new Gson().fromJson(json, MediatorRouteResult.class);
            if (!result.getSuccess()) {
                return new RouteResult("Route request was not successful");
            }
            RouteResult routeResult = new RouteResult();
            Iterator<MediatorRoute> iterator = result.getRoutes().iterator();
            while (iterator.hasNext()) {
                MediatorRoute route = iterator.next();
                routeResult.routes.add(SharedUtils.toRoute(route, points, profile));
            }
            return routeResult;
        } catch (Exception e) {
            return new RouteResult(AppUtils.describe("", e));
        }
    }

    /**
     * Builds the singleton on the first call under the class lock, so concurrent first calls still
     * create one instance, and the context of that first call settles its form. When
     * checkPermission returns 0, the context constructor keeps the context and registers a content
     * observer. Otherwise kind 0 holds no context, and every lookup returns null.
     */
    public static PhotoLinker getInstance(Context context) {
        PhotoLinker loader;
        synchronized (PhotoLinker.class) {
            loader = instance;
            if (loader == null) {
                if (CommonUtils.checkPermission(context, "com.google.android.providers.gsf.permission.READ_GSERVICES") == 0) {
                    loader = new PhotoLinker(context, (byte) 0);
                } else {
                    loader = new PhotoLinker((byte) 0);
                }
                instance = loader;
            }
        }
        return loader;
    }

    /**
     * channel.lock blocks until the exclusive lock on the lock file in the files directory is
     * held, then kind 6 is returned with the channel in first and the lock in second; the holder
     * must call release. On an IOException, an Error, or an OverlappingFileLockException (this
     * process already holds a lock on the file), it frees what it got and returns null, so the
     * caller goes on without the lock.
     */
    public static PhotoLinker tryAcquireLock(Context context) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(file, "rw").getChannel();
            lock = channel.lock();
            return new PhotoLinker(channel, lock, (byte) 6);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) {}
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {}
            }
            return null;
        }
    }

    // rotates printable ASCII characters by 47
    public static char[] decodeChars(String s) {
        // Maps every char from 33 to 126 onto that same range by subtracting 47, or adding 47 when
        // the difference would fall below 33, and copies all other chars unchanged. The mapping is
        // its own inverse: code 80 gives 33, and 33 gives 80 again.
        int length = s.length();
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            char ch = s.charAt(i);
            if ('!' <= ch && ch < '\u007f') {
                int shifted = ch - 47;
                if (shifted < 33) {
                    shifted = ch + 47;
                }
                chars[i] = (char) shifted;
            } else {
                chars[i] = ch;
            }
        }
        return chars;
    }

    /**
     * Kind 25: a default type in the attributes wins once its arguments are replaced with star
     * projections; without one, or if that replacement gives null, the error type from the lazy
     * value in first is returned.
     */
    public final ResolvedType getDefaultType(ErasureAttributes attributes) {
        BasicType defaultType = attributes.defaultType;
        if (defaultType != null) {
            ResolvedType replaced = TypeHelpers.replaceArgumentsWithStars(defaultType);
            if (replaced != null) {
                return replaced;
            }
        }
        return (FallbackErrorType) ((LazyValue) first).getValue();
    }

    /**
     * Goes through the memoized function built by the kind-25 constructor; ErasureKey pairs the
     * parameter with the attributes, so one parameter under different attributes is looked up as a
     * separate entry.
     */
    public final TypeRef getErasedUpperBound(TypeParameterRef parameter, ErasureAttributes attributes) {
        return (TypeRef) ((MemoizedFunction) this.second).invoke(new ErasureKey(parameter, attributes));
    }

    /**
     * Kind 21: reads long_value for the key and returns null both when no row matches and when the
     * column is NULL, so callers cannot tell these apart. The cursor is closed and the query
     * released in the finally, even when reading throws.
     */
    public final Long getLongValue(String key) {
        RoomDb db = (WorkDatabase_Impl) this.first;
        BoundQuery query = BoundQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?");
        query.bindString(1, key);
        db.assertNotSuspendingTransaction();
        Long value = null;
        Cursor cursor = db.query(query, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : value;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Kind 13: the store from the lazy holder created in the constructor.
     */
    public final DataStoreRef getStore() {
        return (DataStoreRef) ((LazyHolder) second).getValue();
    }

    /**
     * Changes only name and parentId of the waypoints row with this _id; an id with no row updates
     * nothing and reports nothing.
     */
    @Override
    public final void renameAndMove(long id, long parentId, String name) {
        SQLiteDatabase db = ((WaypointDatabase) this.second).db;
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("parentId", Long.valueOf(parentId));
        db.update("waypoints", values, "_id=?", new String[]{String.valueOf(id)});
    }

    /**
     * Kind 24: looks the name up as a string resource in the package held in second. getIdentifier
     * returns 0 for an unknown name, and that becomes null here rather than the NotFoundException
     * getString would throw.
     */
    public final String getStringResource(String name) {
        String packageName = (String) this.second;
        Resources resources = (Resources) this.first;
        int identifier = resources.getIdentifier(name, "string", packageName);
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }

    /**
     * Indexes 0 to 5 return the decoded base from first plus the decoded path, so the empty entry
     * at 4 gives just the base; 6 to 12 return the decoded path alone. An index outside the table
     * logs a warning and returns null.
     */
    public final String getUrl(int index) {
        HashMap urls = (HashMap) this.second;
        int size = urls.size();
        if (index >= 0 && index < size) {
            StringBuilder builder = new StringBuilder();
            String path = (String) urls.get(index);
            if (path != null) {
                // the first entries are relative to the base url
                if (index <= 5) {
                    return builder.append(decodeChars((String) first)).append(decodeChars(path)).toString();
                }
                builder.append(decodeChars(path));
            }
            return builder.toString();
        }
        LogHelper.warn("Invalid atl url");
        return null;
    }

    /**
     * Kind 21: the insert runs inside a transaction. setTransactionSuccessful is reached only if
     * insert returns normally, and endTransaction in the finally commits then, or rolls back after
     * an exception.
     */
    public final void insertPreference(PreferenceEntry entry) {
        RoomDb db = (WorkDatabase_Impl) this.first;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            ((EntityInsertAdapter) second).insert(entry);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Kind 26: loads the parent bounds and the view's bounds into the shared state with a fixed
     * flag set, then asks whether they match. The state is overwritten on every call, so calls on
     * one instance must not overlap.
     */
    public final boolean isViewVisible(View view) {
        BoundsState state = (BoundsState) this.second;
        BoundsCallback callback = (BoundsCallback) this.first;
        int parentStart = callback.getParentStart();
        int parentEnd = callback.getParentEnd();
        int childStart = callback.getChildStart(view);
        int childEnd = callback.getChildEnd(view);
        state.parentStart = parentStart;
        state.parentEnd = parentEnd;
        state.childStart = childStart;
        state.childEnd = childEnd;
        state.flags = 24579;
        return state.matches();
    }

    /**
     * Kind 6 from tryAcquireLock: the lock is released before its channel is closed, and an
     * IOException is logged rather than thrown.
     */
    public final void release() {
        try {
            ((FileLock) second).release();
            ((FileChannel) first).close();
            return;
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
            return;
        }
    }

    // Douglas-Peucker simplification after dropping points closer than the tolerance
    public final ArrayList simplify(float tolerance, List points) {
        // A null list gives a new empty list, and fewer than two points come back as they were.
        // Otherwise a distance pass against the last kept point runs before Douglas-Peucker on the
        // survivors, and the last input point is always kept. Example with tolerance 0.5:
        // (0,0),(0.1,0),(1,1),(2,0) loses (0.1,0) in the first pass and keeps the other three.
        if (points == null) {
            return new ArrayList<>();
        }
        if (points.size() < 2) {
            return (ArrayList) points;
        }
        int size = points.size();
        float toleranceSquared = tolerance * tolerance;
        ArrayList reduced = new ArrayList<>(size);
        int i = 0;
        // Fills the list with the placeholder GeoPoint in second so set can write any index below
        // size; only the first count entries are later read.
        for (int j = 0; j < size; j++) {
            reduced.add((GeoPoint) second);
        }
        int[] marks = new int[size];
        ArrayList result = new ArrayList<>();
        for (int j = 0; j < size; j++) {
            marks[j] = 0;
        }
        reduced.set(0, points.get(0));
        int lastKept = 0;
        int current = 1;
        int count = 1;
        // A point is kept only when its squared distance to the last kept point is at least
        // tolerance squared, so close runs collapse onto their first point.
        while (current < size) {
            if (((PointMath) first).distanceSquared(points.get(current), points.get(lastKept)) < toleranceSquared) {
                current++;
                continue;
            }
            reduced.set(count, points.get(current));
            lastKept = current;
            current++;
            count++;
        }
        int lastIndex = size - 1;
        // Appends the last input point if the pass dropped it, so the result always ends where the
        // input ends.
        if (lastKept < lastIndex) {
            reduced.set(count, points.get(lastIndex));
            count++;
        }
        // Both ends are marked before the recursion, which only adds marks between them.
        int end = count - 1;
        marks[end] = 1;
        marks[0] = 1;
        simplifySegment(tolerance, reduced, 0, end, marks);
        for (; i < count; i++) {
            if (marks[i] == 1) {
                result.add(reduced.get(i));
            }
        }
        return result;
    }

    /**
     * Douglas-Peucker step on start..end: finds the interior point with the largest squared
     * distance to the segment and, if that exceeds tolerance squared, marks it and recurses on
     * both halves. With end at most start + 1 there is no interior point and nothing happens.
     */
    public final void simplifySegment(float tolerance, ArrayList points, int start, int end, int[] marks) {
        PointMath math = (PointMath) this.first;
        int index = start + 1;
        if (end > index) {
            Object segment = math.subtract(points.get(end), points.get(start));
            double segmentLengthSquared = math.dot(segment, segment);
            int farthest = start;
            double maxDistance = 0.0;
            for (; index < end; index++) {
                double projection = math.dot(math.subtract(points.get(index), points.get(start)), segment);
                double distance;
                // The dot product places the point along the segment: at or below 0 the nearest
                // point is start, at or above segmentLengthSquared it is end, and in between the
                // foot lies at that fraction of the segment. Example: start (0,0), end (2,0),
                // point (1,1) give 2 of 4, foot (1,0), squared distance 1.
                if (projection <= 0.0) {
                    distance = math.distanceSquared(points.get(index), points.get(start));
                } else if (segmentLengthSquared <= projection) {
                    distance = math.distanceSquared(points.get(index), points.get(end));
                } else {
                    Object foot = math.subtract(points.get(start), math.scale(segment, -(projection / segmentLengthSquared)));
                    distance = math.distanceSquared(points.get(index), foot);
                }
                // Only a strictly larger distance replaces the farthest point, so the first of
                // equal points is chosen.
                if (!(distance <= maxDistance)) {
                    farthest = index;
                    maxDistance = distance;
                }
            }
            if (maxDistance > tolerance * tolerance) {
                marks[farthest] = 1;
                simplifySegment(tolerance, points, start, farthest, marks);
                simplifySegment(tolerance, points, farthest, end, marks);
            }
        }
    }

    /**
     * For each upper bound that is a class type, an argument is kept only if present, its
     * parameter is not in the visited set, and the substitutor maps its type; otherwise it becomes
     * a star projection. For example, Comparable<T> with no mapping for T becomes Comparable<*>,
     * and the rebuilt type is then substituted in out position. A bound whose declaration is a
     * type parameter yields the default type when already visited, else its own bounds are
     * processed recursively. Bounds with any other declaration are skipped, and an empty outcome
     * returns the shared EMPTY set.
     */
    public final TypeSetBuilder substituteErasedUpperBounds(SubstitutorRef substitutor, List upperBounds, ErasureAttributes attributes) {
        TypeSetBuilder result = new TypeSetBuilder();
        Iterator iterator = upperBounds.iterator();
        while (iterator.hasNext()) {
            TypeRef upperBound = (TypeRef) iterator.next();
            ClassifierRef declaration = upperBound.getConstructor().getDeclaration();
            if (declaration instanceof ClassDescriptorRef) {
                Set visited = attributes.visitedTypeParameters;
                ResolvedType unwrapped = upperBound.unwrap();
                ResolvedType replaced;
                // A flexible type gets the same replacement on its lower and its upper bound
                // separately, and the two are then joined again; a bound whose constructor has no
                // parameters or no declaration is left as it is.
                if (unwrapped instanceof FlexibleTypeRef) {
                    FlexibleTypeRef flexible = (FlexibleTypeRef) unwrapped;
                    BasicType lower = flexible.lowerBound;
                    if (!lower.getConstructor().getParameters().isEmpty() && lower.getConstructor().getDeclaration() != null) {
                        Iterable parameters = lower.getConstructor().getParameters();
                        ArrayList arguments = new ArrayList<>(IterableHelper.collectionSizeOrDefault(parameters, 10));
                        for (TypeParameterRef parameter : (Iterable<TypeParameterRef>) parameters) {
                            List upperArguments = upperBound.getArguments();
                            TypeProjectionRef projection = (TypeProjectionRef) CollectionHelper.getOrNull(parameter.getIndex(), upperArguments);
                            boolean isVisited = visited != null && visited.contains(parameter);
                            if (projection == null || isVisited || substitutor.getSubstitution().get(projection.getType()) == null) {
                                projection = new StarProjectionRef(parameter);
                            }
                            arguments.add(projection);
                        }
                        lower = TypeArgHelpers.replaceArguments(lower, arguments, null, 2);
                    }
                    BasicType upper = flexible.upperBound;
                    if (!upper.getConstructor().getParameters().isEmpty() && upper.getConstructor().getDeclaration() != null) {
                        Iterable parameters = upper.getConstructor().getParameters();
                        ArrayList arguments = new ArrayList<>(IterableHelper.collectionSizeOrDefault(parameters, 10));
                        for (TypeParameterRef parameter : (Iterable<TypeParameterRef>) parameters) {
                            List upperArguments = upperBound.getArguments();
                            TypeProjectionRef projection = (TypeProjectionRef) CollectionHelper.getOrNull(parameter.getIndex(), upperArguments);
                            boolean isVisited = visited != null && visited.contains(parameter);
                            if (projection == null || isVisited || substitutor.getSubstitution().get(projection.getType()) == null) {
                                projection = new StarProjectionRef(parameter);
                            }
                            arguments.add(projection);
                        }
                        upper = TypeArgHelpers.replaceArguments(upper, arguments, null, 2);
                    }
                    replaced = CommonUtils.flexibleType(lower, upper);
                } else {
                    // Any unwrapped form that is neither flexible nor basic ends in
                    // noBranchMatched.
                    if (!(unwrapped instanceof BasicType)) {
                        WhenErrors.noBranchMatched();
                        return null;
                    }
                    BasicType basic = (BasicType) unwrapped;
                    if (!basic.getConstructor().getParameters().isEmpty() && basic.getConstructor().getDeclaration() != null) {
                        Iterable parameters = basic.getConstructor().getParameters();
                        ArrayList arguments = new ArrayList<>(IterableHelper.collectionSizeOrDefault(parameters, 10));
                        for (TypeParameterRef parameter : (Iterable<TypeParameterRef>) parameters) {
                            List upperArguments = upperBound.getArguments();
                            TypeProjectionRef projection = (TypeProjectionRef) CollectionHelper.getOrNull(parameter.getIndex(), upperArguments);
                            boolean isVisited = visited != null && visited.contains(parameter);
                            if (projection == null || isVisited || substitutor.getSubstitution().get(projection.getType()) == null) {
                                projection = new StarProjectionRef(parameter);
                            }
                            arguments.add(projection);
                        }
                        replaced = TypeArgHelpers.replaceArguments(basic, arguments, null, 2);
                    } else {
                        replaced = basic;
                    }
                }
                // The enhancement of the original unwrapped type is carried onto the rebuilt one
                // before substitution.
                result.add(substitutor.safeSubstitute(TypeOps.inheritEnhancement(replaced, unwrapped), VarianceKind.OUT_VARIANCE));
            } else if (declaration instanceof TypeParameterRef) {
                Set visited = attributes.visitedTypeParameters;
                if (visited != null && visited.contains(declaration)) {
                    result.add(getDefaultType(attributes));
                } else {
                    List bounds = ((TypeParameterRef) declaration).getUpperBounds();
                    result.addAll(substituteErasedUpperBounds(substitutor, bounds, attributes));
                }
            }
        }
        // The backing map is built before its size decides between this result and EMPTY.
        BackingMap backing = result.backing;
        backing.build();
        if (backing.size > 0) {
            return result;
        }
        return TypeSetBuilder.EMPTY;
    }

    /**
     * Kind 29: under the flag's lock the constructor is loaded anew on each call while the flag is
     * false. A ClassNotFoundException sets the flag, after which every call returns null without
     * trying again, and other loading failures become a RuntimeException. newInstance runs outside
     * the lock and wraps its failures in an IllegalStateException.
     */
    public final Extractor createInstance(Object... args) {
        AtomicBoolean unavailable = (AtomicBoolean) this.second;
        Constructor constructor = null;
        synchronized (unavailable) {
            if (!unavailable.get()) {
                try {
                    constructor = ((ExtensionConstructorLoader) first).loadConstructor();
                } catch (ClassNotFoundException e) {
                    unavailable.set(true);
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            return (Extractor) constructor.newInstance(args);
        } catch (Exception e) {
            throw new IllegalStateException("Unexpected error creating extractor", e);
        }
    }

    /**
     * Returns null when no context was stored, as for kind 0 built without the permission. A
     * SecurityException on the first call leads to exactly one retry with the calling identity
     * cleared, and the identity is restored in the finally whatever the retry does. A failed
     * retry, an IllegalStateException or a NullPointerException is logged and turns into null.
     */
    public final String getGservicesValue(String key) {
        if ((Context) first == null) {
            return null;
        }
        try {
            ProviderCall call = new ProviderCall(this, key, (byte) 18);
            Object value;
            try {
                value = call.call();
            } catch (SecurityException e) {
                // retry with the app's own identity
                long identity = Binder.clearCallingIdentity();
                try {
                    value = call.call();
                } finally {
                    Binder.restoreCallingIdentity(identity);
                }
            }
            return (String) value;
        } catch (IllegalStateException | SecurityException | NullPointerException e) {
            Log.e("GservicesLoader", "Unable to read GServices for: ".concat(String.valueOf(key)), e);
            return null;
        }
    }

    /**
     * Routes need no preparation before calculateRoute for this service.
     */
    @Override
    public final void prepareRoute(Context context, RouteProfile profile, List points) {
    }

    /**
     * Applies the value in second through the applier in first and returns its result.
     */
    @Override
    public final ApplyResult apply() {
        return ((ValueApplier) first).applyTo(second);
    }

    /**
     * Kind 17: fewer than two points return an error without any request. Otherwise the url is
     * built from the decoded base, the points and every option, served from the cache in first
     * when that exact url was answered before, else fetched and parsed. Only successful results
     * are cached, so failures are tried again next time; since language and all flags are in the
     * url, changing any of them misses the cache.
     */
    @Override
    public final RouteResult calculateRoute(Context context, RouteProfile profile, List points, int alternatives,
            boolean instructions, boolean surfaceDetails, boolean roadClasses) {
        RouteCacheHolder cacheHolder = (RouteCacheHolder) this.first;
        if (points.size() < 2) {
            return new RouteResult("At least 2 points must be given!");
        }
        String baseUrl = StringCodec.decode("GhsbAhxVXUAdHRobFxxBExsDHQgGAUEMHQJAEx0CXQkKBgwHIAAaBgpQHgABPg4bAVI=", "root");
        StringBuilder builder = new StringBuilder(baseUrl);
        StringBuilder coordinates = new StringBuilder();
        Iterator iterator = points.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            int next = index + 1;
            GeoPoint point = (GeoPoint) iterator.next();
            coordinates.append(CoordFormat.format(point.getLatitude()));
            coordinates.append(",");
            coordinates.append(CoordFormat.format(point.getLongitude()));
            // A separator follows every point but the last, so two points give lat1,lon1;lat2,lon2
            // with latitude first.
            if (index < points.size() - 1) {
                coordinates.append(";");
            }
            index = next;
        }
        builder.append(coordinates.toString());
        // The profile name follows the type's ordinal 0 to 4; any other ordinal ends in
        // noBranchMatched.
        int ordinal = profile.type.ordinal();
        String profileName;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            WhenErrors.noBranchMatched();
                            return null;
                        }
                        profileName = "DrivingCar";
                    } else {
                        profileName = "CyclingMountain";
                    }
                } else {
                    profileName = "CyclingRegular";
                }
            } else {
                profileName = "FootHiking";
            }
        } else {
            profileName = "FootWalking";
        }
        builder.append("&profile=".concat(profileName));
        builder.append("&instructions=" + instructions);
        builder.append("&lang=" + Locale.getDefault().getLanguage());
        builder.append("&alternatives=" + alternatives);
        builder.append("&provider=all");
        if (surfaceDetails) {
            builder.append("&surfaceDetails=true");
        }
        if (roadClasses) {
            builder.append("&roadClasses=true");
        }
        String url = builder.toString();
        "mediator request: ".concat(url);
        RouteResult cached = (RouteResult) ((SimpleCache) cacheHolder.cache).get(url);
        if (cached != null) {
            return cached;
        }
        try {
            FetchResult fetchResult = HttpFetcher.fetch(new HttpFetcher(), url, 0, 14);
            String body = fetchResult.body;
            if (body != null) {
                RouteResult routeResult = parseRouteResult(body, points, profile);
                if (routeResult.success) {
                    ((SimpleCache) cacheHolder.cache).put(url, routeResult);
                }
                return routeResult;
            }
            // No body: the fetch error's message is used when there is one, else the generic error
            // string.
            Throwable error = fetchResult.error;
            String message;
            if (error == null || (message = error.getMessage()) == null) {
                message = context.getString(R.string.error_occurred);
            }
            return new RouteResult(message);
        } catch (Exception e) {
            String message = AppUtils.getErrorMessage(e, context);
            return new RouteResult(message);
        }
    }

    /**
     * At most three alternative routes are offered; calculateRoute itself passes alternatives into
     * the url as given.
     */
    @Override
    public final int getMaxAlternatives() {
        return 3;
    }

    @Override
    public final void cancel() {}

    /**
     * Every route feature is reported as supported.
     */
    @Override
    public final boolean supports(RouteFeature feature) {
        return true;
    }

    /**
     * An OK result is handed to the target in second by a block launched on the main dispatcher;
     * any other status shows a short toast with the result's message, or the generic error text
     * when there is none.
     */
    @Override
    public final void onTaskResult(TaskResult result) {
        HostFragment fragment = (HostFragment) this.first;
        if (result.status == TaskStatus.OK) {
            CoroutineLauncher.launch(AppHelpers.createScope(MainDispatcherHolder.MAIN), null, null,
                    new SuspendBlock(fragment, (ResultTarget) this.second, result, null, (byte) 7), 3);
            return;
        }
        Context context = fragment.getContext();
        String message = result.message;
        if (message == null) {
            message = fragment.getString(R.string.error_occurred);
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Acts on the snapshot in first, mostly its first id. Before each use of bulkMan,
     * LateInit.uninitialized reports the unset property and throw null stops the branch. Cases
     * that break rather than return, which are 4 and 5 without a layer, reach the final return
     * true, so every known id consumes the click.
     */
    @Override
    public final boolean onActionItemClicked(ActionModeHandle mode, MenuItem item) {
        CachedMapsListActivity activity = (CachedMapsListActivity) this.second;
        long[] ids = (long[]) first;
        if (ids.length != 0) {
            int itemId = item.getItemId();
            switch (itemId) {
                case 1:
                    {
                        long id = LongArrayHelper.first(ids);
                        BulkDownloadManager bulkMan = activity.bulkMan;
                        if (bulkMan == null) {
                            LateInit.uninitialized("bulkMan");
                            throw null;
                        }
                        // Deletion waits for the dialog only when cached data exists; the checkbox
                        // starts checked and the id travels in the nested bundle.
                        if (bulkMan.hasCachedData(id)) {
                            // ask whether the cached tiles should be removed as well
                            ConfirmDialogFragment dialog = new ConfirmDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("msg", activity.getString(R.string.dlg_delete_confirm_msg));
                            bundle.putString("bt.pos.txt", activity.getString(R.string.delete));
                            bundle.putString("cb.text", activity.getString(R.string.delete_cached_data));
                            bundle.putBoolean("res.cb.state", true);
                            Bundle payload = new Bundle();
                            payload.putLong("com.miberen.mapapp.blkDlId", id);
                            bundle.putParcelable("com.miberen.mapapp.ptbundle", payload);
                            bundle.putInt("action", 1);
                            dialog.setArguments(bundle);
                            DialogUtils.show(activity.getSupportFragmentManager(), dialog, false, "dialog");
                            return true;
                        }
                        BulkDownloadManager bulkMan1 = activity.bulkMan;
                        if (bulkMan1 == null) {
                            LateInit.uninitialized("bulkMan");
                            throw null;
                        }
                        // No cached data, so the entry is deleted without asking.
                        bulkMan1.delete(id);
                        return true;
                    }
                case 2:
                    {
                        Intent intent = new Intent(activity, CacheCoverageActivity.class);
                        intent.putExtra("_id", ids[0]);
                        activity.startActivity(intent);
                        activity.finishActionMode();
                        return true;
                    }
                case 3:
                    {
                        BulkDownloadManager bulkMan = activity.bulkMan;
                        if (bulkMan == null) {
                            LateInit.uninitialized("bulkMan");
                            throw null;
                        }
                        BulkDownloadInfo info = bulkMan.getById(LongArrayHelper.first(ids));
                        if (info == null) {
                            return true;
                        }
                        EditNameDialogFragment dialog = new EditNameDialogFragment();
                        Bundle bundle = new Bundle();
                        // This request key must match the one given to setFragmentResultListener
                        // below or the entered name is never delivered; the listener is tied to
                        // the activity's lifecycle.
                        bundle.putString("requestKey", "rename");
                        bundle.putString("name.sug", info.name);
                        bundle.putString("name.hint", activity.getString(R.string.name));
                        bundle.putLongArray("itemIds", ids);
                        bundle.putInt("action", 3);
                        dialog.setArguments(bundle);
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        supportFragmentManager.setFragmentResultListener("rename", activity, new ActivityResultListener(activity, (byte) 5));
                        DialogUtils.show(supportFragmentManager, dialog, true, "dialog");
                        return true;
                    }
                case 4:
                    {
                        BulkDownloadManager bulkMan = activity.bulkMan;
                        if (bulkMan == null) {
                            LateInit.uninitialized("bulkMan");
                            throw null;
                        }
                        BulkDownloadInfo info = bulkMan.getById(ids[0]);
                        if (info != null && !activity.isFinishing() && !activity.isDestroyed()) {
                            // The restart happens only when confirmRestart agrees, and the mode is
                            // ended before the activity is told about the restart.
                            if (AppUtils.confirmRestart(activity, info.id, 4)) {
                                activity.finishActionMode();
                                activity.onDownloadRestarted(info);
                            }
                        }
                        break;
                    }
                case 5:
                    {
                        BulkDownloadManager bulkMan = activity.bulkMan;
                        if (bulkMan == null) {
                            LateInit.uninitialized("bulkMan");
                            throw null;
                        }
                        BulkDownloadInfo info = bulkMan.getById(ids[0]);
                        // A download without layer info opens nothing. The map screen class comes
                        // from the app configuration, and SINGLE_TOP reuses that screen if it is
                        // already on top.
                        if (info != null && info.layerInfo != null) {
                            Class mapActivityClass = AppHelpers.getAppConfig(activity).getMapActivityClass();
                            Intent intent = new Intent(activity, mapActivityClass);
                            intent.setAction("android.intent.action.VIEW");
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("com.miberen.view.what", "com.miberen.cached_layer");
                            intent.putExtra("blkDlId", info.id);
                            activity.startActivity(intent);
                            activity.finishActionMode();
                            return true;
                        }
                        break;
                    }
                case 6:
                    {
                        Intent intent = new Intent(activity, CachedMapDetailsActivity.class);
                        intent.putExtra("blk_id", LongArrayHelper.first(ids));
                        activity.startActivity(intent);
                        activity.finishActionMode();
                        return true;
                    }
                case 7:
                    {
                        LongTaskHelper longTaskHelper = activity.longTaskHelper;
                        if (longTaskHelper == null) {
                            LateInit.uninitialized("longTaskHelper");
                            throw null;
                        }
                        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                        // Runs the cache task on a one-element array holding only the first id,
                        // through the long task helper and the fragment manager.
                        long[] taskIds = {ids[0]};
                        longTaskHelper.run(activity, supportFragmentManager, new CacheTask(activity, taskIds));
                        return true;
                    }
                default:
                    return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Id of the first row with this name under parentId and itemType 1, or null; with duplicate
     * names, the first row the query returns wins.
     */
    @Override
    public final Long findFolderId(String name, long parentId) {
        DbItem item = (WaypointItem) CollectionHelper.firstOrNull(WaypointDatabase.queryItems((WaypointDatabase) this.second,
                "name=? AND parentId=? AND itemType=?",
                new String[]{name, String.valueOf(parentId), "1"}, null, 4));
        if (item != null) {
            return item.id;
        }
        return null;
    }

    /**
     * Returns the kind-17 profile list from second for any context and key.
     */
    @Override
    public final List getProfiles(Context context, String key) {
        return (List) this.second;
    }

    /**
     * Description and parent are set on the new folder item before the insert; the method returns
     * whatever insert returns.
     */
    @Override
    public final long createFolder(long parentId, String name, String description) {
        WaypointDatabase database = (WaypointDatabase) this.second;
        Context context = (Context) this.first;
        WaypointItem item = WaypointItemFactory.newFolder(context, name);
        item.description = description;
        item.parentId = parentId;
        return database.insert(item, false);
    }

    /**
     * Starts the load on a background scope and returns at once; the block gets this instance and
     * the callback, so results arrive through the callback.
     */
    @Override
    public final void loadAsync(Context context, LoadCallback callback) {
        CoroutineLauncher.launch(AppHelpers.createScope(DispatcherPool.BACKGROUND), null, null,
                new SuspendBlock(context, this, callback, null, (byte) 4), 3);
    }

    /**
     * A profile needs at least two points.
     */
    @Override
    public final int getMinPointCount() {
        return 2;
    }

    /**
     * Stores the profile and its samples in the view and sets the range from the minimum and
     * maximum elevation and the distance. It then flags the layout and the change so the next draw
     * recomputes, and invalidates. listenerNotified stays true afterwards, so later profiles only
     * redraw the view.
     */
    @Override
    public final void onProfileLoaded(ElevationProfileData data) {
        ElevationProfileView view = (ElevationProfileView) this.first;
        view.profile = data;
        view.samples = data.samples;
        view.getVc().setRange(data.minElevation, data.maxElevation, data.distance);
        view.layoutDirty = true;
        view.setSthChanged(true);
        view.invalidate();
        ElevationProfileListener listener = (ElevationProfileListener) this.second;
        // forward only the first result to the outer listener
        if (listener != null && !view.listenerNotified) {
            listener.onProfileLoaded(data);
            view.listenerNotified = true;
        }
    }

    /**
     * Finishes the activity's mode handle if one is still set, then drops the callback and the
     * selection so the next mode starts afresh.
     */
    @Override
    public final void onDestroyActionMode(ActionModeHandle mode) {
        CachedMapsListActivity activity = (CachedMapsListActivity) this.second;
        ActionModeRef actionMode = activity.actionMode;
        if (actionMode != null) {
            actionMode.finish();
        }
        activity.currentCallback = null;
        activity.currentSelection = null;
    }

    /**
     * Six actions with ids 1 to 6 matching the click cases; the value 1 shows each as a button
     * only if there is room.
     */
    @Override
    public final boolean onCreateActionMode(ActionModeHandle mode, ModeMenu menu) {
        ((MenuEntry) menu.add(0, 5, 0, R.string.show_on_map)).setShowAsAction(1);
        ((MenuEntry) menu.add(0, 2, 0, R.string.cache_coverage)).setShowAsAction(1);
        ((MenuEntry) menu.add(0, 6, 0, R.string.show_details)).setShowAsAction(1);
        ((MenuEntry) menu.add(0, 1, 0, R.string.delete)).setShowAsAction(1);
        ((MenuEntry) menu.add(0, 4, 0, R.string.restart)).setShowAsAction(1);
        ((MenuEntry) menu.add(0, 3, 0, R.string.edit_name)).setShowAsAction(1);
        return true;
    }

    @Override
    public final int getMaxPointCount() {
        return -1;
    }

    /**
     * The new value reaches the target before the preview updates, so the preview reads the new
     * value.
     */
    @Override
    public final void onValueChange(Object value, boolean fromUser) {
        float floatValue = ((Number) value).floatValue();
        ((SliderTargetImpl) (SliderTarget) first).setValue(floatValue);
        ((PreviewUpdater) second).update();
    }

    /**
     * SQL text from first; bindTo supplies its arguments from second.
     */
    @Override
    public final String getSql() {
        return (String) first;
    }

    /**
     * Binds the array in second to 1-based positions, and a null array binds nothing. Float is
     * widened to double; Integer, Short and Byte to long; and Boolean becomes 1 or 0. Any other
     * type throws with its 1-based position in the message. Example: {"a", null, true} binds a
     * string at 1, null at 2 and 1 at 3; bindLong takes the value before the position, unlike the
     * other bind calls.
     */
    @Override
    public final void bindTo(SqlProgram program) {
        Object[] args = (Object[]) this.second;
        if (args != null) {
            int length = args.length;
            int i = 0;
            while (i < length) {
                Object arg = args[i];
                // bind indices are 1-based
                i++;
                if (arg == null) {
                    program.bindNull(i);
                    continue;
                }
                if (arg instanceof byte[]) {
                    program.bindBlob(i, (byte[]) arg);
                    continue;
                }
                if (arg instanceof Float) {
                    program.bindDouble(i, ((Float) arg).floatValue());
                    continue;
                }
                if (arg instanceof Double) {
                    program.bindDouble(i, (Double) arg);
                    continue;
                }
                if (arg instanceof Long) {
                    program.bindLong((Long) arg, i);
                    continue;
                }
                if (arg instanceof Integer) {
                    program.bindLong(((Integer) arg).intValue(), i);
                    continue;
                }
                if (arg instanceof Short) {
                    program.bindLong(((Short) arg).shortValue(), i);
                    continue;
                }
                if (arg instanceof Byte) {
                    program.bindLong(((Byte) arg).byteValue(), i);
                    continue;
                }
                if (arg instanceof String) {
                    program.bindString(i, (String) arg);
                    continue;
                }
                if (!(arg instanceof Boolean)) {
                    throw new IllegalArgumentException("Cannot bind " + arg + " at index " + i
                            + " Supported types: null, byte[], float, double, long, int, short, byte, string");
                }
                program.bindLong(((Boolean) arg).booleanValue() ? 1L : 0L, i);
            }
        }
    }

    /**
     * Kind 19: appends "name=value" using String.valueOf, so a null value reads "null"; the
     * builder is sized to the exact length.
     */
    public final void addField(String name, Object value) {
        int length = name.length();
        String text = String.valueOf(value);
        int length1 = text.length();
        String entry = StringJoin.append(new StringBuilder(length + 1 + length1), name, "=", text);
        ((ArrayList) first).add(entry);
    }

    @Override
    public final void shutdown() {}

    /**
     * Kind 19 prints the owner's simple class name with the fields in insertion order, e.g.
     * Foo{a=1, b=2}, or Foo{} with no fields; other kinds use Object.toString.
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 19:
                {
                    StringBuilder builder = new StringBuilder(100);
                    builder.append(second.getClass().getSimpleName());
                    builder.append('{');
                    ArrayList fields = (ArrayList) this.first;
                    int size = fields.size();
                    for (int i = 0; i < size; i++) {
                        builder.append((String) fields.get(i));
                        if (i < size - 1) {
                            builder.append(", ");
                        }
                    }
                    return builder.append('}').toString();
                }
            default:
                return super.toString();
        }
    }

    /**
     * Looks the class up with the default metadata version; no binary class gives null, else the
     * helper in second reads its data.
     */
    @Override
    public final ClassDataEntry findClassData(ClassIdentifier classId) {
        BinaryClassFinder finder = (BinaryClassFinder) this.first;
        DeserializationHelper helper = (DeserializationHelper) this.second;
        BinaryClassRef binaryClass = TypeOps.findBinaryClass(finder, classId, MetadataVersions.DEFAULT);
        if (binaryClass == null) {
            return null;
        }
        ClassIds.of(binaryClass.klass).equals(classId);
        return helper.readClassData(binaryClass);
    }

    @Override
    public final boolean isAvailable() {
        return true;
    }

    @Override
    public final Long findFolderIdByUuid(String uuid) {
        DbItem item = (WaypointItem) CollectionHelper.firstOrNull(WaypointDatabase.queryItems((WaypointDatabase) second,
                "uuid=? AND itemType=?", new String[]{uuid, "1"}, null, 4));
        if (item != null) {
            return item.id;
        }
        return null;
    }

    /**
     * Always reports true.
     */
    @Override
    public final boolean onPrepareActionMode(ActionModeHandle mode, ModeMenu menu) {
        return true;
    }

    /**
     * On dispose, removes the listener in first from the registry in second.
     */
    @Override
    public final void onDispose(CloseEvent event) {
        ((ListenerRegistry) second).listeners.remove((RegisteredListener) first);
    }

    /**
     * Kind 26: walks from fromIndex toward toIndex, which is excluded, in steps of +1 or -1. The
     * first child matching preferredFlags is returned at once, while children matching
     * acceptableFlags are only remembered, each one replacing the last. Zero for either flag set
     * skips that test, and equal indexes or no match return null. Example: walking 0 to 3 with no
     * preferred match and children 0 and 2 acceptable returns child 2.
     */
    public final View findOneVisibleChild(int fromIndex, int toIndex, int preferredFlags, int acceptableFlags) {
        BoundsState state = (BoundsState) this.second;
        BoundsCallback callback = (BoundsCallback) this.first;
        int parentStart = callback.getParentStart();
        int parentEnd = callback.getParentEnd();
        int step = toIndex > fromIndex ? 1 : -1;
        View acceptable = null;
        for (; fromIndex != toIndex; fromIndex += step) {
            View child = callback.getChildAt(fromIndex);
            int childStart = callback.getChildStart(child);
            int childEnd = callback.getChildEnd(child);
            state.parentStart = parentStart;
            state.parentEnd = parentEnd;
            state.childStart = childStart;
            state.childEnd = childEnd;
            if (preferredFlags != 0) {
                state.flags = preferredFlags;
                if (state.matches()) {
                    return child;
                }
            }
            if (acceptableFlags != 0) {
                state.flags = acceptableFlags;
                if (state.matches()) {
                    acceptable = child;
                }
            }
        }
        return acceptable;
    }

    /**
     * General constructor for kinds whose slots need no setup.
     */
    public PhotoLinker(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Takes the slots in (second, first) order; the boolean only gives this order its own
     * signature.
     */
    public PhotoLinker(Object second, Object first, boolean swapped, byte kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Kind 22 pairs the context with a new registry. Kind 24 stores the resources and the package
     * name of a library resource for getStringResource. Any other kind, including 0 from
     * getInstance, keeps the context and registers an observer on the content uri and its
     * descendants.
     */
    public PhotoLinker(Context context, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 22:
                this.first = context;
                second = new LocalRegistry((byte) 14);
                return;
            case 24:
                {
                    SharedUtils.checkNotNull(context);
                    Resources resources = context.getResources();
                    this.first = resources;
                    second = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
                    return;
                }
            default:
                {
                    this.first = context;
                    GservicesObserver observer = new GservicesObserver(null, (byte) 1);
                    second = observer;
                    context.getContentResolver().registerContentObserver(GservicesUris.CONTENT_URI, true, observer);
                    return;
                }
        }
    }

    /**
     * Kind 19: owner in second and the field list in first, filled by addField and read by
     * toString.
     */
    public PhotoLinker(Object owner) {
        kind = 19;
        this.second = owner;
        first = new ArrayList<>();
    }

    /**
     * Kind 29: the flag starts false, so the first createInstance tries to load the constructor.
     */
    public PhotoLinker(ExtensionConstructorLoader loader) {
        kind = 29;
        this.first = loader;
        second = new AtomicBoolean(false);
    }

    /**
     * Kind 25: first gets the lazy error type used by getDefaultType, and second a memoized
     * erasure function from a named storage; both are handed this instance.
     */
    public PhotoLinker(ErasureOptions options) {
        kind = 25;
        MemoStorage storage = new MemoStorage("Type parameter upper bound erasure results");
        ErrorTypeSupplier supplier = new ErrorTypeSupplier(this, (byte) 12);
        first = new LazyValue(supplier);
        second = storage.createMemoizedFunction(new ErasureComputation(this, (byte) 2));
    }

    /**
     * Kind 5: the callback in first and an empty concurrent map in second.
     */
    public PhotoLinker(LoadCallback callback) {
        kind = 5;
        this.first = callback;
        second = new ConcurrentHashMap<>();
    }

    /**
     * Kind 21: the adapter in second is built on the same database, which insertPreference relies
     * on to keep the insert inside its transaction.
     */
    public PhotoLinker(WorkDatabase_Impl database) {
        kind = 21;
        this.first = database;
        second = new EntityInsertAdapter(database, (byte) 1);
    }

    /**
     * Kind 13: first keeps the owner, and second wraps the store in a lazy holder for getStore.
     */
    public PhotoLinker(OwnerContext owner, DataStoreRef store) {
        kind = 13;
        this.first = owner;
        second = LazyHolders.of(store);
    }

    /**
     * Base in first is picked by version 3 or not; versions 3 and above overwrite entries 0, 1 and
     * 5 of the 13-entry table.
     */
    public PhotoLinker(int version) {
        kind = 3;
        first = version == 3 ? "9EEADi^^E4a]2E=@8:D]4@>^" : "9EEADi^^E4]2E=@8:D]4@>igccb^2E=@8:D0H63^";
        HashMap map = new HashMap<>();
        second = map;
        map.put(0, ";D@?^v6Ew6:89E");
        map.put(1, ";D@?^v6Ep=EDu@C!@:?ED");
        map.put(2, "2A:^%C24<&A=@25]24E:@?");
        map.put(3, "2A:^p55(2JA@:?E]24E:@?");
        map.put(4, "");
        map.put(5, ";D@?^8ED");
        if (version >= 3) {
            map.put(0, "DCE>^86Ew6:89E");
            map.put(1, "DCE>^86Et=6G2E:@?s2E2u@C!@:?ED");
            map.put(5, "=5D^8ED");
        }
        map.put(6, "2E=_8`D");
        map.put(7, "9EEADi^^C@FE6D]2E=@8:D]4@>^C@FE6n");
        map.put(8, "9EEADi^^E4a]2E=@8:D]4@>^=49<^4964<{2J6Cn");
        map.put(9, "9EEADi^^E4a]2E=@8:D]4@>^852=H>ED^86E(2CA65%:=6");
        map.put(10, "9EEADi^^E4a]2E=@8:D]4@>^:?5:46D^E:=6D6CG6CD];D@?");
        map.put(11, "9EEADi^^E4a]2E=@8:D]4@>^:?5:46D^:?56I024E:G60@?=J];D@?");
        map.put(12, "9EEADi^^E4a]2E=@8:D]4@>^DCE>^86Et=6G2E:@?!C@7:=6");
    }

    /**
     * Kind 26: one state object, starting with no flags, is reused by every bounds check on this
     * instance.
     */
    public PhotoLinker(BoundsCallback callback) {
        kind = 26;
        this.first = callback;
        BoundsState state = new BoundsState();
        state.flags = 0;
        second = state;
    }

    /**
     * Kind 12: copies colors and positions into parallel arrays of the colors' size; positions
     * must have at least as many entries, and a null entry fails on unboxing.
     */
    public PhotoLinker(ArrayList colors, ArrayList positions) {
        kind = 12;
        int size = colors.size();
        first = new int[size];
        second = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) first)[i] = (Integer) colors.get(i);
            ((float[]) second)[i] = (Float) positions.get(i);
        }
    }

    /**
     * Two stops, start at 0 and end at 1.
     */
    public PhotoLinker(int startColor, int endColor) {
        kind = 12;
        first = new int[]{startColor, endColor};
        second = new float[]{0.0F, 1.0F};
    }

    /**
     * Three stops at 0, 0.5 and 1, with the center color halfway.
     */
    public PhotoLinker(int startColor, int centerColor, int endColor) {
        kind = 12;
        first = new int[]{startColor, centerColor, endColor};
        second = new float[]{0.0F, 0.5F, 1.0F};
    }

    /**
     * Kind 1: only second is set; first stays null.
     */
    public PhotoLinker(StateSource source) {
        kind = 1;
        this.second = source;
    }

    /**
     * Kind 11: keeps the fragment in first and the container in second; the owner is not stored.
     */
    public PhotoLinker(LayoutOwner owner, HostFragment fragment, FrameLayout container) {
        kind = 11;
        this.first = fragment;
        this.second = container;
    }

    /**
     * Kind 4: takes a snapshot of the checked ids when the mode starts, which onActionItemClicked
     * reads from first.
     */
    public PhotoLinker(CachedMapsListActivity activity) {
        kind = 4;
        this.second = activity;
        first = CollectionHelper.toLongArray(activity.checkedIds);
    }
}
