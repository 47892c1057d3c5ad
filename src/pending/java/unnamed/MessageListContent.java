package unnamed;

import com.miberen.mapapp.messages.MessageListActivity;

public final class MessageListContent implements Function2 {

    public final MessageListActivity activity;
    public final ContentSource state;

    public final ShapeMapState dispatcher;

    public final MutexStateHolder navigator;

    public final byte kind;

    public MessageListContent(MessageListActivity activity, ContentSource state, ShapeMapState dispatcher,
                              MutexStateHolder navigator, int unused) {
        this.kind = 0;
        this.activity = activity;
        this.state = state;
        this.dispatcher = dispatcher;
        this.navigator = navigator;
    }

    public MessageListContent(MessageListActivity activity, ContentSource state, ShapeMapState dispatcher,
                              MutexStateHolder navigator, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.state = state;
        this.dispatcher = dispatcher;
        this.navigator = navigator;
    }

    @Override
    public Object invoke(Object o0, Object o1) {
        Unit unit = Unit.INSTANCE;

        switch (kind) {
            case 0: {
                Composer composer = (Composer) o0;
                ((Integer) o1).getClass();
                int stable = MessageListActivity.STABLE;
                int flags = ComposeFlags.update(385);
                MessageListActivity messageListActivity = this.activity;
                messageListActivity.renderSheet(this.state, this.dispatcher, this.navigator, composer, flags);
                return unit;
            }
            case 1: {
                Composer composer2 = (Composer) o0;
                int changed = (Integer) o1;
                int stable = MessageListActivity.STABLE;

                if (composer2.shouldRun(changed & 1, ((changed & 3) != 2) ? true : false)) {
                    SnackbarHostState.render(null, null, 0L, 0L, 0.0f, 0.0f, ComposableLambdas.create(1020276837, new MessageListContent(this.activity, this.state, this.dispatcher, this.navigator, (byte) 2), composer2), composer2, 12582912, 127);
                    return unit;
                } else {
                    composer2.skipGroup();
                }
                return unit;

            }
            case 2: {
                Composer composer = (Composer) o0;
                int changed = (Integer) o1;
                int stable = MessageListActivity.STABLE;

                if (composer.shouldRun(changed & 1, ((changed & 3) != 2) ? true : false)) {
                    LazyFactory2.render(null, ComposableLambdas.create(-76322015, new MessageListContent(this.activity, this.state, this.dispatcher, this.navigator, (byte) 3), composer), null, ComposableLambdas.create(-1210146081, new LambdaDispatcher(this.navigator, (byte) 26), composer), null, 0, 0L, 0L, null, ComposableLambdas.create(-1180827402, new MessageListSection(this.dispatcher, this.activity, this.state, this.navigator), composer), composer, 805309488, 501);
                    return unit;
                } else {
                    composer.skipGroup();
                }
                return unit;
            }
            default: {
                Composer composer = (Composer) o0;
                int changed = (Integer) o1;
                int stable = MessageListActivity.STABLE;

                if (composer.shouldRun(changed & 1, ((changed & 3) != 2) ? true : false)) {
                    TopBarScaffold.render(ComposableLambdas.create(1677778405, new MessageListLambda(this.activity, (byte) 1), composer), null, ComposableLambdas.create(-1462797465, new ShapeContentBlock(this.activity, this.state, this.dispatcher, (byte) 11), composer), ComposableLambdas.create(-1840712752, new MessageListSection(this.activity, this.state, this.dispatcher, this.navigator, (byte) 3), composer), 0.0f, null, null, composer, 3462, 242);
                    return unit;
                } else {
                    composer.skipGroup();
                }
                return unit;
            }
        }
    }


}
