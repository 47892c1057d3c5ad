/*
 * A Kotlin suspend lambda with two modes chosen by kind. Kind 0 is built with a LayerNode: it
 * scrolls the ScrollScope it receives by the opacity amount and stores the consumed distance in
 * the node's value. Kind 1 is built with an activity and a TiledMapLayer, and writes the opacity
 * into the layers table through the activity's layer manager. invoke asks create for a fresh
 * instance bound to the argument and runs invokeSuspend on it synchronously.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.compose.foundation.gestures.ScrollScope;

import java.util.UUID;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class OpacityUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * kind is 0 from the LayerNode constructor and 1 from the activity constructor; every switch
     * treats any non-zero value as the layer-update mode.
     */
    public final byte kind;

    public OpacityUpdateCoroutine(BaseMapActivity activity, TiledMapLayer layer, float opacity,
                                  Continuation continuation) {
        // Arity 2 matches the two-argument invoke of Function2.
        super(2, continuation);
        this.kind = 1;
        context = activity;
        this.target = layer;
        this.opacity = opacity;
    }

    @Override
    public final Object invoke(Object argument, Object continuation) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                ScrollScope curve = (ScrollScope) argument;
                ((OpacityUpdateCoroutine) create(curve, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            }
            default: {
                // The CoroutineScope is handed to create, but the layer-update copy ignores it and
                // keeps the activity as its context.
                CoroutineScope scope = (CoroutineScope) argument;
                ((OpacityUpdateCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    public final float opacity;

    public final Object target;

    /**
     * For kind 1 this is the activity whose layerManager is used; for kind 0 it is the ScrollScope
     * that create sets.
     */
    public Object context;

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        byte kind = this.kind;
        float opacity = this.opacity;
        Object target = this.target;
        return switch (kind) {
            case 0 -> {
                OpacityUpdateCoroutine coroutine = new OpacityUpdateCoroutine((LayerNode) target, opacity, continuation);
                // The scroll scope is assigned after construction because the LayerNode
                // constructor takes no context.
                coroutine.context = value;
                yield coroutine;
            }

            default -> new OpacityUpdateCoroutine((BaseMapActivity) context, (TiledMapLayer) target, opacity,
                    continuation);
        };
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        float opacity = this.opacity;
        Object target = this.target;
        switch (kind) {
            case 0: {
                // throwOnFailure rethrows an exception carried in a failed resumption result
                // before any work runs.
                ResultKt.throwOnFailure(result);
                ScrollScope curve = (ScrollScope) this.context;
                ((LayerNode) target).value = curve.scrollBy(opacity);
                return unit;
            }
            default: {
                ResultKt.throwOnFailure(result);
                LayerManager layerManager = ((BaseMapActivity) this.context).layerManager;
                UUID uuid = null;
                if (layerManager == null) {
                    // A null layerManager is reported through throwUninitialized under the field
                    // name.
                    Objects2.throwUninitialized("layerManager");
                    throw null;
                }
                TiledMapLayer layer = (TiledMapLayer) target;
                // The layer's timestamp serves as the row _id in the update below.
                long id = layer.timestamp;
                if (layer.getUrl() != null) {
                    // A layer URL is parsed as a UUID; a URL that is not UUID-shaped leaves uuid
                    // null.
                    try {
                        uuid = UUID.fromString(layer.getUrl());
                    } catch (IllegalArgumentException e) {
                        uuid = null;
                    }
                }
                LayerDao manager = (LayerDao) layerManager;
                ContentValues values = new ContentValues();
                // The opacity is truncated to an int before it is stored, so 75.9 is stored as 75.
                values.put("opacity", Integer.valueOf((int) opacity));
                SQLiteDatabase database = manager.database;
                // With a UUID-shaped URL, a row matching either the id or the uuid is updated;
                // otherwise only the id matches, for example a null URL and timestamp 12 update
                // where _id is "12".
                if (uuid != null) {
                    database.update("layers", values, "_id=? OR uuid=?", new String[]{String.valueOf(id), uuid.toString()});
                } else {
                    database.update("layers", values, "_id=?", new String[]{String.valueOf(id)});
                }
                return unit;
            }
        }
    }

    /**
     * Constructor for the scroll mode; context stays unset until create supplies the ScrollScope.
     */
    public OpacityUpdateCoroutine(LayerNode node, float opacity, Continuation continuation) {
        super(2, continuation);
        this.kind = 0;
        this.target = node;
        this.opacity = opacity;
    }
}
