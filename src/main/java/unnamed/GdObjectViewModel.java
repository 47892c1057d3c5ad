package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * The style editor's state, shared by EditGDObjectStylePropertiesWithMapActivity and its
 * GdObjectEditPropertiesFragment: the feature the map preview frames and the object being edited.
 */
public final class GdObjectViewModel extends ViewModel {
    public final ObservableValue selectedFeature = new ObservableValue(null);
    public final ObservableValue editedObject = new ObservableValue(null);
}
