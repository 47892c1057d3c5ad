/*
 * Enables or disables one of the app's own components through the PackageManager and logs the
 * outcome at debug level under a prefixed tag. Any exception is caught and logged instead of being
 * passed to the caller.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import androidx.work.Logger;

public abstract class ComponentToggler {

    public static final String TAG = Logger.tagWithPrefix("PackageManagerHelper");

    /**
     * Toggle a component's enabled state.
     *
     * @param context the context
     * @param component the component class to toggle
     * @param enabled whether to enable the component
     */
    public static void setComponentEnabled(Context context, Class component, boolean enabled) {
        try {
            PackageManager pm = context.getPackageManager();
            // The component is resolved against the context's own package, so only classes of this
            // app can be targeted.
            ComponentName cn = new ComponentName(context, component.getName());

            // DONT_KILL_APP keeps the running process alive while the enabled state changes.
            pm.setComponentEnabledSetting(
                    cn,
                    enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
            );

            Logger.get().debug(TAG, component.getName() + " " + (enabled ? "enabled" : "disabled"));
        } catch (Exception e) {
            // Failures are only logged at debug level, so the caller gets no signal that the
            // toggle failed.
            Logger.get().debug(TAG, ConcatHelpers.concat3Strings(component.getName(), " could not be ", (enabled ? "enabled" : "disabled")), e);
        }
    }

}
