package unnamed;

import com.miberen.mapapp.wizard.JPCAddCustomOnlineGeoPDFLayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * An action of the GeoPDF screen (kind 2: the top bar's back arrow, which closes the screen).
 */
public final class OnlinePdfLayerActionLambda implements Function0 {
    public final JPCAddCustomOnlineGeoPDFLayerActivity activity;
    public final byte kind;

    public OnlinePdfLayerActionLambda(JPCAddCustomOnlineGeoPDFLayerActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        activity.finish();
        return Unit.INSTANCE;
    }
}
