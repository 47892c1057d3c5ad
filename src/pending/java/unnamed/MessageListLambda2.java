package unnamed;

import com.miberen.mapapp.messages.MessageListActivity;

public final class MessageListLambda2 implements TripleArgFunction
{
    public final byte mode;
    public final MessageListActivity activity;

    public MessageListLambda2(final MessageListActivity activity, final byte mode) {
        this.mode = mode;
        this.activity = activity;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        Unit result = Unit.a;
        final MessageListActivity activity = this.activity;
        final byte mode = this.mode;
        switch (mode) {
            case 0: {
                final gp6 scope = (gp6)o;
                final Composer composer = (Composer)o2;
                final int intValue = (int)o3;
                final int stability = MessageListActivity.stability;
                final ComposableContent composableContent = ComposableLambdas.rememberCachedValue(470619929, (TripleArgFunction)new MessageListLambda2(activity, (byte)1), composer);
                fv4.a(scope, null, null, null, null, composableContent, composer, (0xE & intValue) | 0x180000);
                result = Unit.a;
                break;
            }
            default: {
                final NoOpMarker marker = (NoOpMarker)o;
                final Composer composer2 = (Composer)o2;
                final int intValue2 = (int)o3;
                final int stability2 = MessageListActivity.stability;
                marker.getClass();
                activity.Content(0, composer2);
                result = Unit.a;
                break;
            }
        }
        return result;
    }
}
