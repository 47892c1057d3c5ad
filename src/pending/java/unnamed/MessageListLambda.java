package unnamed;

import com.miberen.mapapp.messages.MessageListActivity;

public final class MessageListLambda implements v92 {
    public final byte kind;
    public final MessageListActivity activity;

    public MessageListLambda(MessageListActivity activity, int d) {
        this.kind = 2;
        this.activity = activity;
    }

    @Override
    public Object o(Object composerArg, Object changedArg) {
        byte kind = this.kind;
        MessageListActivity activity = this.activity;
        t47 response = t47.a;
        boolean z = false;

        switch (kind) {
            case 0:
                ec2 composer = (ec2) composerArg;
                int flags = ((Integer) changedArg).intValue();

                if ((flags & 3) != 2) {
                    z = true;
                }
                if (composer.N(flags & 1, z)) {
                    Object iterator = composer.K();
                    Object empty = ov0.a;

                    if (iterator == empty) {
                        iterator = n8a.createScope(composer);
                        composer.f0(iterator);
                    }

                    ContentSource scope = (ContentSource) iterator;
                    ShapeMapState localCallback = ShapeStates.remember(composer);
                    Object holder = composer.K();

                    if (holder == empty) {
                        holder = new MutexStateHolder();
                        composer.f0(holder);
                    }

                    MutexStateHolder mutexHolder = (MutexStateHolder) holder;
                    ScaffoldHost.Scaffold(false, false, ComposableLambdas.composableLambda(-599099766,
                            new MessageListContent(this.activity, scope, localCallback, mutexHolder, (byte) 1), composer), composer, 384, 3);
                } else {
                    composer.Q();
                }

                return response;

            case 1:
                ec2 composer2 = (ec2) composerArg;
                int flags2 = ((Integer) changedArg).intValue();

                if ((flags2 & 3) != 2) {
                    z = true;
                }
                if (composer2.N(flags2 & 1, z)) {
                    Sender.text((String) this.activity.getViewModel().titleState.getValue(), n8a.padding(NoopModifier.INSTANCE, 16.0F, 0.0F, 0.0F, 0.0F, 14), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 48, 0, 262140);
                } else {
                    composer2.Q();
                }

                return response;

            default:
                ec2 composer3 = (ec2) composerArg;
                ((Integer) changedArg).intValue();

                activity.renderContent(Bits.mask(1), composer3);

                return response;
        }
    }

    public MessageListLambda(MessageListActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
