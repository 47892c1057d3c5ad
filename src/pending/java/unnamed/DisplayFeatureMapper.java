/*
 * Function adapter that casts each input to a SidecarDisplayFeature and converts it with
 * SidecarFeatureConverter.toDisplayFeature.
 */
package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

public final class DisplayFeatureMapper implements Function {
    @Override
    public final Object map(Object obj) {
        return SidecarFeatureConverter.toDisplayFeature((SidecarDisplayFeature) obj);
    }
}
