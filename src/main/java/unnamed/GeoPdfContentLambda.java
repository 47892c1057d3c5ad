package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.miberen.mapapp.wizard.JPCAddCustomOnlineGeoPDFLayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The GeoPDF screen's content in its scaffold (the first commit's ContentLambda kind 2, which it
 * calls and holds nowhere; that name belongs to another first-commit class): the layout for the
 * orientation in the height the download button, status and message leave.
 */
public final class GeoPdfContentLambda implements Function2 {
    public final JPCAddCustomOnlineGeoPDFLayerActivity activity;
    public final byte kind;

    public GeoPdfContentLambda(JPCAddCustomOnlineGeoPDFLayerActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        int changed = (Integer) second;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            OnlineGeoPdfScreen.geoPdfContent((Function2) ComposableLambdaKt.rememberComposableLambda(-648132089, true, (Function2<Composer, Integer, Unit>) (c, f) -> {
                activity.LayoutByOrientation(0, c);
                return Unit.INSTANCE;
            }, composer, 54), (Function2) ComposableLambdaKt.rememberComposableLambda(-648132090, true, (Function2<Composer, Integer, Unit>) (c, f) -> {
                activity.ErrorAndStatus(0, c);
                return Unit.INSTANCE;
            }, composer, 54), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
