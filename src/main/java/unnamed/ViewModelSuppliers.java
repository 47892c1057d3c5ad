package unnamed;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/**
 * Supplies what an activity's view model lazy needs: kind 0 the factory, 1 the store, 2 the
 * creation extras.
 */
public final class ViewModelSuppliers implements Function0 {
    public final byte kind;
    public final ComponentActivity activity;

    public ViewModelSuppliers(ComponentActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
