/*
 * Supplies the Compose content for JPCCurrentlyRunningTasksActivity as one Function2 class whose
 * kind byte chooses the stage. Kind 0 installs a back handler and wraps kind 1 in
 * ThemeComposables.activityTheme. Kind 1 builds a scaffold from kind 2 and a
 * ComposeContentLambda2. Kind 2 draws activity.Content, and kind 3 draws a back-arrow icon whose
 * click runs a FinishActivityAction. Any other kind, as built by the int constructor, calls
 * Content again in the form used to restart a recompose scope. Each call receives a Composer and
 * an Integer of changed flags.
 */
package unnamed;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import com.miberen.mapapp.lrt.JPCCurrentlyRunningTasksActivity;
import com.miberen.northamerica.free.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CurrentlyRunningTasksContent implements Function2 {

	/**
	 * Values 0 to 3 select a stage below; any other value, including the 4 set by the int
	 * constructor, takes the default branch.
	 */
	public final byte kind;
    public final JPCCurrentlyRunningTasksActivity activity;

		/**
		 * The int argument is ignored, so objects from this constructor always run the default
		 * branch.
		 */
		public CurrentlyRunningTasksContent(JPCCurrentlyRunningTasksActivity activity, int i) {
			this.kind = 4;
			this.activity = activity;
		}

	@Override
	public final Object invoke(Object start, Object progress) {
		switch (this.kind) {
            case 0: {
                JPCCurrentlyRunningTasksActivity activity = this.activity;
                Composer composer = (Composer) start;
                int intValue = ((Integer) progress).intValue();
                int i = JPCCurrentlyRunningTasksActivity.ZERO_VALUE;
                // (flags & 3) != 2 means the inputs may have changed. When shouldExecute returns
                // false, the group is skipped through skipToGroupEnd and nothing is emitted.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    boolean changed = composer.changedInstance(activity);
                    Object remembered = composer.rememberedValue();
                    // The FinishActivityAction is cached in the composition. It is rebuilt only
                    // when the activity instance changes or nothing is stored yet, so BackHandler
                    // keeps the same callback across recompositions.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new FinishActivityAction(activity, (byte) 1);
                        composer.updateRememberedValue(remembered);
                    }
                    BackHandlerKt.BackHandler(false, (Function0) remembered, composer, 0, 1);
                    // The integer given to rememberComposableLambda is its composition key and
                    // must stay distinct for each lambda site. The child lambda is kind 1 on the
                    // same activity.
                    ThemeComposables.activityTheme(activity, false, (Function2) ComposableLambdaKt.rememberComposableLambda(-197809200, true, new CurrentlyRunningTasksContent(activity, (byte) 1), composer, 54), composer, 384);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                JPCCurrentlyRunningTasksActivity activity = this.activity;
                Composer composer = (Composer) start;
                int intValue = ((Integer) progress).intValue();
                int i = JPCCurrentlyRunningTasksActivity.ZERO_VALUE;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The second argument is kind 2 and the Function3 argument is a
                    // ComposeContentLambda2 of kind 1, each remembered under its own key.
                    ScaffoldComposables.scaffold(null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1615978356, true, new CurrentlyRunningTasksContent(activity, (byte) 2), composer, 54), null, null, null, 0, 0L, 0L, null,
                            (Function3) ComposableLambdaKt.rememberComposableLambda(894635489, true, new ComposeContentLambda2(activity, (byte) 1), composer, 54), composer, 805306416, 509);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                JPCCurrentlyRunningTasksActivity activity = this.activity;
                Composer composer = (Composer) start;
                int intValue = ((Integer) progress).intValue();
                int i = JPCCurrentlyRunningTasksActivity.ZERO_VALUE;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Passes 0 as the changed flags, unlike the default branch, which passes
                    // updateChangedFlags(1).
                    activity.Content(0, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                JPCCurrentlyRunningTasksActivity activity = this.activity;
                Composer composer = (Composer) start;
                int intValue = ((Integer) progress).intValue();
                int i = JPCCurrentlyRunningTasksActivity.ZERO_VALUE;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    ImageVector icon = ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE);
                    String description = StringResources_androidKt.stringResource(R.string.back, composer, 0);
                    // The 8 goes on the first edge only; the mask 14 marks the other three edge
                    // arguments as defaulted.
                    Modifier modifier = PaddingModifiers.padding(Modifier.Companion, 8.0f, 0.0f, 0.0f, 0.0f, 14);
                    boolean changed = composer.changedInstance(activity);
                    Object remembered = composer.rememberedValue();
                    // Same caching as kind 0, but the click runs a FinishActivityAction of kind 0.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new FinishActivityAction(activity, (byte) 0);
                        composer.updateRememberedValue(remembered);
                    }
                    IconComposables.icon(icon, description, Clickables.clickable(modifier, false, null, (Function0) remembered, 15), 0L, composer, 0, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Reached for kind 4 from the int constructor. It reads the flags without using them,
            // never skips, and calls Content with updateChangedFlags(1).
            default: {
                Composer composer = (Composer) start;
                ((Integer) progress).intValue();
                JPCCurrentlyRunningTasksActivity activity = this.activity;
                int i = JPCCurrentlyRunningTasksActivity.ZERO_VALUE;
                activity.Content(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return Unit.INSTANCE;
            }
        }
	}

    /**
     * Used by the stages above to build their child lambdas with an explicit kind.
     */
    public CurrentlyRunningTasksContent(JPCCurrentlyRunningTasksActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
