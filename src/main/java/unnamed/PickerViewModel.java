package unnamed;

import android.net.Uri;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModel;

import kotlin.collections.CollectionsKt;

/**
 * Holds the chosen Uri plus observable UI state (the import formats offered, none at first) and
 * selection (the chosen format); selection starts as null.
 */
public final class PickerViewModel extends ViewModel {
    public Uri selectedUri;
    public final MutableState uiState = SnapshotStateKt.mutableStateOf(CollectionsKt.emptyList(), SnapshotStateKt.structuralEqualityPolicy());
    public final MutableState selection = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
}
