package unnamed;

import com.miberen.mapapp.wizard.JPCAddWMTSLayerWizardActivity;

import kotlin.jvm.functions.Function0;

/**
 * Supplies ViewModel-related objects of a {@link JPCAddWMTSLayerWizardActivity}:
 * type 0 gives the default ViewModelProvider.Factory, type 1 the ViewModelStore,
 * any other value the default ViewModel creation extras.
 */
public final class ViewModelLambda implements Function0 {
    /**
     * Only 0 and 1 are distinct; every other value returns the creation extras.
     */
    public final byte type;
    public final JPCAddWMTSLayerWizardActivity activity;

    public ViewModelLambda(JPCAddWMTSLayerWizardActivity activity, byte type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
