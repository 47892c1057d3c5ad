/*
 * Supplies one of three objects from the activity, chosen by the kind byte given at construction.
 * Kind 0 gives the default view-model factory and kind 1 the view-model store. Any other value
 * gives the default creation extras.
 */
package unnamed;

import com.miberen.mapapp.SuggestMapsforgeMapsActivity;

public final class ActivityViewModelProvider2 implements Callback {
    public final byte kind;
    public final SuggestMapsforgeMapsActivity activity;

    public ActivityViewModelProvider2(SuggestMapsforgeMapsActivity activity, byte b) {
        this.kind = b;
        this.activity = activity;
    }

    @Override // unnamed.Callback
    public final Object provide() {
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
