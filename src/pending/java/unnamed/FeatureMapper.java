/*
 * Adapts SidecarConverter.toDisplayFeature to UnaryFunction; an argument that is not a
 * SidecarDisplayFeature throws ClassCastException.
 */
package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

public final class FeatureMapper implements UnaryFunction {
    @Override
    public final Object invoke(Object feature) {
        return SidecarConverter.toDisplayFeature((SidecarDisplayFeature) feature);
    }
}
