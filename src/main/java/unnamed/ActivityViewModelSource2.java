/*
 * Supplies one of an activity's view-model pieces on demand, chosen by kind: 0 gives the default
 * factory, 1 the store, any other value the default creation extras.
 */
package unnamed;

import com.miberen.brouter.BRouterTestActivity;

import kotlin.jvm.functions.Function0;

public final class ActivityViewModelSource2 implements Function0 {
    public final byte kind;
    public final BRouterTestActivity activity;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }

    public ActivityViewModelSource2(BRouterTestActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

}
