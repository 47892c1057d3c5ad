package unnamed;

import android.net.Uri;

/**
 * Holds the chosen Uri plus observable UI state and selection; selection starts as null.
 */
public final class PickerViewModel extends CloseableRegistry {
    public Uri selectedUri;
    public final MutableLiveValue uiState = ComposeStates.mutableStateOf(DefaultStyle.INSTANCE);
    public final MutableLiveValue selection = ComposeStates.mutableStateOf(null);
}
