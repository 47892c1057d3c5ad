package unnamed;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator;

import com.miberen.mapapp.messages.MessageListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/**
 * The message list's top bar buttons (written from their callers): kind 1 deletes the selected
 * message (MessageListActivity.deleteMessage, with its undo), kind 2 goes back: to the list when
 * the detail pane covers it, else the screen closes.
 */
public final class MessageActionHandler implements Function0 {
    public final MessageListActivity activity;
    public final MessageItem message;
    public final CoroutineScope scope;
    public final ThreePaneScaffoldNavigator navigator;
    public final SnackbarHostState hostState;
    public final byte kind;

    public MessageActionHandler(MessageListActivity activity, MessageItem message, CoroutineScope scope,
                                ThreePaneScaffoldNavigator navigator, SnackbarHostState hostState, byte kind) {
        this.activity = activity;
        this.message = message;
        this.scope = scope;
        this.navigator = navigator;
        this.hostState = hostState;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 1) {
            activity.deleteMessage(message, scope, navigator, hostState);
        } else if (MessagePanes.canNavigateBack(navigator)) {
            CoroutineLauncher.launch(scope, null, null, new PopUntilValueContinuation(navigator), 3);
        } else {
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
