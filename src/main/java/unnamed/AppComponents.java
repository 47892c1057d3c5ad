package unnamed;

import android.app.Application;

/**
 * The components the app specifics make for the whole app; here the billing manager.
 */
public final class AppComponents {
    private final LayerDatabaseHelper features;

    public AppComponents(LayerDatabaseHelper features) {
        this.features = features;
    }

    /** The app's billing manager (the app specifics' provider). */
    public BillingManager createProvider(Application application) {
        return (BillingManager) features.createProvider(application);
    }
}
