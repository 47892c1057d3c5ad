/*
 * Builds the altitude settings UI as Compose content lambdas that share one class. The kind field
 * chooses the body that invoke runs on a Composer and its changed-flags integer. Kind 0 wraps kind
 * 2 in the activity theme. Kind 2 paints a surface whose content is kind 3. Kind 3 lays out a
 * scaffold that takes kind 4, which renders AltitudeScreen, and a ComposeContentLambda2. Kind 5
 * renders an icon button whose icon is kind 1, a back arrow. Kind 7 and the default branch rerun
 * ProfileSection and AltitudeScreen directly, with bit 0 of their changed flags set.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.ContentColorKt;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

import com.miberen.mapapp.jpc.AltitudeSettingsActivity;
import com.miberen.northamerica.free.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
public final class AltitudeSettingsLambda implements Function2 {
    /**
     * Selects the branch in invoke and is fixed by the constructor; values other than 0–5 and 7
     * fall to the default branch.
     */
    public final byte kind;
    public final AltitudeSettingsActivity activity;
    /**
     * Read only by kind 7, which passes it to ProfileSection; null for every other kind.
     */
    public final AltitudeReferenceItem mode;
    /**
     * Changed flags captured for kind 7, which sets bit 0 before passing them on; the default
     * branch does not read it.
     */
    public final int flags;

    /**
     * Creates a kind 6 instance, which runs the default branch; the int is stored in flags, but
     * that branch builds its own flags from 1.
     */
    public AltitudeSettingsLambda(AltitudeSettingsActivity activity, int unused) {
        this.kind = 6;
        this.activity = activity;
        this.mode = null;
        this.flags = unused;
    }

    /** Kind 7: recomposes ProfileSection of mode with the caller's flags. */
    public AltitudeSettingsLambda(AltitudeSettingsActivity activity, AltitudeReferenceItem mode, int flags) {
        this.kind = 7;
        this.activity = activity;
        this.mode = mode;
        this.flags = flags;
    }

    /**
     * Creates an instance of any kind with no mode and zero flags; the nested lambdas of kinds 0–5
     * are built this way.
     */
    public AltitudeSettingsLambda(AltitudeSettingsActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.mode = null;
        this.flags = 0;
    }

    /**
     * Runs the body for kind, with first as the Composer and second as the boxed changed flags;
     * every branch returns Unit because Function2 must return a value.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        byte kind = this.kind;
        // Always false, so the ternary tests in kinds 1, 2 and 5 reduce to the same (intValue & 3)
        // != 2 test that kinds 0, 3 and 4 use.
        boolean flag = false;
        Unit unit = Unit.INSTANCE;
        AltitudeSettingsActivity activity = this.activity;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) first;
                int intValue = ((Integer) second).intValue();
                int defaultValue = AltitudeSettingsActivity.DEFAULT_VALUE;
                // The low two bits of the changed flags equal 2 when the caller reports nothing
                // changed, and only then may the composer skip by calling skipToGroupEnd. For
                // example, flags 2 give 2 & 3 = 2, so the test is false; flags 0 or 1 give true,
                // and the body composes.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The inner kind 2 lambda comes from rememberComposableLambda with a fixed
                    // key, so the same object is reused across recompositions instead of being
                    // rebuilt.
                    ThemeComposables.activityTheme(activity, false,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(
                                    340008161, true, new AltitudeSettingsLambda(activity, (byte) 2), composer, 54),
                            composer, 384);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) first;
                int intValue = ((Integer) second).intValue();
                int defaultValue = AltitudeSettingsActivity.DEFAULT_VALUE;
                if (composer.shouldExecute((intValue & 3) != 2 ? true : flag, intValue & 1)) {
                    // Draws the back arrow, using the activity's localized back string as its
                    // content description.
                    IconComposables.icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), activity.getString(R.string.back),
                            null, 0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) first;
                int intValue = ((Integer) second).intValue();
                int defaultValue = AltitudeSettingsActivity.DEFAULT_VALUE;
                if (composer.shouldExecute((intValue & 3) != 2 ? true : flag, intValue & 1)) {
                    // Reads the current color scheme from the composition local and resolves its
                    // SurfaceContainer token, so the background follows the active theme.
                    long color = ColorSchemeKt.fromToken(composer.consume(ColorSchemeKt.getLocalColorScheme()), ColorSchemeKeyTokens.SurfaceContainer);
                    Shape style = RectangleShapeKt.getRectangleShape();
                    Surfaces.surface(
                            Backgrounds.background(Modifier.Companion, color, style),
                            null,
                            0L, 0L,
                            0.0f, 0.0f,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(
                                    -212959514, true, new AltitudeSettingsLambda(activity, (byte) 3), composer, 54
                            ), composer, 12582912, 126
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                Composer composer = (Composer) first;
                int intValue = ((Integer) second).intValue();
                int defaultValue = AltitudeSettingsActivity.DEFAULT_VALUE;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The scaffold receives the kind 4 lambda as its second argument and a
                    // ComposeContentLambda2 as its body.
                    ScaffoldComposables.scaffold(
                            null,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(
                                    1947833770, true, new AltitudeSettingsLambda(activity, (byte) 4), composer, 54),
                            null, null, null, 0, 0L, 0L, null,
                            (Function3) ComposableLambdaKt.rememberComposableLambda(
                                    -1911430667, true, new ComposeContentLambda2(activity, (byte) 0), composer, 54
                            ),
                            composer, 805306416, 509);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                Composer composer = (Composer) first;
                int intValue = ((Integer) second).intValue();
                int defaultValue = AltitudeSettingsActivity.DEFAULT_VALUE;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    activity.AltitudeScreen(0, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) first;
                int intValue = ((Integer) second).intValue();
                int defaultValue = AltitudeSettingsActivity.DEFAULT_VALUE;
                if (composer.shouldExecute((intValue & 3) != 2 ? true : flag, intValue & 1)) {
                    // Rebuilds the DispatchTask callback only when the activity differs from the
                    // remembered one or the slot is still empty. Otherwise the remembered callback
                    // is reused, so the button's click handler stays the same object across
                    // recompositions.
                    boolean changed = composer.changed(activity);
                    Object cached = composer.rememberedValue();
                    if (changed || cached == Composer.Companion.getEmpty()) {
                        cached = new DispatchTask(activity, (byte) 2);
                        composer.updateRememberedValue(cached);
                    }
                    Function0 callback = (Function0) cached;
                    long black = Colors.black();
                    long white = Colors.white();
                    long unspecified = Colors.unspecified();
                    long dimmedWhite = Colors.withAlpha(0.38f, white);
                    ColorScheme colorScheme = composer.consume(ColorSchemeKt.getLocalColorScheme());
                    long contentColor = Colors.packed(composer.consume(ContentColorKt.getLocalContentColor()));
                    // Default icon button colors are cached on the color scheme. On first use they
                    // are built from a transparent container, the current content color and that
                    // color at 0.38 alpha, then stored for later calls.
                    IconButtonColors colors = colorScheme.getDefaultIconButtonColorsCached$material3_release();
                    if (colors == null) {
                        long transparent;
                        colors = Colors.iconButtonColors(
                                transparent = Colors.transparent(),
                                contentColor,
                                transparent,
                                Colors.withAlpha(0.38f, contentColor)
                        );
                        colorScheme.setDefaultIconButtonColorsCached$material3_release(colors);
                    }
                    // Copies the cached defaults, putting black, white, unspecified and white at
                    // 0.38 alpha in the four positions copy takes, so this button gets its own
                    // palette and the cache is left untouched.
                    IconButtonColors scheme = Colors.copy(colors, black, white, unspecified, dimmedWhite);
                    // The nulls and false stand for the button's defaults (modifier, enabled,
                    // interaction source: the default mask 22 of the served IconButton).
                    IconButtonKt.IconButton(
                            callback, null, false,
                            scheme, null,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(
                                    184552000, true, new AltitudeSettingsLambda(activity, (byte) 1), composer, 54
                            ), composer, 196608, 22
                    );
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                // Uses the incoming changed int only for a null check, then reruns ProfileSection
                // for mode with the captured flags and bit 0 set; for example, flags 4 become 5
                // before updateChangedFlags.
                activity.ProfileSection(mode, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            }
            default: {
                Composer composer = (Composer) first;
                ((Integer) second).getClass();
                int defaultValue = AltitudeSettingsActivity.DEFAULT_VALUE;
                // Reached by kind 6 and by any kind without its own case; reruns AltitudeScreen
                // with changed flags derived from 1.
                activity.AltitudeScreen(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;
            }
        }
    }
}
