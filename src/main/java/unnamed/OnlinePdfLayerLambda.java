package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.miberen.mapapp.wizard.JPCAddCustomOnlineGeoPDFLayerActivity;
import com.miberen.northamerica.free.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * One function object serves several composable slots of the activity, and the variant byte picks
 * which one runs; variants 4, 7, 8 and 9 build the next level by creating a lambda with the next
 * variant number.
 */
public final class OnlinePdfLayerLambda implements Function2<Composer, Integer, Unit> {
    public final byte variant;
    public final JPCAddCustomOnlineGeoPDFLayerActivity activity;

    public OnlinePdfLayerLambda(JPCAddCustomOnlineGeoPDFLayerActivity activity, byte variant) {
        this.variant = variant;
        this.activity = activity;
    }

    /**
     * The int parameter is never read; only the activity and variant are stored, so both
     * constructors build the same object.
     */
    public OnlinePdfLayerLambda(
                                JPCAddCustomOnlineGeoPDFLayerActivity activity,
                                int ignored,
                                byte variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedArg) {
        // Every branch returns this unit value, since the slots produce UI rather than a result.
        Unit unit = Unit.INSTANCE;
        JPCAddCustomOnlineGeoPDFLayerActivity activity = this.activity;
        switch (this.variant) {
            case 0: {
                // Each forwarding call passes changed flags built from 1, so the callee always
                // treats its input as forced to recompose.
                activity.ContentScaffold(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;
            }
            case 1: {
                activity.LayoutByOrientation(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;
            }
            case 2: {
                activity.ErrorAndStatus(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;
            }
            case 3: {
                activity.LandscapeLayout(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;
            }
            case 4: {
                // The second argument is the caller's changed mask; its low bit and the pair of
                // low bits decide whether this group must run or may be skipped.
                int intValue = (Integer) changedArg;
                // When the mask's low two bits equal 2, nothing changed and the composer may skip
                // the group; otherwise the content is emitted.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The inner lambda is remembered under a fixed key so the same instance is
                    // reused across recompositions instead of being rebuilt each time.
                    ThemeComposables.activityTheme(activity, false,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(1219752073, true, new OnlinePdfLayerLambda(activity, (byte) 7), composer, 54),
                            composer, 384);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                activity.PortraitLayout(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;
            }
            case 6: {
                activity.ActionButton(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;
            }
            case 7: {
                int intValue = (Integer) changedArg;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    OnlineGeoPdfScreen.geoPdfSurface(
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-436767836, true, new OnlinePdfLayerLambda(activity, (byte) 8), composer, 54),
                            composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                int intValue = (Integer) changedArg;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Variant 9 fills the top bar slot, and the slot lambda with variant 0 fills
                    // the content slot.
                    // The body slot (OnlinePdfLayerSlotLambda 0, written nowhere) puts the screen's content in
                    // the scaffold's padding.
                    OnlineGeoPdfScreen.geoPdfScaffold(
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-562495648, true, new OnlinePdfLayerLambda(activity, (byte) 9), composer, 54),
                            (Function3) ComposableLambdaKt.rememberComposableLambda(1276502005, true, (Function3<PaddingValues, Composer, Integer, Unit>) (padding, c, f) -> {
                                OnlineGeoPdfScreen.geoPdfBody(padding, activity.getResources().getBoolean(R.bool.landscape),
                                        (Function2) ComposableLambdaKt.rememberComposableLambda(1276502006, true, (Function2<Composer, Integer, Unit>) (c2, f2) -> {
                                            activity.ContentScaffold(0, c2);
                                            return Unit.INSTANCE;
                                        }, c, 54), c, 0);
                                return Unit.INSTANCE;
                            }, composer, 54),
                            composer, 54);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                int intValue = (Integer) changedArg;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Variant 10 (the default branch) supplies the navigation icon, and the slot
                    // lambda with variant 1 supplies the actions.
                    // The actions slot (OnlinePdfLayerSlotLambda 1) is written nowhere: the bar has none.
                    OnlineGeoPdfScreen.geoPdfTopBar(
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-535462362, true, new OnlinePdfLayerLambda(activity, (byte) 10), composer, 54),
                            composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                int intValue = (Integer) changedArg;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The click handler is rebuilt only when the activity instance changed or
                    // nothing has been remembered yet, so recompositions keep the same handler
                    // object.
                    boolean changed = composer.changedInstance(activity);
                    Object onClick = composer.rememberedValue();
                    if (changed || onClick == Composer.Companion.getEmpty()) {
                        // OnlinePdfLayerActionLambda 2 (written nowhere): as GeoPdfLayerAction's last kind, it finishes the screen
                        onClick = (Function0<Unit>) () -> {
                            activity.finish();
                            return Unit.INSTANCE;
                        };
                        composer.updateRememberedValue(onClick);
                    }
                    OnlineGeoPdfScreen.geoPdfBackIcon((Function0) onClick, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
