/*
 * Composable lambda for the message list screen, where kind picks one level of nested UI. Each
 * level builds the next by constructing another MessageListContent with the same activity,
 * coroutine scope, navigator and snackbar host state. Kind 1 wraps kind 2 in a surface, kind 2
 * lays out a scaffold with kind 3 in one slot, and any other kind renders ScaffoldLayout from
 * three further lambdas. Kind 0 instead delegates to renderSheet on the activity. Each child
 * lambda goes through rememberComposableLambda with a fixed integer key, so composition can match
 * it across recompositions.
 */
package unnamed;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.miberen.mapapp.messages.MessageListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

public final class MessageListContent implements Function2 {

    public final MessageListActivity activity;
    public final CoroutineScope scope;

    public final ThreePaneScaffoldNavigator navigator;

    public final SnackbarHostState hostState;

    public final byte kind;

    /**
     * The int parameter is ignored; this constructor always builds kind 0.
     */
    public MessageListContent(MessageListActivity activity, CoroutineScope scope, ThreePaneScaffoldNavigator navigator,
                              SnackbarHostState hostState, int unused) {
        this.kind = 0;
        this.activity = activity;
        this.scope = scope;
        this.navigator = navigator;
        this.hostState = hostState;
    }

    public MessageListContent(MessageListActivity activity, CoroutineScope scope, ThreePaneScaffoldNavigator navigator,
                              SnackbarHostState hostState, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.scope = scope;
        this.navigator = navigator;
        this.hostState = hostState;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;

        switch (kind) {
            case 0: {
                // The incoming changed flags are only null-checked; renderSheet receives fixed
                // flags from updateChangedFlags(385) instead.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int stable = MessageListActivity.STABLE;
                int flags = RecomposeScopeImplKt.updateChangedFlags(385);
                MessageListActivity messageListActivity = this.activity;
                messageListActivity.renderSheet(this.scope, this.navigator, this.hostState, composer, flags);
                return unit;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                int stable = MessageListActivity.STABLE;

                // When the low two bits of changed equal 2, the first argument is false; for
                // example, changed 2 gives (2 & 3) == 2. The composer may then skip the body, and
                // skipToGroupEnd advances past this group.
                if (composer.shouldExecute(((changed & 3) != 2) ? true : false, changed & 1)) {
                    // The surface keeps its default modifier, colors and elevations, and its
                    // content is a kind 2 MessageListContent.
                    Surfaces.surface(null, null, 0L, 0L, 0.0f, 0.0f, (Function2) ComposableLambdaKt.rememberComposableLambda(1020276837, true, new MessageListContent(this.activity, this.scope, this.navigator, this.hostState, (byte) 2), composer, 54), composer, 12582912, 127);
                    return unit;
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;

            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                int stable = MessageListActivity.STABLE;

                if (composer.shouldExecute(((changed & 3) != 2) ? true : false, changed & 1)) {
                    // The scaffold gets a kind 3 lambda in one slot, a LambdaDispatcher over the
                    // snackbar host state in another, and a MessageListContent2 as its
                    // three-argument content; the remaining slots keep their defaults.
                    ScaffoldComposables.scaffold(null, (Function2) ComposableLambdaKt.rememberComposableLambda(-76322015, true, new MessageListContent(this.activity, this.scope, this.navigator, this.hostState, (byte) 3), composer, 54), null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1210146081, true, new LambdaDispatcher(this.hostState, (byte) 26), composer, 54), null, 0, 0L, 0L, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1180827402, true, new MessageListContent2(this.navigator, this.activity, this.scope, this.hostState), composer, 54), composer, 805309488, 501);
                    return unit;
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                int stable = MessageListActivity.STABLE;

                if (composer.shouldExecute(((changed & 3) != 2) ? true : false, changed & 1)) {
                    // Renders ScaffoldLayout from a MessageListLambda, a ShapeContentBlock built
                    // on the scope and navigator, and a kind 3 MessageListContent2 for the
                    // three-argument slot.
                    ScaffoldLayout.render((Function2) ComposableLambdaKt.rememberComposableLambda(1677778405, true, new MessageListLambda(this.activity, (byte) 1), composer, 54), null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1462797465, true, new ShapeContentBlock(this.activity, this.scope, this.navigator, (byte) 11), composer, 54), (Function3) ComposableLambdaKt.rememberComposableLambda(-1840712752, true, new MessageListContent2(this.activity, this.scope, this.navigator, this.hostState, (byte) 3), composer, 54), 0.0f, null, null, composer, 3462, 242);
                    return unit;
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }


}
