/*
 * Wraps a service binder with its component name and offers a static lookup for a package that
 * provides a Custom Tabs service. getPackageNameToUse resolves the default handler for an http
 * VIEW intent and returns that package only if it also resolves the Custom Tabs service action;
 * otherwise it logs a hint on API 30 and above and returns null. newSession wraps the receiver in
 * a SessionCallback, asks the service for a new session and, on success, returns a
 * GeoAppController built from the service, the callback and the component name.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class CustomTabsConnection {
    public final ComponentName componentName;
    public final ServiceInterface service;

    public CustomTabsConnection(ServiceInterface service, ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }

    public static String getPackageNameToUse(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // The list starts empty, so the only package ever checked below is the default handler's,
        // when one exists.
        List packages = new ArrayList();
        ResolveInfo defaultHandler = packageManager.resolveActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://")), 0);
        if (defaultHandler != null) {
            String packageName = defaultHandler.activityInfo.packageName;
            ArrayList withDefault = new ArrayList(packages.size() + 1);
            withDefault.add(packageName);
            packages = withDefault;
        }
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        for (String packageName : (List<String>) packages) {
            intent.setPackage(packageName);
            // A package qualifies only if it exposes a service for the Custom Tabs action; the
            // first match is returned.
            if (packageManager.resolveService(intent, 0) != null) {
                return packageName;
            }
        }
        // From API 30 package visibility rules can hide other apps from these queries, so the
        // warning points to the manifest queries element.
        if (Build.VERSION.SDK_INT >= 30) {
            Log.w("CustomTabsClient", "Unable to find any Custom Tabs packages, you may need to add a <queries> element to your manifest. See the docs for CustomTabsClient#getPackageName.");
        }
        return null;
    }

    public final GeoAppController newSession(ResultReceiver2 receiver) {
        ServiceInterface serviceInterface = this.service;
        SessionCallback callback = new SessionCallback(receiver);
        try {
            // The service is cast to ServiceProxy, so at runtime it must be that type or a
            // ClassCastException is thrown, which is not caught here.
            if (((ServiceProxy) serviceInterface).newSession(callback)) {
                return new GeoAppController(serviceInterface, callback, this.componentName);
            }
            // Both a false reply from the service and a RemoteException give null, so callers must
            // treat null as no session.
            return null;
        } catch (RemoteException unused) {
            return null;
        }
    }
}
