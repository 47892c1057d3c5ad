/*
 * Runs as a coroutine body that saves a legend layer's opacity. It builds a LayerId from the
 * layer's title and id and gets the LayerManager from the fragment. It then writes the opacity as
 * an integer under the "opacity" column.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;

import com.miberen.mapapp.MapLegendFragment;

public final class LegendOpacityUpdate extends SuspendLambda implements Function2 {
    public final Context $ctx;
    public final MapLegendFragment $fragment;
    public final float $opacity;
    public final LayerOptions $self;

    public LegendOpacityUpdate(LayerOptions layerOptions, MapLegendFragment mapLegendFragment, Context context, float f, Continuation continuation) {
        super(2, continuation);
        this.$self = layerOptions;
        this.$fragment = mapLegendFragment;
        this.$ctx = context;
        this.$opacity = f;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new LegendOpacityUpdate(this.$self, this.$fragment, this.$ctx, this.$opacity, continuation);
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        ((LegendOpacityUpdate) create((Continuation) obj2, coroutineScope)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Lists.throwOnFailure(obj);
        LayerId create = LayerIdCreator.create(this.$self.title, this.$self.id);
        LayerManager layerManager = (LayerManager) this.$fragment.kindThreeProvider.getValue();
        // Fails fast if the fragment supplies no manager.
        layerManager.getClass();
        // The cast truncates toward zero, so 75.9f is stored as 75 and -0.5f as 0.
        int i = (int) this.$opacity;
        ContentValues contentValues = new ContentValues();
        contentValues.put("opacity", Integer.valueOf(i));
        layerManager.updateLayer(create, contentValues);
        return Unit.INSTANCE;
    }
}
