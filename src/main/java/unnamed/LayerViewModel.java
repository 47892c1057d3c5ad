package unnamed;

import androidx.lifecycle.ViewModel;

/** The map screen's view model for its layers. */
public final class LayerViewModel extends ViewModel {
}
