/*
 * Builds the lazy list content from the messages snapshot list. It declares as many rows as the
 * list has when invoked. The key and row lambdas look a message up by index each time the list
 * asks for one.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.miberen.mapapp.messages.MessageListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.CoroutineScope;

/**
 * The message list's lazy column content (kind 3, written from MessageListContent2's call): one row
 * a message, keyed by its id; a row is ComposeMapThumbnailLambda kind 1 (the row with its tap).
 */
public final class MessageListItems implements Function1 {
    public final SnapshotStateList messages;
    public final MessageListActivity activity;
    public final CoroutineScope scope;
    public final ThreePaneScaffoldNavigator navigator;
    public final SnackbarHostState hostState;
    public final byte kind;

    public MessageListItems(SnapshotStateList messages, MessageListActivity activity, CoroutineScope scope,
                            ThreePaneScaffoldNavigator navigator, SnackbarHostState hostState, byte kind) {
        this.messages = messages;
        this.activity = activity;
        this.scope = scope;
        this.navigator = navigator;
        this.hostState = hostState;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scopeArg) {
        LazyListScope list = (LazyListScope) scopeArg;
        // The key and row lambdas capture this local copy of the list. They read it at lookup
        // time, so changes made after this call show up in keys and rows.
        final SnapshotStateList messages = this.messages;
        // A row's key is its message id. Lazy lists need unique keys, so two messages with the
        // same id would make the list throw. Stable keys let a row keep its state when messages
        // are added or removed above it.
        Function1 key = index -> ((MessageItem) messages.get((Integer) index)).getId();
        Function4 row = (itemScope, index, composer, changed) -> {
            MessageItem item = (MessageItem) messages.get((Integer) index);
            // Each composition of a row builds a new ComposeMapThumbnailLambda for the message at
            // that index.
            new ComposeMapThumbnailLambda(activity, item, scope, navigator, (byte) 1).invoke(composer, changed);
            return Unit.INSTANCE;
        };
        // The content type lambda returns null for every row, so all rows are of one type and can
        // reuse each other's composition.
        list.items(messages.size(), key, index -> null,
                (Function4) ComposableLambdaKt.composableLambdaInstance(-1426710339, true, row));
        return Unit.INSTANCE;
    }
}
