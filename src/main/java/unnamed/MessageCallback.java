package unnamed;

import androidx.compose.material3.adaptive.layout.ListDetailPaneScaffoldRole;
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator;

import com.miberen.mapapp.messages.MessageListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/**
 * A message row's tap (written from ComposeMapThumbnailLambda's call): the message becomes the
 * selected one (stored as read) and the navigator shows the detail pane.
 */
public final class MessageCallback implements Function0 {
    public final CoroutineScope scope;
    public final ThreePaneScaffoldNavigator navigator;
    public final MessageItem item;
    public final MessageListActivity activity;

    public MessageCallback(CoroutineScope scope, ThreePaneScaffoldNavigator navigator, MessageItem item, MessageListActivity activity) {
        this.scope = scope;
        this.navigator = navigator;
        this.item = item;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.getViewModel().select(activity, item);
        navigator.navigateTo(ListDetailPaneScaffoldRole.INSTANCE.getDetail(), null);
        return Unit.INSTANCE;
    }
}
