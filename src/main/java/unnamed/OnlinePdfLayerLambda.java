/*
 * Compose lambdas for the online GeoPDF layer activity, with variant choosing which lambda a
 * single instance stands for. Variants 0, 1, 2, 3, 5 and 6 ignore the incoming flags and call one
 * of the activity's composables. The other variants build the screen top-down, each creating the
 * next as a remembered composable lambda: 4 wraps 7 in a theme, 7 wraps 8 in a surface, 8 builds a
 * scaffold whose top bar is 9, and 9 uses 10 as its back icon.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;

import com.miberen.mapapp.wizard.JPCAddCustomOnlineGeoPDFLayerActivity;
import com.miberen.northamerica.free.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class OnlinePdfLayerLambda implements Function2 {
    /**
     * Chooses the branch taken in invoke; 10 and any other unlisted value fall to the back-icon
     * branch.
     */
    public final byte variant;
    public final JPCAddCustomOnlineGeoPDFLayerActivity activity;

    public OnlinePdfLayerLambda(JPCAddCustomOnlineGeoPDFLayerActivity activity, byte variant) {
        this.variant = variant;
        this.activity = activity;
    }

    /**
     * The int argument is not stored; the result matches the two-argument constructor.
     */
    public OnlinePdfLayerLambda(
                                JPCAddCustomOnlineGeoPDFLayerActivity activity,
                                int ignored,
                                byte variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        JPCAddCustomOnlineGeoPDFLayerActivity activity = this.activity;
        switch (this.variant) {
            // These variants pass a fixed changed value of 1 through updateChangedFlags and never
            // read changedArg.
            case 0: {
                Composer composer = (Composer) composerArg;
                activity.ContentScaffold(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                activity.LayoutByOrientation(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                activity.ErrorAndStatus(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                activity.LandscapeLayout(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                // When the low two bits of changed equal 2 (inputs unchanged), the composer may
                // skip, and skipToGroupEnd then keeps the previously emitted content. Example:
                // changed 2 passes false and can skip, while changed 0 passes true and runs.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Wraps variant 7 in the theme. Each nested lambda is remembered under a fixed
                    // key, so the same instance is reused across recompositions.
                    ThemeComposables.theme(false, false,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(1219752073, true, new OnlinePdfLayerLambda(activity, (byte) 7), composer, 54),
                            composer, 384, 3);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                activity.PortraitLayout(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                activity.ActionButton(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Wraps variant 8 in a surface.
                    Surfaces.surface(null, null, 0L, 0L, 0.0F, 0.0F,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-436767836, true, new OnlinePdfLayerLambda(activity, (byte) 8), composer, 54),
                            composer, 12582912, 127);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Scaffold with variant 9 as its top-bar slot and OnlinePdfLayerSlotLambda
                    // variant 0 as its body slot.
                    ScaffoldComposables.scaffold(null,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-562495648, true, new OnlinePdfLayerLambda(activity, (byte) 9), composer, 54),
                            null, null, null, 0, 0L, 0L, null,
                            (Function3) ComposableLambdaKt.rememberComposableLambda(1276502005, true, new OnlinePdfLayerSlotLambda(activity, (byte) 0), composer, 54),
                            composer, 805306416, 509);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Top bar that takes its title from OnlineGeoPdfScreen.getGeoPdfTitle, with
                    // variant 10 and OnlinePdfLayerSlotLambda variant 1 as its other slots.
                    ScaffoldLayout.render((Function2) OnlineGeoPdfScreen.getGeoPdfTitle(), null,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-535462362, true, new OnlinePdfLayerLambda(activity, (byte) 10), composer, 54),
                            (Function3) ComposableLambdaKt.rememberComposableLambda(-199779249, true, new OnlinePdfLayerSlotLambda(activity, (byte) 1), composer, 54),
                            0.0F, null, null, composer, 3462, 242);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            // Draws a clickable auto-mirrored back-arrow icon, labelled with the back string for
            // accessibility.
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    ImageVector icon = ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE);
                    String description = StringResources_androidKt.stringResource(R.string.back, composer, 0);
                    Modifier modifier = PaddingModifiers.padding(Modifier.Companion, 8.0F, 0.0F, 0.0F, 0.0F, 14);
                    // The click handler is kept in the composition. It is replaced only when the
                    // activity instance changes or nothing is remembered yet (the Empty sentinel),
                    // so recompositions pass the same lambda to clickable.
                    boolean changed = composer.changedInstance(activity);
                    Object onClick = composer.rememberedValue();
                    if (changed || onClick == Composer.Companion.getEmpty()) {
                        onClick = new OnlinePdfLayerActionLambda(activity, (byte) 2);
                        composer.updateRememberedValue(onClick);
                    }
                    IconComposables.icon(icon, description, Clickables.clickable(modifier, false, null, (Function0) onClick, 15), 0L, composer, 0, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
