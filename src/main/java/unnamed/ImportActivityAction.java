/*
 * Packs several actions for one JPCAddCustomMapAsMBTilesActivity into a single Function0, where
 * the id byte fixed at construction picks the branch that invoke runs. The branches read or change
 * the activity's view-model state and busyState, or start an ActivityCoroutine on the activity's
 * lifecycle scope. Every id except 1 returns Unit.INSTANCE, while id 1 returns a float.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;

import com.miberen.mapapp.wizard.JPCAddCustomMapAsMBTilesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each id is one action: 0 closes or marks busy, 1 reads progress, 2 launches coroutine variant 0,
 * 4 clears busy and launches variant 1, and 3 or any other value only clears busy.
 */
public final class ImportActivityAction implements Function0<Object> {
    public final byte id;
    public final JPCAddCustomMapAsMBTilesActivity activity;

    @Override
    public final Object invoke() {
        byte id = this.id;
        Unit returnValue = Unit.INSTANCE;
        JPCAddCustomMapAsMBTilesActivity activity = this.activity;
        switch(id) {
            case 0: {
                int defaultState = JPCAddCustomMapAsMBTilesActivity.DEFAULT_STATE;
                ConversionState state = activity.getViewModel().conversionState.getValue();
                // The activity finishes at once only when the conversion state is EmptyState2,
                // ContentState or any ErrorState; every other state leaves the activity open and
                // sets busyState to true.
                if (!state.equals(EmptyState2.INSTANCE) && !state.equals(ContentState.INSTANCE) && !(state instanceof ErrorState)) {
                    activity.busyState.setValue(Boolean.TRUE);
                } else {
                    activity.finish();
                }

                return returnValue;
            }
            case 1: {
                int defaultState = JPCAddCustomMapAsMBTilesActivity.DEFAULT_STATE;
                // This branch returns the boxed float from outputState instead of Unit, so it is
                // the only id whose result a caller can use.
                return activity.getViewModel().outputState.getFloatValue();
            }
            case 2: {
                int defaultState = JPCAddCustomMapAsMBTilesActivity.DEFAULT_STATE;
                // The coroutine runs on the activity's lifecycle scope; this case starts variant
                // 0, and case 4 starts variant 1. (Kind 0's body for this screen is nowhere: the
                // ActivityCoroutine of the first commit holds another class's kind 0.)
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new ActivityCoroutine(activity, null, (byte)0), 2);
                return returnValue;
            }
            case 3:
                activity.busyState.setValue(Boolean.FALSE);
                return returnValue;
            case 4: {
                // busyState is cleared before the launch, so the variant 1 coroutine starts with
                // the activity not marked busy.
                activity.busyState.setValue(Boolean.FALSE);
                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new ActivityCoroutine(activity, null, (byte)1), 2);
                return returnValue;
            }
            default:
                activity.busyState.setValue(Boolean.FALSE);
                return returnValue;
        }
    }

    public ImportActivityAction(JPCAddCustomMapAsMBTilesActivity activity, byte id) {
        this.id = id;
        this.activity = activity;
    }
}
