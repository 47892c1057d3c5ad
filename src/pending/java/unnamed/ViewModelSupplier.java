/*
 * Supplies one view-model part of the running-tasks activity each time invoke() is called, with id
 * choosing which. Id 0 gives the default provider factory, id 1 the view-model store, and any
 * other id the default creation extras.
 */
package unnamed;

import com.miberen.mapapp.lrt.JPCCurrentlyRunningTasksActivity;

public final class ViewModelSupplier implements ComposeFunction0 {
    // Selects which value invoke() returns.
    public final byte id;
    public final JPCCurrentlyRunningTasksActivity activity;

    public ViewModelSupplier(JPCCurrentlyRunningTasksActivity activity, byte id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        byte id = this.id;
        BaseActivity activity = this.activity;
        switch (id) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
