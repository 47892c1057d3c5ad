/*
 * Zero-argument supplier that returns one view-model component of
 * JPCAddCustomOnlineGeoPDFLayerActivity, chosen by the kind byte: 0 gives the default provider
 * factory, 1 the view-model store, and any other value the default creation extras. Each call
 * reads the activity again instead of caching the result.
 */
package unnamed;

import com.miberen.mapapp.wizard.JPCAddCustomOnlineGeoPDFLayerActivity;

import kotlin.jvm.functions.Function0;

public final class ViewModelSource2 implements Function0<Object> {
    public final byte kind;
    public final JPCAddCustomOnlineGeoPDFLayerActivity activity;

    public ViewModelSource2(JPCAddCustomOnlineGeoPDFLayerActivity JPCAddCustomOnlineGeoPDFLayerActivity2, byte b) {
        this.kind = b;
        this.activity = JPCAddCustomOnlineGeoPDFLayerActivity2;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        JPCAddCustomOnlineGeoPDFLayerActivity jPCAddCustomOnlineGeoPDFLayerActivity = this.activity;
        switch (b) {
            case 0:
                return jPCAddCustomOnlineGeoPDFLayerActivity.getDefaultViewModelProviderFactory();
            case 1:
                return jPCAddCustomOnlineGeoPDFLayerActivity.getViewModelStore();
            default:
                return jPCAddCustomOnlineGeoPDFLayerActivity.getDefaultViewModelCreationExtras();
        }
    }
}
