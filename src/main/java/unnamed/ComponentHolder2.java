package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/ComponentHolder2.java: the three-slot holder
// that the map hands to billing (its view model takes the full-version state and observes the
// purchases), until the whole file comes in and replaces it.

import android.content.Context;

/**
 * Holds three untyped slots whose meaning depends on the constructor used and the method called.
 * Every method casts the slots to the types it expects, so a holder must only be used through
 * methods that match how it was built.
 */
public final class ComponentHolder2 implements ResultCallback {
   public Object primary;
   public Object secondary;
   public Object state;

   /** The owned purchases have loaded: billing hands its result on to the session. */
   @Override
   public final void onResult(Object result) {
      initializeSession((PurchaseResult) result);
   }

   public final void initializeSession(PurchaseResult loadState) {
      BillingManager billingManager = (BillingManager) this.state;
      MapViewModel mapViewModel = (MapViewModel) this.secondary;
      // Any status other than ERROR counts as success.
      mapViewModel.successful = (LoadStatus) loadState.status != LoadStatus.ERROR;

      Context context = (Context) this.primary;
      // The state is read before the view model is added as an observer.
      mapViewModel.billingChecked = billingManager.isPremium(context);

      // Register the view model as an observer
      billingManager.observers.add(mapViewModel);
   }

   /**
    * Assigns the three slots as given; their types must match the methods that will be called.
    */
   public ComponentHolder2(Object first, Object second, Object third) {
      this.primary = first;
      this.secondary = second;
      this.state = third;
   }
}
