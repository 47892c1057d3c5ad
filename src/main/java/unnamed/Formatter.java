package unnamed;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A one-argument step picked by kind: 1, the update step of an Android view in Compose (the GeoPDF
 * preview's map view, which needs none); 9, the folder path (FolderEntry list, or null for the top)
 * that a route (RouteOption) is grouped under in a KML export, by its row's "folder_path" extra, as
 * route import stores it.
 */
public final class Formatter implements Function1<Object, Object> {
    public final byte kind;

    public Formatter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        if (kind == 1) {
            return Unit.INSTANCE;
        }
        RouteItem route = ((RouteOption) item).item;
        HashMap extras = route == null ? null : route.extras;
        Object path = extras == null ? null : extras.get("folder_path");
        return path instanceof List && !((List) path).isEmpty() ? path : null;
    }
}
