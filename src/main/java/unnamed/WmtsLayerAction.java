package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.miberen.mapapp.wizard.JPCAddWMTSLayerWizardActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Opens the WMTS layer step frame with the settings captured when the action was built.
 */
public final class WmtsLayerAction implements Function2 {
    public final JPCAddWMTSLayerWizardActivity activity;
    public final Modifier layerConfig;
    public final Function0 onSuccess;
    public final Function0 onFailure;
    public final boolean replaceExisting;
    public final String layerName;
    public final byte minZoom;
    public final byte maxZoom;

    public WmtsLayerAction(JPCAddWMTSLayerWizardActivity activity, Modifier layerConfig, Function0 onSuccess,
                    Function0 onFailure, boolean replaceExisting, String layerName, int minZoom, int maxZoom) {
        this.activity = activity;
        this.layerConfig = layerConfig;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.replaceExisting = replaceExisting;
        this.layerName = layerName;
        // Zoom values are kept as bytes, so values outside -128..127 wrap.
        this.minZoom = (byte) minZoom;
        this.maxZoom = (byte) maxZoom;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        ((Integer) o2).getClass();
        int i = JPCAddWMTSLayerWizardActivity.DEFAULT_VALUE;
        // Setting bit 0 guarantees at least one bit is set before the flags are adjusted, even
        // when minZoom is 0.
        int firstSetBit = RecomposeScopeImplKt.updateChangedFlags(minZoom | 1);
        activity.showStepFrame(layerConfig, this.onSuccess, onFailure, replaceExisting,
                layerName, composer, firstSetBit, maxZoom);
        return Unit.INSTANCE;
    }
}
