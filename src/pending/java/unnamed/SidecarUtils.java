/*
 * Helpers for reaching the window-manager sidecar library and reading its API version.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.window.sidecar.SidecarInterface;
import androidx.window.sidecar.SidecarProvider;

public abstract class SidecarUtils {
    public static SidecarInterface getSidecarInterface(Context context) {
        // Throws on a null context; the sidecar is fetched with the application context.
        context.getClass();
        return SidecarProvider.getSidecarImpl(context.getApplicationContext());
    }

    public static ApiVersion parseApiVersion() {
        // Returns null when the version string is empty or absent, or when the sidecar classes are
        // missing or report the call as unsupported; otherwise it parses the string with
        // VersionParser.
        try {
            String apiVersion = SidecarProvider.getApiVersion();
            if (!TextUtils.isEmpty(apiVersion)) {
                ApiVersion defaultVersion = ApiVersion.DEFAULT;
                return VersionParser.parse(apiVersion);
            }
        } catch (NoClassDefFoundError | UnsupportedOperationException unused) {}
        return null;
    }
}
