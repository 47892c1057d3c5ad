package unnamed;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/**
 * Supplies what a view model of an activity is made from, by kind: 0 and 3 the activity's default
 * view model factory, 1 and 4 its view model store, 2 and 5 its default creation extras (0-2 for
 * the map view model, 3-5 for the layer view model).
 */
public final class ViewModelProducer implements Function0<Object> {
    private final ComponentActivity activity;
    private final byte kind;

    public ViewModelProducer(ComponentActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
            case 3:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
            case 4:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
