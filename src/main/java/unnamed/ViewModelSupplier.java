/*
 * Supplies one of three view-model parts of a ComponentActivity each time it is invoked as a
 * Kotlin Function0, with kind choosing which. Kind 0 gives the default provider factory, kind 1
 * the view-model store, and any other value the default creation extras.
 */
package unnamed;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

public final class ViewModelSupplier implements Function0 {
    public final byte kind;
    public final ComponentActivity activity;

    public ViewModelSupplier(ComponentActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        switch (b) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
