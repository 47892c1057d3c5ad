/*
 * Stores a map data set as one new row of the "mapdatasets" table, running as a two-argument
 * suspend lambda. invoke builds a fresh instance through create, passing the caller's
 * continuation, and immediately runs that instance's invokeSuspend with Unit. The captured store,
 * context, data set and the two State holders are therefore read only when the body runs. The body
 * turns the set's name, optional description, timestamp, bounding box, zoom, scale, base map and
 * item id lists into ContentValues. It hands them to store.db.insert and returns the long that
 * insert gives back.
 */
package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/MapDataCoroutine.java: only variant 2 (a map
// data set is stored with its description, centre and shown items; MapDataSetRepository runs it),
// until the whole file comes in and replaces it. Brush2 is compose's State, TextFieldValue.a.b its
// text, CollectionUtil.sizeOrDefault kotlin's collectionSizeOrDefault, ResultUtil kotlin's ResultKt.

import android.content.ContentValues;
import android.content.Context;

import androidx.compose.runtime.State;
import androidx.compose.ui.text.input.TextFieldValue;

import java.util.ArrayList;
import java.util.UUID;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MapDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Picks the body that invokeSuspend runs. create always builds variant 2, and any other value
     * reaches the IllegalStateException.
     */
    public final byte variant;
    public Object receiver;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    public MapDataCoroutine(Object receiver, Object first, Object second, Object third, Object fourth, Continuation continuation, byte variant) {
        // Arity 2 matches the two-argument invoke, and the continuation becomes this lambda's
        // completion.
        super(2, continuation);
        this.variant = variant;
        this.receiver = receiver;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
        this.fourthArg = fourth;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Copies the captured arguments into a new variant-2 instance bound to the given
        // continuation; value is ignored. The casts make an argument of the wrong type fail here
        // with ClassCastException rather than inside the body.
        return new MapDataCoroutine((MapDataSetStore) receiver, (Context) firstArg, (MapDataSet2) secondArg, (State) thirdArg, (State) fourthArg,
                continuation, (byte) 2);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Each call runs on its own instance made by create. The result is whatever invokeSuspend
        // returns, here the boxed long from the insert.
        return ((MapDataCoroutine) this.create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        int variant = this.variant;

        Object fourth = this.fourthArg;
        Object third = this.thirdArg;
        Object second = this.secondArg;
        Object first = this.firstArg;
        switch (variant) {
            case 2: {
                // Rethrows if the value this run was resumed with is a failed Result; on a first
                // run it is Unit and passes.
                ResultKt.throwOnFailure(object);
                MapDataSetStore store = (MapDataSetStore)this.receiver;
                Context context = (Context)first;
                // The name is the text of the TextFieldValue held by the third State, read when
                // the body runs rather than when the lambda was built.
                String name = ((TextFieldValue) ((State) third).getValue()).getText();
                String desc = (String) ((State) fourth).getValue();
                MapDataSet2 mapDataSet = (MapDataSet2)second;
                ContentValues values = new ContentValues();
                // A fresh random UUID is drawn on every run, so two runs on the same data set
                // never produce the same uuid value.
                values.put("uuid", UUID.randomUUID().toString());
                values.put("name", name);
                // A null description leaves the desc column out of the row entirely instead of
                // storing an empty string.
                if (desc != null) {
                    values.put("desc", desc);
                }
                values.put("dataDesc", mapDataSet.describe(context));
                // Epoch milliseconds at the moment of saving.
                values.put("time", Long.valueOf(System.currentTimeMillis()));
                GeoBounds bbox = mapDataSet.bbox;
                // The centre is derived from the bounding box and stored as separate cLat and cLon
                // values, next to the box's own delimited form.
                LatLon center = GeoBounds.computeCenter(bbox);
                values.put("cLat", Double.valueOf(center.lat));
                values.put("cLon", Double.valueOf(center.lon));
                values.put("bbox", bbox.toDelimitedString());
                values.put("zoom", Integer.valueOf(mapDataSet.zoom));
                values.put("scale", Float.valueOf(mapDataSet.scale));
                values.put("basemapUUID", mapDataSet.baseMapId.toString());
                ArrayList overlayIds = mapDataSet.overlayIds;
                if (overlayIds != null) {
                    // The capacity is the list's size when it is a Collection and 10 otherwise.
                    ArrayList<String> overlayStrings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(overlayIds, 10));
                    for (UUID uuid : (ArrayList<UUID>) overlayIds) {
                        overlayStrings.add(uuid.toString());
                    }
                    // Unlike the four number-id lists below, an empty overlay list writes no
                    // overlayUUIDs column at all.
                    if (!overlayStrings.isEmpty()) {
                        String[] parts = overlayStrings.toArray(new String[0]);
                        StringBuilder builder = new StringBuilder();
                        int length = parts.length;
                        // Joins with commas and adds no trailing comma: UUIDs a and b give "a,b",
                        // and a single UUID gives just its own text.
                        for (int i = 0; i < length; i++) {
                            builder.append(parts[i]);
                            if (i < length - 1) {
                                builder.append(",");
                            }
                        }
                        values.put("overlayUUIDs", builder.toString());
                    }
                }
                Iterable waypointIds = mapDataSet.waypointIds;
                // A null list leaves wpIDs out, but an empty non-null list still writes it as the
                // empty string.
                if (waypointIds != null) {
                    ArrayList<String> idStrings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(waypointIds, 10));
                    // Each id is written through longValue, so ids 3 and 17 become "3,17".
                    for (Number number : (Iterable<Number>) waypointIds) {
                        idStrings.add(String.valueOf(number.longValue()));
                    }
                    String[] parts = idStrings.toArray(new String[0]);
                    StringBuilder builder = new StringBuilder();
                    int length = parts.length;
                    for (int i = 0; i < length; i++) {
                        builder.append(parts[i]);
                        if (i < length - 1) {
                            builder.append(",");
                        }
                    }
                    values.put("wpIDs", builder.toString());
                }
                Iterable trackIds = mapDataSet.trackIds;
                // Same rule as wpIDs: a null list omits trackIDs, and an empty list stores an
                // empty string.
                if (trackIds != null) {
                    ArrayList<String> idStrings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(trackIds, 10));
                    for (Number number : (Iterable<Number>) trackIds) {
                        idStrings.add(String.valueOf(number.longValue()));
                    }
                    String[] parts = idStrings.toArray(new String[0]);
                    StringBuilder builder = new StringBuilder();
                    int length = parts.length;
                    for (int i = 0; i < length; i++) {
                        builder.append(parts[i]);
                        if (i < length - 1) {
                            builder.append(",");
                        }
                    }
                    values.put("trackIDs", builder.toString());
                }
                Iterable routeIds = mapDataSet.routeIds;
                // routeIDs follows the same null and empty rule as wpIDs and trackIDs.
                if (routeIds != null) {
                    ArrayList<String> idStrings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(routeIds, 10));
                    for (Number number : (Iterable<Number>) routeIds) {
                        idStrings.add(String.valueOf(number.longValue()));
                    }
                    String[] parts = idStrings.toArray(new String[0]);
                    StringBuilder builder = new StringBuilder();
                    int length = parts.length;
                    for (int i = 0; i < length; i++) {
                        builder.append(parts[i]);
                        if (i < length - 1) {
                            builder.append(",");
                        }
                    }
                    values.put("routeIDs", builder.toString());
                }
                Iterable shapeIds = mapDataSet.shapeIds;
                // shapeIDs follows the same null and empty rule as the other id lists.
                if (shapeIds != null) {
                    ArrayList<String> idStrings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(shapeIds, 10));
                    for (Number number : (Iterable<Number>) shapeIds) {
                        idStrings.add(String.valueOf(number.longValue()));
                    }
                    String[] parts = idStrings.toArray(new String[0]);
                    StringBuilder builder = new StringBuilder();
                    int length = parts.length;
                    for (int i = 0; i < length; i++) {
                        builder.append(parts[i]);
                        if (i < length - 1) {
                            builder.append(",");
                        }
                    }
                    values.put("shapeIDs", builder.toString());
                }
                // Inserts into the "mapdatasets" table with "name" as the second argument. The
                // long that insert returns is boxed and becomes the lambda's result.
                long l = store.db.insert("mapdatasets", "name", values);
                return l;
            }
            default:
                // Reached for any variant other than 2; the message carries the offending value.
                throw new IllegalStateException("variant " + variant + " is not in the partial MapDataCoroutine");
        }
    }
}
