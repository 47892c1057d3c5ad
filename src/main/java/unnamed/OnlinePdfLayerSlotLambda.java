package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.miberen.mapapp.wizard.JPCAddCustomOnlineGeoPDFLayerActivity;
import com.miberen.northamerica.free.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Slots of the GeoPDF screen that take a scope: kind 0 the scaffold's body (the screen's content in
 * the scaffold's padding), kind 1 the top bar's actions (the bar has none).
 */
public final class OnlinePdfLayerSlotLambda implements Function3 {
    public final JPCAddCustomOnlineGeoPDFLayerActivity activity;
    public final byte kind;

    public OnlinePdfLayerSlotLambda(JPCAddCustomOnlineGeoPDFLayerActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changed) {
        if (kind == 0) {
            Composer composer = (Composer) composerArg;
            OnlineGeoPdfScreen.geoPdfBody((PaddingValues) scope, activity.getResources().getBoolean(R.bool.landscape),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1276502006, true, (Function2<Composer, Integer, Unit>) (c, f) -> {
                        activity.ContentScaffold(0, c);
                        return Unit.INSTANCE;
                    }, composer, 54), composer, 0);
        }
        return Unit.INSTANCE;
    }
}
