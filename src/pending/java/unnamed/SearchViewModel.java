package unnamed;

public final class SearchViewModel extends CloseableRegistry {
   public final Metric loadingCounter = new Metric(0);
   public final Metric refreshCounter = new Metric(0);
   public final Metric syncCounter = new Metric(0);
   public final MutableLiveValue queryFlow = ComposeStates.createState(null);
   public final MutableLiveValue resultFlow = ComposeStates.createState(null);
   public final MutableLiveValue loadingFlow = ComposeStates.createState(false);
   public final MutableLiveValue errorFlow = ComposeStates.createState(null);
   public final MutableLiveValue refreshingFlow = ComposeStates.createState(false);
   public final MutableLiveValue syncingFlow = ComposeStates.createState(false);
   public final MutableLiveValue pagingFlow = ComposeStates.createState(false);
   public final MutableLiveValue retryingFlow = ComposeStates.createState(false);
   public final MutableLiveValue messageFlow = ComposeStates.createState("");
   public ReferenceOverlay dispatcher;
   public FeatureStore repository;

   /**
    * Loading is true while any one of refreshing, syncing or paging is true. Call this after
    * changing any of those three values.
    */
   public final void updateLoading() {
      // The casts unbox directly, so a null value in any of the three states would throw here.
      Boolean loading = ((Boolean)this.refreshingFlow.getValue()).booleanValue() || ((Boolean)this.syncingFlow.getValue()).booleanValue() || ((Boolean)this.pagingFlow.getValue()).booleanValue() ? Boolean.TRUE : Boolean.FALSE;
      this.loadingFlow.setValue(loading);
   }
}
