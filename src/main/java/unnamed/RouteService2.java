package unnamed;

// TEMPORARY partial copy of src/pending/java/unnamed/RouteService2.java: only the services'
// addresses (getServer) and the JSON request (fetchAsync, AsyncTaskCoroutine kind 6) that the tiled
// online layer wizard's suggestions use; the height, place and path requests wait with the whole file.

import android.content.Context;

import com.miberen.northamerica.free.R;

public final class RouteService2 {
    public static PhotoLinker server;
    public static final RouteService2 instance = new RouteService2();

    public static void fetchAsync(Context context, String url, JsonResultHandler callback, ErrorCallback2 errorCallback) {
        CoroutineLauncher.launch(CoroutineScopes.create(DispatcherHolder.dispatcher), null, null, new AsyncTaskCoroutine(errorCallback, callback, context, url, null, (byte) 6), 3);
    }

    /**
     * Built once from the tcVersion resource and cached in a static field. Later calls ignore
     * their context.
     */
    public final PhotoLinker getServer(Context ctx) {
        if (server != null) {
            return server;
        }

        synchronized (this) {
            PhotoLinker response = new PhotoLinker(ctx.getResources().getInteger(R.integer.tcVersion));
            server = response;

            return response;
        }
    }
}
