package unnamed;

import com.miberen.mapapp.jpc.AltitudeSettingsActivity;
import com.miberen.northamerica.free.R;

/**
 * Composable lambda that dispatches on kind to build parts of the altitude settings screen; kinds
 * 0 to 5 render content, any other value recomposes AltitudeScreen.
 */
public final class AltitudeSettingsLambda implements BinaryFunction {
    public final byte kind;
    public final AltitudeSettingsActivity activity;

    /**
     * The int argument is ignored and kind is fixed at 6, so invoke always takes the default
     * branch.
     */
    public AltitudeSettingsLambda(AltitudeSettingsActivity activity, int unused) {
        this.kind = 6;
        this.activity = activity;
    }

    public AltitudeSettingsLambda(AltitudeSettingsActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Each case casts first to the composer and second to the Integer change flags; passing
        // other types throws ClassCastException.
        byte kind = this.kind;
        boolean flag = false;
        UnitValue unit = UnitValue.INSTANCE;
        AltitudeSettingsActivity activity = this.activity;
        switch (kind) {
            case 0: {
                UiComposer composer = (UiComposer) first;
                int intValue = ((Integer) second).intValue();
                int defaultValue = AltitudeSettingsActivity.DEFAULT_VALUE;
                // Bit 0 of the change flags and whether the low two bits equal 2 decide whether
                // this group must run; otherwise the group is skipped and its previous output is
                // kept.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Wraps the content in the app theme, with the kind 2 lambda as the themed
                    // body.
                    AppTheme.apply(activity,
                            false,
                            ComposableLambdas.composableLambda(
                                    340008161, new AltitudeSettingsLambda(activity, (byte) 2), composer),
                            composer,
                            384
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                UiComposer composer = (UiComposer) first;
                int intValue = ((Integer) second).intValue();
                int defaultValue = AltitudeSettingsActivity.DEFAULT_VALUE;
                // The kind 1 lambda draws the back arrow icon, using the localized back string as
                // its description.
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2 ? true : flag)) {
                    IconDefaults.CompositionIcon(PermissionHelper.arrowBackIcon(), activity.getString(R.string.back),
                            null, 0L, composer, 0, 12
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                UiComposer composer = (UiComposer) first;
                int intValue = ((Integer) second).intValue();
                int defaultValue = AltitudeSettingsActivity.DEFAULT_VALUE;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2 ? true : flag)) {
                    // Reads the container colour from the colour scheme currently provided to the
                    // composition.
                    long color = ((AppColorScheme) composer.consume(ColorSchemeKey.LOCAL)).containerColor;
                    ShapeSpec style = Lists3.DEFAULT_SHAPE;
                    // Paints the surface background with that colour and hosts the kind 3 lambda,
                    // which builds the top app bar.
                    Surfaces.surface(
                            Decoder.background(NoopModifier.INSTANCE, color, style),
                            null,
                            0L, 0L,
                            0.0f, 0.0f,
                            ComposableLambdas.composableLambda(
                                    -212959514, new AltitudeSettingsLambda(activity, (byte) 3), composer
                            ), composer, 12582912, 126
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                UiComposer composer = (UiComposer) first;
                int intValue = ((Integer) second).intValue();
                int defaultValue = AltitudeSettingsActivity.DEFAULT_VALUE;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // The title slot gets the kind 4 lambda and the other composable slot gets
                    // ComposeContentLambda2 kind 0; the nulls and zeros leave the remaining
                    // parameters at their defaults.
                    LazyFactory2.topAppBar(
                            null,
                            ComposableLambdas.composableLambda(
                                    1947833770, new AltitudeSettingsLambda(activity, (byte) 4), composer
                            ),
                            null, null, null, 0, 0L, 0L, null,
                            ComposableLambdas.composableLambda(
                                    -1911430667, new ComposeContentLambda2(activity, (byte) 0), composer
                            ),
                            composer, (int) 805306416, 509
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                UiComposer composer = (UiComposer) first;
                int intValue = ((Integer) second).intValue();
                int defaultValue = AltitudeSettingsActivity.DEFAULT_VALUE;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    activity.AltitudeScreen(0, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                UiComposer composer = (UiComposer) first;
                int intValue = ((Integer) second).intValue();
                int defaultValue = AltitudeSettingsActivity.DEFAULT_VALUE;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2 ? true : flag)) {
                    // The click callback is remembered and rebuilt only when the activity changes
                    // or nothing has been stored yet, so recompositions reuse the same instance.
                    boolean changed = composer.changed(activity);
                    Object cached = composer.rememberedValue();
                    if (changed || cached == ComposerEmpty.EMPTY) {
                        cached = new DispatchTask(activity, (byte) 2);
                        composer.updateRememberedValue(cached);
                    }
                    Callback callback = (Callback) cached;
                    long black = Color3.Black;
                    long white = Color3.White;
                    long unspecified = Color3.Unspecified;
                    long dimmedWhite = Color3.withAlpha(0.38f, white);
                    AppColorScheme colorScheme = (AppColorScheme) composer.consume(ColorSchemeKey.LOCAL);
                    long contentColor = ((Color3) composer.consume(ContentColorKey.LOCAL)).packedValue;
                    IconButtonColorSet colors = colorScheme.iconButtonColors;
                    // Default icon button colours are built once from the current content colour
                    // and cached on the scheme for later calls.
                    if (colors == null) {
                        long transparent;
                        colors = new IconButtonColorSet(
                                transparent = Color3.Transparent,
                                contentColor,
                                transparent,
                                Color3.withAlpha(0.38f, contentColor)
                        );
                        colorScheme.iconButtonColors = colors;
                    }
                    // The cached defaults are overridden with black, white, unspecified and white
                    // at 38 percent alpha.
                    IconButtonColorValues scheme = colors.copy(black, white, unspecified, dimmedWhite);
                    Lists2.iconButton(
                            callback, null, false,
                            scheme, null,
                            ComposableLambdas.composableLambda(
                                    184552000, new AltitudeSettingsLambda(activity, (byte) 1), composer
                            ), composer, 1572864, 54
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                UiComposer composer = (UiComposer) first;
                ((Integer) second).getClass();
                int defaultValue = AltitudeSettingsActivity.DEFAULT_VALUE;
                // Recomposes AltitudeScreen with change flags derived from 1, which forces it to
                // run.
                activity.AltitudeScreen(Bits.updateChangedFlags(1), composer);
                return unit;
            }
        }
    }
}
