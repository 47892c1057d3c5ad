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
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        Unit result = Unit.INSTANCE;
        final MessageListActivity activity = this.activity;
        final byte mode = this.mode;
        switch (mode) {
            case 0: {
                final ThreePaneScaffoldScope scope = (ThreePaneScaffoldScope)o;
                final Composer composer = (Composer)o2;
                final int intValue = (int)o3;
                final int stability = MessageListActivity.STABLE;
                final Function3 composableContent = (Function3) ComposableLambdaKt.rememberComposableLambda(470619929, true, (Function3)new MessageListLambda2(activity, (byte)1), composer, 54);
                PaneKt.AnimatedPane(scope, null, composableContent, composer, (0xE & intValue), 1);
                result = Unit.INSTANCE;
                break;
            }
            default: {
                final Object marker = o;
                final Composer composer2 = (Composer)o2;
                final int intValue2 = (int)o3;
                final int stability2 = MessageListActivity.STABLE;
                marker.getClass();
                activity.renderContent(0, composer2);
                result = Unit.INSTANCE;
                break;
            }
        }
        return result;
    }
}
