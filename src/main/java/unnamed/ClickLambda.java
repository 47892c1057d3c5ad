/*
 * A no-argument function that, when invoked, calls download on the activity's view model with the
 * activity itself and returns Unit.
 */
package unnamed;

import com.miberen.mapapp.wizard.JPCAddCustomOnlineGeoPDFLayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A click of the GeoPDF screen (kind 0): downloads the typed URL.
 */
public final class ClickLambda implements Function0 {
    public final JPCAddCustomOnlineGeoPDFLayerActivity activity;
    public final byte kind;

    public ClickLambda(JPCAddCustomOnlineGeoPDFLayerActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The view model is fetched again through getViewModel on each call.
        activity.getViewModel().download(activity);
        return Unit.INSTANCE;
    }
}
