package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Helper that turns app components on and off through PackageManager.
 */
public abstract class ComponentToggler {

    public static final String TAG = WorkLogger.g("PackageManagerHelper");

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
            ComponentName cn = new ComponentName(context, component.getName());

            pm.setComponentEnabledSetting(
                    cn,
                    enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
            );

            WorkLogger.e().a(TAG, component.getName() + " " + (enabled ? "enabled" : "disabled"));
        } catch (Exception e) {
            WorkLogger.e().a(TAG, ConcatHelpers.concat3Strings(component.getName(), " could not be ", (enabled ? "enabled" : "disabled")), e);
        }
    }

}
