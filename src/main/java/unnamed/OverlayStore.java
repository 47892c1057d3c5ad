package unnamed;

import android.content.Context;

/** Process-wide store behind the map's overlays; the map screen drops it when it finishes. */
public final class OverlayStore {
    public static final InstanceHolder holder = new InstanceHolder(context -> new OverlayStore((Context) context));

    public final Context appContext;

    public OverlayStore(Context context) {
        this.appContext = context.getApplicationContext();
    }
}
