/*
 * Runs one of ten id-based database actions as a Kotlin suspend lambda of two arguments; caseIndex
 * chooses the action and the type of receiver it works on. o is the entry point: it calls b to
 * make a fresh instance bound to the given continuation and then runs u on that instance with
 * Unit.a. Cases 0 to 8 keep the receiver captured at construction and return the looked-up route,
 * track, points, shape list, layer or measurement. The default case takes its ShapeHolder receiver
 * from o's first argument and only writes an update, so an instance from the two-argument
 * constructor has no receiver until b supplies one.
 */
package unnamed;

import com.miberen.mapapp.ManageLayersListFragment;

import java.util.ArrayList;

public final class DbActionCoroutine extends SuspendLambda implements Function2 {
    /**
     * The row id every action uses. Case 5 treats -1 as "no layer" and returns null without
     * querying.
     */
    public final long id;
    public Object receiver;
    /**
     * Values 0 to 8 name a receiver type. The two-argument constructor sets 9, which every switch
     * handles in its default branch.
     */
    public final byte caseIndex;

    public DbActionCoroutine(Object receiver, long id, Continuation completion, byte caseIndex) {
        // The 2 passed to SuspendLambda is the arity, matching Function2.
        super(2, completion);
        this.caseIndex = caseIndex;
        this.receiver = receiver;
        this.id = id;
    }

    public DbActionCoroutine(long j, Continuation continuation) {
        super(2, continuation);
        this.caseIndex = 9;
        this.id = j;
    }

    @Override
    public final Continuation b(Continuation completion, Object value) {
        // Each case copies id and caseIndex into a new instance with the given completion. Only
        // default stores value as the receiver; cases 0 to 8 ignore it and recast their own
        // receiver, failing with ClassCastException if it has another type.
        switch (this.caseIndex) {
            default: {
                DbActionCoroutine r1 = new DbActionCoroutine(this.id, completion);
                r1.receiver = value;
                return (Continuation) r1;
            }
            case 0: {
                return new DbActionCoroutine((RouteBottomSheet) this.receiver, this.id, completion, (byte) 0);
            }
            case 1: {
                return new DbActionCoroutine((TrackBottomSheetFragment) this.receiver, this.id, completion, (byte) 1);
            }
            case 2: {
                return new DbActionCoroutine((TrackDatabase) this.receiver, this.id, completion, (byte) 2);
            }
            case 3: {
                return new DbActionCoroutine((AppViewModel) this.receiver, this.id, completion, (byte) 3);
            }
            case 4: {
                return new DbActionCoroutine((ShapeDatabase) this.receiver, this.id, completion, (byte) 4);
            }
            case 5: {
                return new DbActionCoroutine((ManageLayersListFragment) this.receiver, this.id, completion, (byte) 5);
            }
            case 6: {
                return new DbActionCoroutine((MeasurementStore) this.receiver, this.id, completion, (byte) 6);
            }
            case 7: {
                return new DbActionCoroutine((RouteDetailsFragment) this.receiver, this.id, completion, (byte) 7);
            }
            case 8: {
               return new DbActionCoroutine((RouteRepository) this.receiver, this.id, completion, (byte) 8);
            }
        }
    }

    @Override
    public final Object o(Object p, Object p2) {
        switch (this.caseIndex) {
            default: {
                // The default case discards u's result and returns Unit.a, while cases 0 to 8
                // return whatever u returns.
                ShapeHolder holder = (ShapeHolder) p;
                ((DbActionCoroutine) b((Continuation) p2, (Object) holder)).u(Unit.a);
                return Unit.a;
            }
            case 0: {
                // p must be a ContentSource for the cast, but b ignores it in these cases.
                return ((DbActionCoroutine) b((Continuation) p2, (Object) (ContentSource) p)).u(Unit.a);
            }
            case 1: {
                return ((DbActionCoroutine) b((Continuation) p2, (Object) (ContentSource) p)).u(Unit.a);
            }
            case 2: {
                return ((DbActionCoroutine) b((Continuation) p2, (Object) (ContentSource) p)).u(Unit.a);
            }
            case 3: {
                return ((DbActionCoroutine) b((Continuation) p2, (Object) (ContentSource) p)).u(Unit.a);
            }
            case 4: {
                return ((DbActionCoroutine) b((Continuation) p2, (Object) (ContentSource) p)).u(Unit.a);
            }
            case 5: {
                return ((DbActionCoroutine) b((Continuation) p2, (Object) (ContentSource) p)).u(Unit.a);
            }
            case 6: {
                return ((DbActionCoroutine) b((Continuation) p2, (Object) (ContentSource) p)).u(Unit.a);
            }
            case 7: {
                return ((DbActionCoroutine) b((Continuation) p2, (Object) (ContentSource) p)).u(Unit.a);
            }
            case 8: {
                return ((DbActionCoroutine) b((Continuation) p2, (Object) (ContentSource) p)).u(Unit.a);
            }
        }
    }

    @Override
    public final Object u(Object result) {
        switch (this.caseIndex) {
            default: {
                // Each case calls ResultUtil.throwOnFailure on the incoming result before it
                // touches any store.
                ResultUtil.throwOnFailure(result);
                ShapeHolder sh = (ShapeHolder) this.receiver;
                // This is the only writing case: it updates the holder's store for this id with
                // the value 1 and returns Unit.a.
                sh.store.update(sh.store.database, this.id, 1);
                return Unit.a;
            }
            case 0: {
                ResultUtil.throwOnFailure(result);
                RouteDatabase database = ((RouteBottomSheet) this.receiver).routeMan;
                // A fragment whose routeMan was never set ends in
                // throwUninitializedPropertyAccessException instead of a lookup; case 7 does the
                // same.
                if (database != null) {
                    return database.getRoute(this.id);
                }
                Objects2.throwUninitializedPropertyAccessException("routeMan");
                throw null;
            }
            case 1: {
                ResultUtil.throwOnFailure(result);
                TrackDatabase database2 = ((TrackBottomSheetFragment) this.receiver).trackMan;
                if (database2 != null) {
                    return database2.getTrack(this.id);
                }
                Objects2.throwUninitializedPropertyAccessException("trackMan");
                throw null;
            }
            case 2: {
                ResultUtil.throwOnFailure(result);
                return ((TrackDatabase) this.receiver).getTrackPoints(this.id, -1);
            }
            case 3: {
                ResultUtil.throwOnFailure(result);
                // getByIds gets a one-element array, and firstOrNull turns an empty result into
                // null.
                return CollectionUtils.firstOrNull(((AppViewModel) this.receiver).dataManager.getByIds(new long[]{this.id}));
            }
            case 4: {
                ResultUtil.throwOnFailure(result);
                ShapeDatabase database3 = (ShapeDatabase) this.receiver;
                // Shapes whose parentId equals this id are queried with the id passed as a string
                // argument. Each result is mapped by ResultMapper in mode 5.
                return CollectionUtils.transform(ShapeDatabase.queryShapes(database3, "parentId =?", new String[]{String.valueOf(this.id)}, 8), new ResultMapper((byte) 5));
            }
            case 5: {
                ResultUtil.throwOnFailure(result);
                LayerStore lm = ((ManageLayersListFragment) this.receiver).layerManager;
                if (lm != null) {
                    LayerOptions layer = null;
                    long j = this.id;
                    // With id -1 no query runs. Otherwise rows with a matching _id are read in
                    // ascending order, and the first is returned, or null when none match.
                    if (j != -1) {
                        ArrayList<LayerOptions> layers = lm.query("_id=?", new String[]{String.valueOf(j)}, "_id ASC");
                        if (!layers.isEmpty()) {
                            layer = (LayerOptions) CollectionUtils.first(layers);
                        }
                    }
                    return layer;
                }
                Objects2.throwUninitializedPropertyAccessException("layerManager");
                throw null;
            }
            case 6: {
                ResultUtil.throwOnFailure(result);
                return ((MeasurementStore) this.receiver).getById(this.id);
            }
            case 7: {
                ResultUtil.throwOnFailure(result);
                RouteDatabase database4 = ((RouteDetailsFragment) this.receiver).routeMan;
                if (database4 != null) {
                    return database4.getRoute(this.id);
                }
                Objects2.throwUninitializedPropertyAccessException("routeMan");
                throw null;
            }
            case 8: {
                ResultUtil.throwOnFailure(result);
                return ((RouteRepository) this.receiver).routeMan.getRoute(this.id);
            }
        }
    }
}
