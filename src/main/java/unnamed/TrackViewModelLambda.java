package unnamed;

import com.miberen.mapapp.jpc.GeneralizeTrackActivity;

import kotlin.jvm.functions.Function0;

/** Supplies the generalize screen's view-model factory (kind 0), store (1) or creation extras (other). */
public final class TrackViewModelLambda implements Function0<Object> {
    public final GeneralizeTrackActivity activity;
    public final byte kind;

    public TrackViewModelLambda(GeneralizeTrackActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
