package unnamed;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.miberen.mapapp.shapes.JPCShapeListActivity;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// PARTIAL copy of src/pending/java/unnamed/LambdaAdapter2.java: kind 4 (the screen's content: the
// pane navigator, the coroutine scope, the back handler and the themed scaffold), mended against the
// served runtime (Composer.shouldRun/skip -> shouldExecute/skipToGroupEnd, ComposerEmpty.INSTANCE ->
// Composer.Companion.getEmpty(), MapStateFactory.remember -> MessagePanes.rememberNavigator,
// Decoder.rememberScope -> EffectsKt.createCompositionCoroutineScope, ShapeMapState.isEnabled ->
// MessagePanes.canNavigateBack, MapUiUtils.BackHandler -> BackHandlerKt.BackHandler, ContentHost.show ->
// ThemeComposables.activityTheme, ComposableLambdas.create -> ComposableLambdaKt.rememberComposableLambda),
// and kinds 3, 6, 7 and 9 (the restarts of the delete, move, rename and pin info dialogs; Bits.of ->
// updateChangedFlags). The other kinds (the dialogs' buttons and texts) stay in
// the pending file.

/**
 * One class for several composable lambdas of the shape list screen; kind picks the content.
 */
public final class LambdaAdapter2 implements Function2 {
    public final byte kind;
    public final JPCShapeListActivity activity;

    public LambdaAdapter2(JPCShapeListActivity jPCShapeListActivity, byte b) {
        this.kind = b;
        this.activity = jPCShapeListActivity;
    }

    public LambdaAdapter2(JPCShapeListActivity jPCShapeListActivity, int i, byte b) {
        this.kind = b;
        this.activity = jPCShapeListActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object empty = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        JPCShapeListActivity activity = this.activity;
        switch (this.kind) {
            case 3: {
                Composer composer = (Composer) obj;
                activity.ScaffoldContent(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;
            }
            case 4: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                } else {
                    ThreePaneScaffoldNavigator shapeMapState = MessagePanes.rememberNavigator(composer, 0);
                    Object rememberedValue = composer.rememberedValue();
                    // The scope is created once per composition and never rebuilt.
                    if (rememberedValue == empty) {
                        rememberedValue = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    CoroutineScope contentSource = (CoroutineScope) rememberedValue;
                    boolean isEnabled = MessagePanes.canNavigateBack(shapeMapState);
                    boolean changed2 = composer.changedInstance(activity) | composer.changedInstance(contentSource) | composer.changed(shapeMapState);
                    Object rememberedValue2 = composer.rememberedValue();
                    // The back handler callback depends on activity, scope and map state, so a
                    // change in any of them recreates it.
                    if (changed2 || rememberedValue2 == empty) {
                        rememberedValue2 = new ShapeListAction(activity, contentSource, shapeMapState, (byte) 1);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    BackHandlerKt.BackHandler(isEnabled, (Function0) rememberedValue2, composer, 0, 0);
                    ThemeComposables.activityTheme(activity, false, (Function2) ComposableLambdaKt.rememberComposableLambda(1212163480, true, new SourceContent(activity, contentSource, shapeMapState, (byte) 1), composer, 54), composer, 384);
                }
                return unit;
            }
            case 6: {
                Composer composer = (Composer) obj;
                activity.LoadingOverlay(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;
            }
            case 7: {
                Composer composer = (Composer) obj;
                activity.ContentWithNoticeDialog(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;
            }
            case 9: {
                Composer composer = (Composer) obj;
                activity.ErrorScaffold(RecomposeScopeImplKt.updateChangedFlags(1), composer);
                return unit;
            }
            default:
                return unit;
        }
    }
}
