package unnamed;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The folder path (FolderEntry list, or null for the top) that an exported item is grouped under in
 * a KML export; kind 9: a route (RouteOption), by its row's "folder_path" extra, as route import
 * stores it.
 */
public final class Formatter implements Function1<Object, Object> {
    public final byte kind;

    public Formatter(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        RouteItem route = ((RouteOption) item).item;
        HashMap extras = route == null ? null : route.extras;
        Object path = extras == null ? null : extras.get("folder_path");
        return path instanceof List && !((List) path).isEmpty() ? path : null;
    }
}
