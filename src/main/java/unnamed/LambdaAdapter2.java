/*
 * One Function2 serves ten composable bodies for the shape list activity, and the byte kind given
 * at construction picks which one runs; invoke takes a Composer and an Integer of changed flags
 * and always returns Unit. Kinds 0, 1, 2, 4, 5 and 8 are content lambdas: each first asks the
 * composer whether to run, using the low bits of the changed flags, and otherwise skips to the end
 * of its group. Kinds 3, 6, 7 and 9 ignore the flags and re-enter one of the activity's own
 * composables. Click actions and the coroutine scope are cached in composer slots and rebuilt only
 * on first composition or when one of their inputs changes.
 */
package unnamed;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.miberen.mapapp.shapes.JPCShapeListActivity;
import com.miberen.northamerica.free.R;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

// PARTIAL copy of src/pending/java/unnamed/LambdaAdapter2.java: kind 4 (the screen's content: the
// pane navigator, the coroutine scope, the back handler and the themed scaffold), mended against the
// served runtime (Composer.shouldRun/skip -> shouldExecute/skipToGroupEnd, ComposerEmpty.INSTANCE ->
// Composer.Companion.getEmpty(), MapStateFactory.remember -> MessagePanes.rememberNavigator,
// Decoder.rememberScope -> EffectsKt.createCompositionCoroutineScope, ShapeMapState.isEnabled ->
// true: the handler always takes Back and handleBack keeps the order pane, folder, selection mode,
// finish; MapUiUtils.BackHandler -> BackHandlerKt.BackHandler, ContentHost.show ->
// ThemeComposables.activityTheme, ComposableLambdas.create -> ComposableLambdaKt.rememberComposableLambda),
// kinds 3, 6, 7 and 9 (the restarts of the delete, move, rename and pin info dialogs; Bits.of ->
// updateChangedFlags), kind 0 (the bar's title: Sender.show -> Sender.text, NamedValue/Timestamp2 ->
// the title with an unspecified font size, Decoder.padding -> PaddingModifiers.padding), kinds 1
// and 2 (the delete dialog's confirm button and question) and kind 8 (the pin info dialog's button)
// (MapUiUtils.ShadowedSurface -> TextButton, MathUtils.navigationIconContent/actionIconContent ->
// ShapeListTexts.okLabel) and kind 5 (the sort dialog's card: CoroutineScopes.showScaffold -> Card,
// Decoder.applyPadding(ModifierFactory.weight) -> PaddingModifiers.paddingAll(fillMaxWidth),
// InsetValues.uniform -> Sizes.rounded).

public final class LambdaAdapter2 implements Function2 {
    /**
     * Selects the branch taken in invoke; both constructors store it unchanged.
     */
    public final byte kind;
    public final JPCShapeListActivity activity;

    public LambdaAdapter2(JPCShapeListActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public LambdaAdapter2(JPCShapeListActivity activity, int i, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Value the composer returns from rememberedValue for a slot that was never written; the
        // branches below compare against it by identity to detect first composition.
        Object empty = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        JPCShapeListActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // The first argument is false only when the low two bits equal 2, meaning no
                // parameter changed. With changed 2 the composer may skip; with 0, 1 or 3 the body
                // runs. The value changed & 1 is passed as the second argument.
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    String title;
                    ShapeListViewModel viewModel = activity.getViewModel();
                    // The title is chosen in this order: an open shape gives an empty title,
                    // selection mode shows the number from countShapes, and otherwise the shapes
                    // string resource is used. For example, selection mode with 3 counted shapes
                    // shows "3".
                    if (viewModel.currentShape.getValue() != null) {
                        title = "";
                    } else if (viewModel.selectionMode.getValue().booleanValue()) {
                        title = String.valueOf(viewModel.countShapes());
                    } else {
                        title = activity.getString(R.string.shapes);
                    }
                    // Timestamp2(Timestamp2.DEFAULT): the title keeps the bar's font size (packed 0, unspecified).
                    long value = 0L;
                    // Only the start side gets 16 of padding; the other three sides are passed as
                    // 0.
                    Sender.text(title, PaddingModifiers.padding(Modifier.Companion, 16.0F, 0.0F, 0.0F, 0.0F, 14), 0L, value, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262124);
                }
                return unit;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    boolean changedActivity = composer.changedInstance(activity);
                    Object rememberedValue = composer.rememberedValue();
                    // Rebuilt only on first composition or when the activity instance changes.
                    // Otherwise the cached ShapeListActions is reused, so the button keeps the
                    // same click object across recompositions.
                    if (changedActivity || rememberedValue == empty) {
                        rememberedValue = new ShapeListActions(activity, (byte) 7);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // The cached action becomes the button's onClick and the OK label its content;
                    // every other slot is passed as null.
                    ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, ShapeListTexts.getOkLabel(), composer, 805306368, 510);
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    // A null delete message is shown as empty text.
                    String message = activity.getViewModel().deleteMessage.getValue();
                    Sender.text(message == null ? "" : message, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                }
                return unit;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                // Restart lambda that ignores changedArg and re-enters ScaffoldContent with the
                // flags from updateChangedFlags(1).
                activity.ScaffoldContent(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    ThreePaneScaffoldNavigator shapeMapState = MessagePanes.rememberNavigator(composer, 0);
                    Object rememberedValue = composer.rememberedValue();
                    // The scope has no keys, so it is created once for this slot and reused on
                    // every later pass.
                    if (rememberedValue == empty) {
                        rememberedValue = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    CoroutineScope contentSource = (CoroutineScope) rememberedValue;
                    // Enabled throughout: handleBack goes back a pane, leaves the opened folder or
                    // selection mode, and only then finishes.
                    boolean isEnabled = true;
                    // Non-short-circuit | makes every changed call run, so each one reads its slot
                    // and the composer sees the same slot order on every pass.
                    boolean backInputsChanged = composer.changedInstance(activity) | composer.changedInstance(contentSource) | composer.changed(shapeMapState);
                    Object backAction = composer.rememberedValue();
                    if (backInputsChanged || backAction == empty) {
                        // The back action captures the activity, the scope and the navigator, so
                        // it is rebuilt whenever any of the three changes.
                        backAction = new ShapeListAction(activity, contentSource, shapeMapState, (byte) 1);
                        composer.updateRememberedValue(backAction);
                    }
                    BackHandlerKt.BackHandler(isEnabled, (Function0) backAction, composer, 0, 0);
                    // The themed content is a remembered lambda under key 1212163480. It draws
                    // SourceContent from the same activity, scope and navigator that the back
                    // action holds.
                    ThemeComposables.activityTheme(activity, false, (Function2) ComposableLambdaKt.rememberComposableLambda(1212163480, true, new SourceContent(activity, contentSource, shapeMapState, (byte) 1), composer, 54), composer, 384);
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // Same test as the other kinds with the branches swapped: the body runs when
                // allowed, and otherwise the group is skipped.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // A full-width card with 16 of padding and corners rounded by 16; its body is
                    // a ShapeListComposeLambda of kind 1 under key -66620452.
                    CardKt.Card(PaddingModifiers.paddingAll(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 16.0F), Sizes.rounded(16.0F), null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-66620452, true, new ShapeListComposeLambda(activity, (byte) 1), composer, 54), composer, 196614, 28);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                // Restart lambda like kind 3, re-entering LoadingOverlay with the same updated
                // flags.
                activity.LoadingOverlay(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                activity.ContentWithNoticeDialog(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    boolean changedActivity = composer.changedInstance(activity);
                    Object rememberedValue = composer.rememberedValue();
                    if (changedActivity || rememberedValue == empty) {
                        // Same cached-action pattern as kind 1, with ShapeListActions of kind 8
                        // behind the OK button.
                        rememberedValue = new ShapeListActions(activity, (byte) 8);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, ShapeListTexts.getOkLabel(), composer, 805306368, 510);
                }
                return unit;
            }
            case 9: {
                Composer composer = (Composer) composerArg;
                activity.ErrorScaffold(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;
            }
            // Any kind outside 0 to 9 draws nothing and returns Unit.
            default:
                return unit;
        }
    }
}
