package unnamed;

import com.miberen.brouter.BRouterTestActivity;

/**
 * Returns the activity's view-model factory, store or creation extras according to kind; any kind
 * other than 0 or 1 returns the extras.
 */
public final class ActivityViewModelSource2 extends ByteValue implements Callback {
    public final byte kind;
    public final BRouterTestActivity activity;

    @Override
    public final Object get() {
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
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

}
