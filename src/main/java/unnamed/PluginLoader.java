/*
 * Declares an initialize hook that reflectively creates another PluginLoader, forwards both
 * arguments and ignores any exception.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public abstract class PluginLoader {
    public void initialize(Context applicationContext, File parentFile) {
        try {
            ((PluginLoader) Class.forName(null).newInstance()).initialize(applicationContext, parentFile);
        } catch (Exception ignored) {
        }
    }
}
