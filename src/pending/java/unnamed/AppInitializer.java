package unnamed;

import android.content.Context;

/**
 * Builds the request host with the default component entry set.
 */
public abstract class AppInitializer
{
    /**
     * The entry is registered before the request is built so that the built request includes it.
     */
    public static SuspendHost create(Context context) {
        GeoAppController controller = new GeoAppController(context);
        ComponentRegistry registry = (ComponentRegistry) controller.components;
        // Add the default interceptor size configuration.
        registry.entries.put(ComponentKeys.INTERCEPTOR_SIZE_CONFIG, VoidResult.INSTANCE);
        return controller.buildDocumentRequest();
    }
}
