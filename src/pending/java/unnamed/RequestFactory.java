/*
 * Builds one AppContext from the given context, version info, URL and client config, then hands
 * that same instance to each ServiceRequest it creates. All requests from one factory therefore
 * share one lock and one configuration.
 */
package unnamed;

import android.content.Context;

public final class RequestFactory {

    public final AppContext config;

    public RequestFactory(Context context, VersionInfo versionInfo, String url, ClientConfig client) {
        AppContext appContext = new AppContext(0);
        appContext.lock = new Object();
        appContext.mode = 1;
        appContext.url = url;
        // Storing the application context rather than the one passed in keeps an activity context
        // from being held by the config.
        appContext.context = context.getApplicationContext();
        appContext.versionInfo = versionInfo;
        appContext.client = client;
        this.config = appContext;
    }

    public final ServiceRequest createRequest(String name, RequestCallback callback, RequestErrorCallback errorCallback) {
        return new ServiceRequest(this.config, name, callback, errorCallback);
    }
}
