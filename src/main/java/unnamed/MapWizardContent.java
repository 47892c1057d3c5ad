/*
 * Compose content lambdas for JPCAddCustomMapAsMBTilesActivity, with the kind byte choosing which
 * piece each instance draws. Kind 0 wraps kind 4 in the theme. Kind 4 draws a surface holding kind
 * 6 and, while busyState is true, an alert dialog whose buttons come from kinds 7 and 8. Kind 6
 * passes kind 9 and a WizardSupplier lambda to ScaffoldComposables.scaffold. Kinds 2, 7 and 8 each
 * remember an ImportActivityAction for their button's click. Kinds 1, 3 and 5 re-enter one of the
 * activity's composables when a scope recomposes. Nested pieces are created here with a fixed key
 * each, so rememberComposableLambda keeps the same lambda across recompositions.
 */
package unnamed;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.miberen.mapapp.wizard.JPCAddCustomMapAsMBTilesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MapWizardContent implements Function2 {
    public final byte kind;
    public final JPCAddCustomMapAsMBTilesActivity activity;

    public MapWizardContent(JPCAddCustomMapAsMBTilesActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        byte kind = this.kind;
        // Sentinel that rememberedValue returns when no value has been stored yet in the slot.
        Object empty = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        JPCAddCustomMapAsMBTilesActivity activity = this.activity;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) a;
                int second = (Integer) b;
                int state = JPCAddCustomMapAsMBTilesActivity.DEFAULT_STATE;
                // The body runs unless the low two bits of the changed mask equal 2 and the
                // composer decides it may skip. Bit 0 is passed as the second argument. When
                // skipped, skipToGroupEnd keeps the group's existing slots.
                if (composer.shouldExecute((second & 3) != 2, second & 1)) {
                    ThemeComposables.theme(false, false,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-1000267119, true, new MapWizardContent(activity, (byte) 4), composer, 54),
                            composer, 384, 3);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) a;
                ((Integer) b).getClass();
                int state = JPCAddCustomMapAsMBTilesActivity.DEFAULT_STATE;
                // Recompose entry: updateChangedFlags(1) makes ShowContent run again. The Integer
                // argument is only checked for null, not read.
                activity.ShowContent(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;
            }
            case 2: {
                Composer composer = (Composer) a;
                int second = (Integer) b;
                int state = JPCAddCustomMapAsMBTilesActivity.DEFAULT_STATE;
                if (composer.shouldExecute((second & 3) != 2, second & 1)) {
                    boolean changed = composer.changed(activity);
                    Object remembered = composer.rememberedValue();
                    // A new click action is built only when the activity instance changed or
                    // nothing was remembered yet, so recompositions hand the button the same
                    // Function0.
                    if (changed || remembered == empty) {
                        remembered = new ImportActivityAction(activity, (byte) 0);
                        composer.updateRememberedValue(remembered);
                    }
                    // Icon button whose click is ImportActivityAction kind 0 and whose content is
                    // the ModifierUtils.onPrimaryContainerStyle lambda.
                    IconButtonKt.IconButton((Function0) remembered, null, false, null, null, (Function2) ModifierUtils.onPrimaryContainerStyle,
                            composer, 1572864, 62);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                Composer composer = (Composer) a;
                ((Integer) b).getClass();
                int state = JPCAddCustomMapAsMBTilesActivity.DEFAULT_STATE;
                // Same recompose entry as kind 1, for ShowScaffold.
                activity.ShowScaffold(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;
            }
            case 4: {
                Composer composer = (Composer) a;
                int second = (Integer) b;
                int state = JPCAddCustomMapAsMBTilesActivity.DEFAULT_STATE;
                if (composer.shouldExecute((second & 3) != 2, second & 1)) {
                    // Surface content is kind 6, built below as the scaffold.
                    Surfaces.surface(null, null, 0L, 0L, 0.0F, 0.0F,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(584956780, true, new MapWizardContent(activity, (byte) 6), composer, 54),
                            composer, 12582912, 127);
                    if (activity.busyState.getValue()) {
                        // The two branches open replace groups with different keys, so the
                        // dialog's slots are kept apart from the empty branch. Both branches close
                        // at the shared endReplaceGroup that follows.
                        composer.startReplaceGroup(-474146696);
                        boolean changed = composer.changed(activity);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == empty) {
                            remembered = new ImportActivityAction(activity, (byte) 3);
                            composer.updateRememberedValue(remembered);
                        }
                        // The first argument is the remembered ImportActivityAction kind 3. The
                        // lambdas of kinds 7 and 8 fill two content slots, and
                        // ModifierUtils.onSurfaceStyle fills another.
                        AlertDialogs.alertDialog((Function0) remembered,
                                (Function2) ComposableLambdaKt.rememberComposableLambda(-1480602140, true, new MapWizardContent(activity, (byte) 7), composer, 54),
                                null,
                                (Function2) ComposableLambdaKt.rememberComposableLambda(-1752656734, true, new MapWizardContent(activity, (byte) 8), composer, 54),
                                null, null, (Function2) ModifierUtils.onSurfaceStyle, null, 0L, 0L, 0L, 0L, null, composer, 1575984,
                                16308);
                    } else {
                        composer.startReplaceGroup(-478503343);
                    }
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) a;
                ((Integer) b).getClass();
                int state = JPCAddCustomMapAsMBTilesActivity.DEFAULT_STATE;
                // Same recompose entry as kind 1, for ShowChooseMapHint.
                activity.ShowChooseMapHint(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;
            }
            case 6: {
                Composer composer = (Composer) a;
                int second = (Integer) b;
                int state = JPCAddCustomMapAsMBTilesActivity.DEFAULT_STATE;
                if (composer.shouldExecute((second & 3) != 2, second & 1)) {
                    // The scaffold takes kind 9's content in its first lambda slot and a
                    // WizardSupplier kind 0 lambda, which receives an extra argument, as its last.
                    ScaffoldComposables.scaffold(null,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(-311721432, true, new MapWizardContent(activity, (byte) 9), composer, 54),
                            null, null, null, 0, 0L, 0L, null,
                            (Function3) ComposableLambdaKt.rememberComposableLambda(1721182461, true, new WizardSupplier(activity, (byte) 0), composer, 54),
                            composer, 805306416, 509);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 7: {
                Composer composer = (Composer) a;
                int second = (Integer) b;
                int state = JPCAddCustomMapAsMBTilesActivity.DEFAULT_STATE;
                if (composer.shouldExecute((second & 3) != 2, second & 1)) {
                    boolean changed = composer.changed(activity);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == empty) {
                        remembered = new ImportActivityAction(activity, (byte) 4);
                        composer.updateRememberedValue(remembered);
                    }
                    // Text button that runs ImportActivityAction kind 4; its content is the
                    // ModifierUtils.surfaceContainerLowStyle lambda.
                    ButtonKt.TextButton((Function0) remembered, null, false, null, null, null, null, null, null,
                            (Function3) ModifierUtils.surfaceContainerLowStyle, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 8: {
                Composer composer = (Composer) a;
                int second = (Integer) b;
                int state = JPCAddCustomMapAsMBTilesActivity.DEFAULT_STATE;
                if (composer.shouldExecute((second & 3) != 2, second & 1)) {
                    boolean changed = composer.changed(activity);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == empty) {
                        remembered = new ImportActivityAction(activity, (byte) 5);
                        composer.updateRememberedValue(remembered);
                    }
                    // Same as kind 7, but it runs ImportActivityAction kind 5 and uses
                    // ModifierUtils.surfaceStyle as its content.
                    ButtonKt.TextButton((Function0) remembered, null, false, null, null, null, null, null, null,
                            (Function3) ModifierUtils.surfaceStyle, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) a;
                int second = (Integer) b;
                int state = JPCAddCustomMapAsMBTilesActivity.DEFAULT_STATE;
                if (composer.shouldExecute((second & 3) != 2, second & 1)) {
                    // Reached for kind 9 from the scaffold above and for any other kind value;
                    // calls ShowScaffold with a changed mask of 0.
                    activity.ShowScaffold(0, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    /**
     * Ignores its int argument; otherwise it is the same as the first constructor.
     */
    public MapWizardContent(JPCAddCustomMapAsMBTilesActivity activity, int unused, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
