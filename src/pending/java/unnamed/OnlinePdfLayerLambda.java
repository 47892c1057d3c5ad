package unnamed;

import com.miberen.mapapp.wizard.JPCAddCustomOnlineGeoPDFLayerActivity;
import com.miberen.northamerica.free.R;

/**
 * One function object serves several composable slots of the activity, and the variant byte picks
 * which one runs; variants 4, 7, 8 and 9 build the next level by creating a lambda with the next
 * variant number.
 */
public final class OnlinePdfLayerLambda implements TwoArgFunction {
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
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every branch returns this unit value, since the slots produce UI rather than a result.
        VoidResult unit = VoidResult.INSTANCE;
        JPCAddCustomOnlineGeoPDFLayerActivity activity = this.activity;
        switch (this.variant) {
            case 0: {
                UiComposer composer = (UiComposer) composerArg;
                // Each forwarding call passes changed flags built from 1, so the callee always
                // treats its input as forced to recompose.
                activity.ContentScaffold(Bits.changedFlags(1), composer);
                return unit;
            }
            case 1: {
                UiComposer composer = (UiComposer) composerArg;
                activity.LayoutByOrientation(Bits.changedFlags(1), composer);
                return unit;
            }
            case 2: {
                UiComposer composer = (UiComposer) composerArg;
                activity.ErrorAndStatus(Bits.changedFlags(1), composer);
                return unit;
            }
            case 3: {
                UiComposer composer = (UiComposer) composerArg;
                activity.LandscapeLayout(Bits.changedFlags(1), composer);
                return unit;
            }
            case 4: {
                UiComposer composer = (UiComposer) composerArg;
                // The second argument is the caller's changed mask; its low bit and the pair of
                // low bits decide whether this group must run or may be skipped.
                int intValue = (Integer) changedArg;
                // When the mask's low two bits equal 2, nothing changed and the composer may skip
                // the group; otherwise the content is emitted.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // The inner lambda is remembered under a fixed key so the same instance is
                    // reused across recompositions instead of being rebuilt each time.
                    ThemeWrapper.wrap(false, false,
                            LambdaFactory.rememberLambda(1219752073, new OnlinePdfLayerLambda(activity, (byte) 7), composer),
                            composer, 384, 3);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                UiComposer composer = (UiComposer) composerArg;
                activity.PortraitLayout(Bits.changedFlags(1), composer);
                return unit;
            }
            case 6: {
                UiComposer composer = (UiComposer) composerArg;
                activity.ActionButton(Bits.changedFlags(1), composer);
                return unit;
            }
            case 7: {
                UiComposer composer = (UiComposer) composerArg;
                int intValue = (Integer) changedArg;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    SurfaceContainer.show(null, null, 0L, 0L, 0.0F, 0.0F,
                            LambdaFactory.rememberLambda(-436767836, new OnlinePdfLayerLambda(activity, (byte) 8), composer),
                            composer, 12582912, 127);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                UiComposer composer = (UiComposer) composerArg;
                int intValue = (Integer) changedArg;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Variant 9 fills the top bar slot, and the slot lambda with variant 0 fills
                    // the content slot.
                    LazyFactory2.scaffold(null,
                            LambdaFactory.rememberLambda(-562495648, new OnlinePdfLayerLambda(activity, (byte) 9), composer),
                            null, null, null, 0, 0L, 0L, null,
                            LambdaFactory.rememberLambda(1276502005, new OnlinePdfLayerSlotLambda(activity, (byte) 0), composer),
                            composer, 805306416, 509);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 9: {
                UiComposer composer = (UiComposer) composerArg;
                int intValue = (Integer) changedArg;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Variant 10 (the default branch) supplies the navigation icon, and the slot
                    // lambda with variant 1 supplies the actions.
                    AppBarLayout.show(ListUtils.title, null,
                            LambdaFactory.rememberLambda(-535462362, new OnlinePdfLayerLambda(activity, (byte) 10), composer),
                            LambdaFactory.rememberLambda(-199779249, new OnlinePdfLayerSlotLambda(activity, (byte) 1), composer),
                            0.0F, null, null, composer, 3462, 242);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                UiComposer composer = (UiComposer) composerArg;
                int intValue = (Integer) changedArg;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    VectorIcon icon = PermissionHelper.backArrowIcon();
                    String description = ComposeStates.stringResource(R.string.back, composer);
                    UiModifier modifier = Decoder.padding(NoopModifier.INSTANCE, 8.0F, 0.0F, 0.0F, 0.0F, 14);
                    // The click handler is rebuilt only when the activity instance changed or
                    // nothing has been remembered yet, so recompositions keep the same handler
                    // object.
                    boolean changed = composer.changedInstance(activity);
                    Object onClick = composer.rememberedValue();
                    if (changed || onClick == ComposerSentinel.EMPTY) {
                        onClick = new OnlinePdfLayerActionLambda(activity, (byte) 2);
                        composer.updateRememberedValue(onClick);
                    }
                    IconView.icon(icon, description, CoroutineScopes.clickable(modifier, false, null, (Callback) onClick, 15), 0L, composer, 0, 8);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
