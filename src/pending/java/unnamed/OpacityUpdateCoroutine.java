package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.UUID;

/**
 * Kind 0 samples a curve into a layer node; kind 1 saves a tiled layer's opacity to the layers
 * table.
 */
public final class OpacityUpdateCoroutine extends SuspendBlock implements BinaryFunction {
    public final byte kind;

    public OpacityUpdateCoroutine(BaseMapActivity activity, TiledMapLayer layer, float opacity,
                                  ContinuationRef continuation) {
        super(2, continuation);
        this.kind = 1;
        context = activity;
        this.target = layer;
        this.opacity = opacity;
    }

    @Override
    public final Object invoke(Object argument, Object continuation) {
        byte kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        switch (kind) {
            case 0: {
                OpacityCurve curve = (OpacityCurve) argument;
                ((OpacityUpdateCoroutine) create((ContinuationRef) continuation, curve)).invokeSuspend(unit);
                return unit;
            }
            default: {
                TaskScope scope = (TaskScope) argument;
                ((OpacityUpdateCoroutine) create((ContinuationRef) continuation, scope)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    public final float opacity;

    public final Object target;

    public Object context;

    @Override
    public final ContinuationRef create(ContinuationRef continuation, Object value) {
        byte kind = this.kind;
        float opacity = this.opacity;
        Object target = this.target;
        return switch (kind) {
            case 0 -> {
                OpacityUpdateCoroutine coroutine = new OpacityUpdateCoroutine((LayerNode) target, opacity, continuation);
                // The curve handed to create is stored in context so invokeSuspend can sample it.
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
        UnitValue unit = UnitValue.INSTANCE;
        float opacity = this.opacity;
        Object target = this.target;
        switch (kind) {
            case 0: {
                ResultChecks.throwOnFailure(result);
                OpacityCurve curve = (OpacityCurve) this.context;
                ((LayerNode) target).value = curve.sample(opacity);
                return unit;
            }
            default: {
                ResultChecks.throwOnFailure(result);
                LayerManager layerManager = ((BaseMapActivity) this.context).layerManager;
                UUID uuid = null;
                if (layerManager == null) {
                    // A missing layer manager is reported as an uninitialized property before any
                    // write.
                    Objects2.throwUninitialized("layerManager");
                    throw null;
                }
                TiledMapLayer layer = (TiledMapLayer) target;
                long id = layer.timestamp;
                if (layer.getUrl() != null) {
                    // A layer URL is parsed as a UUID, so a URL that is not UUID-shaped throws
                    // here.
                    uuid = UUID.fromString(layer.getUrl());
                }
                SqlLayerManager manager = (SqlLayerManager) layerManager;
                ContentValues values = new ContentValues();
                // Opacity is stored as an integer; the fractional part is truncated, e.g. 72.9
                // becomes 72.
                values.put("opacity", Integer.valueOf((int) opacity));
                SQLiteDatabase database = manager.database;
                if (uuid != null) {
                    // With a UUID, the row matches either by timestamp id or by uuid.
                    database.update("layers", values, "_id=? OR uuid=?", new String[]{String.valueOf(id), uuid.toString()});
                } else {
                    database.update("layers", values, "_id=?", new String[]{String.valueOf(id)});
                }
                return unit;
            }
        }
    }

    public OpacityUpdateCoroutine(LayerNode node, float opacity, ContinuationRef continuation) {
        super(2, continuation);
        this.kind = 0;
        this.target = node;
        this.opacity = opacity;
    }
}
