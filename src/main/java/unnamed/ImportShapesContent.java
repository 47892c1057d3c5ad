/*
 * Supplies three Compose bodies for the shape import activity, and the kind byte set at
 * construction picks which one runs. Kind 0 builds the screen. It obtains a
 * ThreePaneScaffoldNavigator and a composition coroutine scope that is kept across recompositions.
 * It installs a back handler built from the activity, the navigator and the scope. It then wraps
 * the content in the app theme through an ImportShapesContent2 of kind 2. Kind 1 composes the
 * activity's Content again, and any other kind draws the back arrow icon with the localized back
 * label.
 */
package unnamed;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.miberen.mapapp.wizard.JPCImportMultipleShapesActivity;
import com.miberen.northamerica.free.R;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ImportShapesContent implements Function2 {
    /**
     * Selects the branch in invoke. The int constructor fixes it at 1, while the byte constructor
     * accepts any value, and every value other than 0 and 1 falls to the icon branch.
     */
    public final byte kind;

    public final JPCImportMultipleShapesActivity activity;

    // The int argument is not used; this constructor always selects kind 1.
    public ImportShapesContent(
            JPCImportMultipleShapesActivity activity, int mode) {
        this.kind = 1;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object changedArg) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        JPCImportMultipleShapesActivity activity = this.activity;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) changedArg;
                int initialValue = JPCImportMultipleShapesActivity.DEFAULT_VALUE;
                // The body runs unless the low two bits of changed equal 2. In that case
                // skipToGroupEnd is called instead and nothing is built.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    ThreePaneScaffoldNavigator shapeMapState = MessagePanes.rememberNavigator(composer, 0);
                    // The scope is created only when the slot still holds the Empty marker, so
                    // later recompositions reuse the same scope.
                    Object rememberedValue = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (rememberedValue == empty) {
                        rememberedValue = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    CoroutineScope simpleToneGen = (CoroutineScope) rememberedValue;
                    // The back action is rebuilt when any of its three inputs changed or the slot
                    // is still empty, so it never keeps an earlier navigator or scope.
                    boolean changedState = composer.changedInstance(activity) | composer.changed(shapeMapState) | composer.changedInstance(simpleToneGen);
                    Object rememberedValue2 = composer.rememberedValue();
                    if (changedState || rememberedValue2 == empty) {
                        rememberedValue2 = new BackPressAction(activity, shapeMapState, simpleToneGen);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    BackHandlerKt.BackHandler(false, (Function0) rememberedValue2, composer, 0, 1);
                    ThemeComposables.theme(false, false, (Function2) ComposableLambdaKt.rememberComposableLambda(-1576259127, true, new ImportShapesContent2(activity, simpleToneGen, shapeMapState, (byte) 2), composer, 54), composer, 384, 3);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                int initialValue = JPCImportMultipleShapesActivity.DEFAULT_VALUE;
                // Kind 1 ignores the second argument and hands Content a changed value derived
                // from 1 by updateChangedFlags.
                activity.Content(RecomposeScopeImplKt.updateChangedFlags(1), composer2);
                return unit;
            }
            default: {
                Composer composer3 = (Composer) obj;
                int changed = (Integer) changedArg;
                int initialValue = JPCImportMultipleShapesActivity.DEFAULT_VALUE;
                if (composer3.shouldExecute((changed & 3) != 2, changed & 1)) {
                    IconComposables.icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), activity.getString(R.string.back), null, 0L, composer3, 0, 12);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            }
        }
    }

    public ImportShapesContent(JPCImportMultipleShapesActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
