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
    public final CoroutineScope state;

    public final ThreePaneScaffoldNavigator dispatcher;

    public final SnackbarHostState navigator;

    public final byte kind;

    public MessageListContent(MessageListActivity activity, CoroutineScope state, ThreePaneScaffoldNavigator dispatcher,
                              SnackbarHostState navigator, int unused) {
        this.kind = 0;
        this.activity = activity;
        this.state = state;
        this.dispatcher = dispatcher;
        this.navigator = navigator;
    }

    public MessageListContent(MessageListActivity activity, CoroutineScope state, ThreePaneScaffoldNavigator dispatcher,
                              SnackbarHostState navigator, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.state = state;
        this.dispatcher = dispatcher;
        this.navigator = navigator;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;

        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int stable = MessageListActivity.STABLE;
                int flags = RecomposeScopeImplKt.updateChangedFlags(385);
                MessageListActivity messageListActivity = this.activity;
                messageListActivity.renderSheet(this.state, this.dispatcher, this.navigator, composer, flags);
                return unit;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                int stable = MessageListActivity.STABLE;

                if (composer.shouldExecute(((changed & 3) != 2) ? true : false, changed & 1)) {
                    Surfaces.surface(null, null, 0L, 0L, 0.0f, 0.0f, (Function2) ComposableLambdaKt.rememberComposableLambda(1020276837, true, new MessageListContent(this.activity, this.state, this.dispatcher, this.navigator, (byte) 2), composer, 54), composer, 12582912, 127);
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
                    ScaffoldComposables.scaffold(null, (Function2) ComposableLambdaKt.rememberComposableLambda(-76322015, true, new MessageListContent(this.activity, this.state, this.dispatcher, this.navigator, (byte) 3), composer, 54), null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1210146081, true, new LambdaDispatcher(this.navigator, (byte) 26), composer, 54), null, 0, 0L, 0L, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1180827402, true, new MessageListContent2(this.dispatcher, this.activity, this.state, this.navigator), composer, 54), composer, 805309488, 501);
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
                    ScaffoldLayout.render((Function2) ComposableLambdaKt.rememberComposableLambda(1677778405, true, new MessageListLambda(this.activity, (byte) 1), composer, 54), null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1462797465, true, new ShapeContentBlock(this.activity, this.state, this.dispatcher, (byte) 11), composer, 54), (Function3) ComposableLambdaKt.rememberComposableLambda(-1840712752, true, new MessageListContent2(this.activity, this.state, this.dispatcher, this.navigator, (byte) 3), composer, 54), 0.0f, null, null, composer, 3462, 242);
                    return unit;
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }


}
