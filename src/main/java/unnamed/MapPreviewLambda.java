package unnamed;

import androidx.compose.runtime.Composer;

import com.miberen.mapapp.wizard.JPCAddWMTSLayerWizardActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Page content of the WMTS wizard's pager (missing name, kind 3 is called): page 0 the capabilities
 * URL, 1 the service summary, 2 the layers, 3 the layer name.
 */
public final class MapPreviewLambda implements Function4 {
    public final JPCAddWMTSLayerWizardActivity activity;
    public final byte kind;

    public MapPreviewLambda(JPCAddWMTSLayerWizardActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object page, Object composer, Object changed) {
        Composer c = (Composer) composer;
        switch ((Integer) page) {
            case 0: activity.showFormFields(0, c); break;
            case 1: activity.showSummaryCard(0, c); break;
            case 2: activity.showAdaptiveLayout(0, c); break;
            default: activity.showUrlSection(0, c); break;
        }
        return Unit.INSTANCE;
    }
}
