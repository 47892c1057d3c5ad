package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * What the shape details screen shows of one stored shape: its name, its description and its
 * parsed GeoJSON features (a FeatureStore), as ShapeDetailsActivity fills them; and the feature
 * picked on its map (a ShapeOverlay.Feature, null for none).
 */
public final class ShapeDetailsViewModel extends ViewModel {
    public final ObservableValue name = new ObservableValue(null);
    public final ObservableValue description = new ObservableValue(null);
    public final ObservableValue feature = new ObservableValue(null);
    public final ObservableValue selectedFeature = new ObservableValue(null);
}
