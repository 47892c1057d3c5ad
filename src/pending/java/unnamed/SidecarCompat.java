/*
 * Reads and writes fields of the window library's sidecar types. Each accessor first uses the
 * field itself. When the runtime class lacks that field (NoSuchFieldError), it falls back to a
 * getter or setter found by reflection. If reflection also fails, the result is a default: posture
 * 0, an empty feature list, or no change.
 */
package unnamed;

import androidx.window.sidecar.SidecarDeviceState;
import androidx.window.sidecar.SidecarWindowLayoutInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public abstract class SidecarCompat {
    public static final int getPosture(SidecarDeviceState $this$posture) {
        try {
            return $this$posture.posture;
        } catch (NoSuchFieldError e) {
            // older sidecar versions expose the posture only through a getter
            try {

                Method postureMethod = SidecarDeviceState.class.getMethod("getPosture");
                Object invoke = postureMethod.invoke($this$posture);
                return (Integer) invoke;
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {
                return 0;
            }
        }
    }

    public static final void setPosture(SidecarDeviceState $this$setPosture, int posture) {
        try {
            $this$setPosture.posture = posture;
        } catch (NoSuchFieldError e) {
            try {
                Method method = SidecarDeviceState.class.getMethod("setPosture", Integer.TYPE);
                // If neither the field nor a setPosture(int) method exists, the call has no effect
                // and reports nothing.
                method.invoke($this$setPosture, posture);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {
            }
        }

    }

    public static int getNormalizedPosture(SidecarDeviceState $this$normalizedPosture) {
        int posture = getPosture($this$normalizedPosture);
        // Values outside 0..4 collapse to 0, so a raw posture of 7 or -1 becomes 0 while 3 stays
        // 3.
        return posture >= 0 && posture <= 4 ? posture : 0;
    }

    public static final List getDisplayFeatures(SidecarWindowLayoutInfo $this$displayFeatures) {
        List displayFeatures1;

        try {

            List displayFeaturesField = $this$displayFeatures.displayFeatures;
            // A null field reads as the shared empty list, so the field path never returns null.
            if (displayFeaturesField == null) {
                displayFeaturesField = EmptyItemList.INSTANCE;
            }

            displayFeatures1 = displayFeaturesField;
        } catch (NoSuchFieldError e) {
            try {
                Method displayFeaturesMethod = SidecarWindowLayoutInfo.class.getMethod("getDisplayFeatures");
                Object invoke = displayFeaturesMethod.invoke($this$displayFeatures);

                // The getter's result is returned as it is, without the null substitution applied
                // to the field.
                displayFeatures1 = (List) invoke;

            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {
                displayFeatures1 = EmptyItemList.INSTANCE;
            }
        }

        return displayFeatures1;
    }


}
