/*
 * Draws one tab per TrackMode, in declaration order. The tab whose ordinal equals selected is
 * marked as selected; a selected value outside the ordinals marks none. Each tab's label is a
 * ComposeLambda2 remembered in the composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.miberen.mapapp.jpc.GeneralizeTrackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The generalize screen's mode tabs, one per TrackMode; a click makes that mode the view model's. */
public final class ModeBarLambda implements Function2 {
    public final int selected;
    public final GeneralizeTrackActivity activity;

    public ModeBarLambda(int selected, GeneralizeTrackActivity activity) {
        this.selected = selected;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        int flags = (Integer) flagsObj;
        // When the composer reports unchanged inputs, the tab row is skipped and its earlier
        // output kept.
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            for (TrackMode mode : TrackMode.values()) {
                // The tab's label is the first commit's ComposeLambda2 kind 17.
                TabRows.tab(mode.ordinal() == selected, () -> {
                    // Each tab's lambda captures its own loop mode, so a click sets exactly that
                    // mode on the view model.
                    activity.getViewModel().setMode(mode);
                    return Unit.INSTANCE;
                }, (Function2) ComposableLambdaKt.rememberComposableLambda(-1099236283, true, new ComposeLambda2(mode, activity, (byte) 17), composer, 54), composer, 0);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
