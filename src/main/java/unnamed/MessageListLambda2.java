/*
 * Composable lambda with two modes chosen by a byte. Mode 0 receives a ThreePaneScaffoldScope,
 * wraps a mode 1 instance of itself in a remembered composable lambda, and shows that lambda in an
 * AnimatedPane. Mode 1, and any other value, checks that the first argument is not null and then
 * asks the activity to render its content with the given Composer. Both paths return
 * Unit.INSTANCE.
 */
package unnamed;

import androidx.compose.material3.adaptive.layout.PaneKt;
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.miberen.mapapp.messages.MessageListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class MessageListLambda2 implements Function3
{
    public final byte mode;
    public final MessageListActivity activity;

    public MessageListLambda2(final MessageListActivity activity, final byte mode) {
        this.mode = mode;
        this.activity = activity;
    }
    
    @Override
    public final Object invoke(final Object firstArg, final Object composerArg, final Object changedArg) {
        Unit result = Unit.INSTANCE;
        final MessageListActivity activity = this.activity;
        final byte mode = this.mode;
        switch (mode) {
            case 0: {
                final ThreePaneScaffoldScope scope = (ThreePaneScaffoldScope)firstArg;
                final Composer composer = (Composer)composerArg;
                final int changed = (int)changedArg;
                final int stability = MessageListActivity.STABLE;
                // The nested lambda shares this activity but has mode 1, so the pane's content is
                // drawn by the default branch below.
                final Function3 composableContent = (Function3) ComposableLambdaKt.rememberComposableLambda(470619929, true, (Function3)new MessageListLambda2(activity, (byte)1), composer, 54);
                // Masking with 0xE passes on only the change bits of the first argument, the
                // scope.
                PaneKt.AnimatedPane(scope, null, composableContent, composer, (0xE & changed), 1);
                result = Unit.INSTANCE;
                break;
            }
            default: {
                final Object marker = firstArg;
                final Composer composer = (Composer)composerArg;
                final int changed = (int)changedArg;
                final int stability = MessageListActivity.STABLE;
                // getClass() throws NullPointerException if the first argument is null, before
                // anything is rendered.
                marker.getClass();
                activity.renderContent(0, composer);
                result = Unit.INSTANCE;
                break;
            }
        }
        return result;
    }
}
