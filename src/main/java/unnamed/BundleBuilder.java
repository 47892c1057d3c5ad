package unnamed;

import android.content.ContentValues;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

import com.miberen.mapapp.MapLegendFragment;

/**
 * Lazily gets an activity's view model from its store, made by its factory on first use. Kind 12:
 * the opacity slider of an overlay's legend row (MapLegendAdapter), whose value becomes the
 * layer's opacity on the map and in its layer record.
 */
public final class BundleBuilder implements Lazy, SliderValueMapper.ValueListener {
    private final ViewModelLazy lazy;
    private LayerOptions options;
    private TiledMapLayer layer;
    private MapLegendAdapter adapter;
    private Context context;

    public BundleBuilder(KClass viewModelClass, Function0 storeProducer, Function0 factoryProducer,
                         Function0 extrasProducer) {
        this.lazy = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    public BundleBuilder(LayerOptions options, TiledMapLayer layer, MapLegendAdapter adapter, MapLegendFragment fragment,
                         Context context, byte kind) {
        this.lazy = null;
        this.options = options;
        this.layer = layer;
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    public void onValueChanged(float value, boolean fromUser) {
        layer.overlayOpacity = value;
        options.opacity = Math.round(value);
        adapter.mapView.invalidate();
        ContentValues values = new ContentValues();
        values.put("opacity", options.opacity);
        ((LayerDao) LayerDatabaseHelper.getDatabaseHelper(context)).updateLayer(new LayerId(options.id, null), values);
    }

    @Override
    public ViewModel getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
