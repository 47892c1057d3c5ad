/*
 * Holds search screen state as Compose snapshot states, so composables reading them update when
 * values change. The three integer counters start at 0, the query, result and error states start
 * null, every boolean flag starts false and the message starts empty. The structural equality
 * policy means setting a value equal to the current one is not a change. updateLoading derives the
 * loading flag from three of the other flags, so it has to run after they change for loadingFlow
 * to stay current.
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModel;

public final class SearchViewModel extends ViewModel {
   public final MutableIntState loadingCounter = SnapshotIntStateKt.mutableIntStateOf(0);
   public final MutableIntState refreshCounter = SnapshotIntStateKt.mutableIntStateOf(0);
   public final MutableIntState syncCounter = SnapshotIntStateKt.mutableIntStateOf(0);
   public final MutableState queryFlow = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
   public final MutableState resultFlow = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
   public final MutableState loadingFlow = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
   public final MutableState errorFlow = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
   public final MutableState refreshingFlow = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
   public final MutableState syncingFlow = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
   public final MutableState pagingFlow = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
   public final MutableState retryingFlow = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
   public final MutableState messageFlow = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
   public ReferenceOverlay dispatcher;
   public FeatureStore repository;

   public final void updateLoading() {
      // True when any of refreshing, syncing or paging is true, so only paging true still gives
      // true; retryingFlow and the counters play no part. Each cast expects a non-null Boolean in
      // that state.
      Boolean loading = ((Boolean)this.refreshingFlow.getValue()).booleanValue() || ((Boolean)this.syncingFlow.getValue()).booleanValue() || ((Boolean)this.pagingFlow.getValue()).booleanValue() ? Boolean.TRUE : Boolean.FALSE;
      this.loadingFlow.setValue(loading);
   }
}
