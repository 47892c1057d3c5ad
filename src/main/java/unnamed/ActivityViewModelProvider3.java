/*
 * Supplies one of three view-model objects from a ShapeDetailsActivity as a no-argument Kotlin
 * function, chosen by the kind byte given at construction.
 */
package unnamed;

import com.miberen.mapapp.shapes.ShapeDetailsActivity;

public final class ActivityViewModelProvider3 implements kotlin.jvm.functions.Function0
{
    public final byte kind;
    public final ShapeDetailsActivity activity;
    
    public ActivityViewModelProvider3(final ShapeDetailsActivity activity, final byte kind) {
        this.kind = kind;
        this.activity = activity;
    }
    
    @Override
    public final Object invoke() {
        // Kind 0 gives the factory and 1 gives the store. Every other value, not just 2, falls
        // through to the creation extras.
        switch (this.kind) {
            case 0: {
                return this.activity.getDefaultViewModelProviderFactory();
            }
            case 1: {
                return this.activity.getViewModelStore();
            }
            default: {
                return this.activity.getDefaultViewModelCreationExtras();
            }
        }
    }
}
