/*
 * Builds the composable content for a JPCImportShapeActivity as a chain of three nested stages,
 * chosen by variant. Stage 0 installs a back handler and a theme. Stage 1 paints a background
 * surface. The last stage lays out a scaffold. Each stage wraps a new instance of this class with
 * the next variant, and the same activity and flag are carried down the chain.
 */
package unnamed;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;

import com.miberen.mapapp.wizard.JPCImportShapeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ImportShapeContent3 implements Function2 {
    /**
     * Selects the stage: 0 and 1 are handled explicitly, and every other value runs the scaffold
     * stage.
     */
    public final byte variant;
    public final JPCImportShapeActivity activity;
    /**
     * Only passed along to the next stage and finally to ImportShapeLambda2; no branch here reads
     * it.
     */
    public final boolean flag;

    public ImportShapeContent3(JPCImportShapeActivity activity, boolean flag, byte variant) {
        this.variant = variant;
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        boolean hasChanges = false;
        boolean flag = this.flag;
        JPCImportShapeActivity jPCImportShapeActivity = this.activity;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                int i2 = JPCImportShapeActivity.INITIAL_STATE;
                // When the low two bits of the change mask equal 2 and the composer allows
                // skipping, the body is skipped and skipToGroupEnd keeps the composition in step.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    boolean changed = composer.changedInstance(jPCImportShapeActivity);
                    Object rememberedValue = composer.rememberedValue();
                    // The back-action lambda is rebuilt only when a different activity instance
                    // arrives or nothing has been remembered yet, so recompositions reuse the same
                    // Function0.
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ShapeActionLambda(jPCImportShapeActivity, (byte) 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // Hooks the remembered lambda up as the back action before the themed content
                    // is emitted.
                    BackHandlerKt.BackHandler(false, (Function0) rememberedValue, composer, 0, 1);
                    // The next stage, variant 1, is wrapped as a remembered composable lambda so
                    // the theme can invoke it as its content.
                    ThemeComposables.theme(false, false, (Function2) ComposableLambdaKt.rememberComposableLambda(671245889, true, new ImportShapeContent3(jPCImportShapeActivity, flag, (byte) 1), composer, 54), composer, 384, 3);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = (Integer) changedArg;
                int i3 = JPCImportShapeActivity.INITIAL_STATE;
                // hasChanges starts false and is set only here, so it mirrors the change-mask test
                // used in stage 0.
                if ((intValue2 & 3) != 2) {
                    hasChanges = true;
                }
                if (composer2.shouldExecute(hasChanges, intValue2 & 1)) {
                    // The surface background is the current color scheme's Background color, read
                    // from the composition local.
                    long backgroundColor = ColorSchemeKt.fromToken(composer2.consume(ColorSchemeKt.getLocalColorScheme()), ColorSchemeKeyTokens.Background);
                    androidx.compose.ui.graphics.Shape listStyle = RectangleShapeKt.getRectangleShape();
                    // The background uses a plain rectangle shape, and the surface's content is
                    // the final stage, variant 2.
                    Surfaces.surface(Backgrounds.background(Modifier.Companion, backgroundColor, listStyle), null, 0L, 0L, 0.0f, 0.0f, (Function2) ComposableLambdaKt.rememberComposableLambda(-116278628, true, new ImportShapeContent3(jPCImportShapeActivity, flag, (byte) 2), composer2, 54), composer2, 12582912, 126);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer3 = (Composer) composerArg;
                int intValue3 = (Integer) changedArg;
                int i4 = JPCImportShapeActivity.INITIAL_STATE;
                if ((intValue3 & 3) != 2) {
                    hasChanges = true;
                }
                if (composer3.shouldExecute(hasChanges, intValue3 & 1)) {
                    // The scaffold gets two slots: an ImportShapeContent with variant 6 as its
                    // two-argument slot, and an ImportShapeLambda2 carrying the activity and flag
                    // as its three-argument content.
                    ScaffoldComposables.scaffold(null, (Function2) ComposableLambdaKt.rememberComposableLambda(-371116200, true, new ImportShapeContent(jPCImportShapeActivity, (byte) 6), composer3, 54), null, null, null, 0, 0L, 0L, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1032660307, true, new ImportShapeLambda2((byte) 0, jPCImportShapeActivity, flag), composer3, 54), composer3, 805306416, 509);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
        }
    }
}
