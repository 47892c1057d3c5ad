/*
 * Holds the composable bodies for the shapes import screen in one Function2, picked by classId and
 * run with a Composer and its changed-flags integer. Case 2 draws a rectangle background in the
 * primary color with a case 3 instance as its content, then adds the activity's confirm dialog
 * content while confirmDialogVisible is true. Case 3 builds a scaffold whose first slot is a case
 * 4 instance, which renders ShapesScreen. Case 0 builds an icon button bound to a remembered
 * BackPressAction, and case 1 re-runs ShapesScreen with its force bit set. Every instance shares
 * one activity, coroutine scope and navigator.
 */
package unnamed;

import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;

import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

public final class ImportShapesContent2 implements Function2 {
    /**
     * Values 0 to 3 pick their own case; any other value takes the default ShapesScreen branch.
     */
    public final byte classId;
    public final JPCImportMultipleShapesActivity activity;
    public final ThreePaneScaffoldNavigator navigator;
    public final CoroutineScope scope;

    /**
     * Always builds the case 1 instance; the int argument is not stored.
     */
    public ImportShapesContent2(JPCImportMultipleShapesActivity activity, CoroutineScope scope, ThreePaneScaffoldNavigator navigator, int i) {
        this.classId = 1;
        this.activity = activity;
        this.scope = scope;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                int i = JPCImportMultipleShapesActivity.DEFAULT_VALUE;
                // Runs the body unless the low two changed bits equal 2 and the composer allows
                // skipping; the low bit is passed as the force flag.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // The non-short-circuiting | makes all three changed checks run on every pass,
                    // so each one records its value in the composer's slots.
                    boolean changed = composer.changedInstance(this.activity) | composer.changedInstance(this.scope) | composer.changed(this.navigator);
                    Object rememberedValue = composer.rememberedValue();
                    // The back-press action is rebuilt only when the activity, scope or navigator
                    // changed, or on first composition.
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new BackPressAction(this.activity, this.scope, this.navigator);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // The button icon is a remembered ImportShapesContent lambda in variant 2,
                    // built over the same activity.
                    IconButtonKt.IconButton((Function0) rememberedValue, null, false, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1882800749, true, new ImportShapesContent(this.activity, (byte) 2), composer, 54), composer, 196608, 30);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int i2 = JPCImportMultipleShapesActivity.DEFAULT_VALUE;
                // Passes updateChangedFlags(1) instead of the caller's flags, so ShapesScreen
                // receives the low bit that the other branches treat as a forced run.
                this.activity.ShapesScreen(this.scope, this.navigator, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerArg;
                int intValue3 = (Integer) changedArg;
                int i3 = JPCImportMultipleShapesActivity.DEFAULT_VALUE;
                if (composer3.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    long primaryColor = ColorSchemeKt.fromToken(composer3.consume(ColorSchemeKt.getLocalColorScheme()), ColorSchemeKeyTokens.Primary);
                    androidx.compose.ui.graphics.Shape brush = RectangleShapeKt.getRectangleShape();
                    // The surface content nests a case 3 instance, which in turn nests case 4, so
                    // this branch is the root of that chain.
                    Surfaces.surface(Backgrounds.background(Modifier.Companion, primaryColor, brush), null, 0L, 0L, 0.0F, 0.0F, (Function2) ComposableLambdaKt.rememberComposableLambda(-251706012, true, new ImportShapesContent2(this.activity, this.scope, this.navigator, (byte) 3), composer3, 54), composer3, 12582912, 126);
                    if (this.activity.getViewModel().confirmDialogVisible.getValue()) {
                        // Each branch opens a replace group with its own key, and both are closed
                        // by the single endReplaceGroup below. This keeps the nesting balanced and
                        // lets the composer tell the dialog layout from the no-dialog layout.
                        composer3.startReplaceGroup(-1454863115);
                        this.activity.Content(0, composer3);
                    } else {
                        composer3.startReplaceGroup(-1462534375);
                    }
                    composer3.endReplaceGroup();
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) composerArg;
                int intValue4 = (Integer) changedArg;
                int i4 = JPCImportMultipleShapesActivity.DEFAULT_VALUE;
                if (composer4.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    // The Function3 content slot gets ScreenContentLambda in variant 2 over the
                    // same navigator, activity and scope.
                    ScaffoldComposables.scaffold(null, (Function2) ComposableLambdaKt.rememberComposableLambda(2089257760, true, new ImportShapesContent2(this.activity, this.scope, this.navigator, (byte) 4), composer4, 54), null, null, null, 0, 0L, 0L, null, (Function3) ComposableLambdaKt.rememberComposableLambda(2024334133, true, new ScreenContentLambda(this.navigator, this.activity, this.scope, (byte) 2), composer4, 54), composer4, 805306416, 509);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) composerArg;
                int intValue5 = (Integer) changedArg;
                int i5 = JPCImportMultipleShapesActivity.DEFAULT_VALUE;
                if (composer5.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    // Passes 0 as the changed flags, so ShapesScreen decides for itself whether to
                    // skip.
                    this.activity.ShapesScreen(this.scope, this.navigator, composer5, 0);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Used when one branch nests another, as cases 2 and 3 do with variants 3 and 4.
     */
    public ImportShapesContent2(JPCImportMultipleShapesActivity activity, CoroutineScope scope, ThreePaneScaffoldNavigator navigator, byte classId) {
        this.classId = classId;
        this.activity = activity;
        this.scope = scope;
        this.navigator = navigator;
    }
}
