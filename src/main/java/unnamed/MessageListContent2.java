/*
 * Builds the pieces of a list-detail message screen as Compose content, with one Function3 class
 * whose byte id picks which piece invoke renders. The public constructor makes id 1, which pads a
 * ListDetailPaneScaffold driven by the navigator held in refreshState. That case creates id 2 for
 * the list pane, which wraps id 4 (the default branch, the activity's sheet) in an AnimatedPane.
 * Ids 0 and 3 render the message list or empty state, and an action button for the selected
 * message. Every instance carries the same activity, scope, navigator and snackbar state so nested
 * pieces can pass them on.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.adaptive.layout.ListDetailPaneScaffoldKt;
import androidx.compose.material3.adaptive.layout.PaneKt;
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldScope;
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import com.miberen.mapapp.messages.MessageListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

public final class MessageListContent2 implements Function3 {
    /**
     * Selects the branch of invoke; the four-argument constructor always sets 1.
     */
    public final byte id;
    public final MessageListActivity activity;
    public final CoroutineScope scope;
    public final ThreePaneScaffoldNavigator refreshState;
    public final SnackbarHostState hostState;

    /**
     * Entry constructor that fixes id at 1, so instances built here render the padded scaffold;
     * its parameter order differs from the five-argument constructor below.
     */
    public MessageListContent2(ThreePaneScaffoldNavigator refreshState, MessageListActivity activity, CoroutineScope scope, SnackbarHostState hostState) {
        id = 1;
        this.refreshState = refreshState;
        this.activity = activity;
        this.scope = scope;
        this.hostState = hostState;
    }

    /**
     * Compose calls this with a branch-specific first argument, the Composer and the changed-flags
     * int; every branch returns Unit.
     */
    @Override
    public final Object invoke(Object firstArg, Object composerArg, Object changedArg) {
        byte id = this.id;
        // Sentinel that rememberedValue returns for an empty slot; it is compared against to
        // decide whether a cached lambda must be built.
        Object empty = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        switch (id) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // The masked flags and bit 0 of changed are handed to shouldExecute; when it
                    // declines, skipToGroupEnd keeps the previous output for this group.
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        MessageListActivity activity = this.activity;
                        SnapshotStateList messages = activity.getViewModel().messages;
                        // An empty list shows the empty-state view, told whether loading is still
                        // in progress; distinct replace-group keys keep the two branches' slots
                        // apart.
                        if (messages.isEmpty()) {
                            composer.startReplaceGroup(-1234347319);
                            EmptyStates.messagesEmpty(activity.getViewModel().loading.getValue(), composer, 0);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(390038752);
                            Modifier modifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                            // Uses | rather than || so every changed call runs and records its
                            // slot on each pass; a change in any input invalidates the cached
                            // MessageListItems.
                            boolean invalid = composer.changed(messages) | composer.changedInstance(activity);
                            CoroutineScope scope = this.scope;
                            invalid = invalid | composer.changedInstance(scope);
                            ThreePaneScaffoldNavigator refreshState = this.refreshState;
                            invalid = invalid | composer.changed(refreshState);
                            SnackbarHostState hostState = this.hostState;
                            invalid = invalid | composer.changed(hostState);
                            Object listContent = composer.rememberedValue();
                            // Rebuilds the list builder when an input changed or nothing was
                            // cached yet, then stores it so the next recomposition reuses the same
                            // instance.
                            if (invalid || listContent == empty) {
                                MessageListItems items = new MessageListItems(messages, activity, scope, refreshState, hostState, (byte) 3);
                                composer.updateRememberedValue(items);
                                listContent = items;
                            }
                            // The remembered builder becomes the LazyColumn content, with the
                            // column filling all available space.
                            LazyDslKt.LazyColumn(modifier, null, null, false, null, null, null, false, null, (Function1) listContent, composer, 6, 510);
                            composer.endReplaceGroup();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    PaddingValues padding = (PaddingValues) firstArg;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // When the caller gave no information about padding (bits 1-2 zero), it is
                    // compared here: 4 marks changed, 2 unchanged. Example: changed=0 with the
                    // same padding becomes 2, and 2 & 0x13 is 2, not 18, so the scaffold still
                    // renders.
                    if ((changed & 6) == 0) {
                        changed |= composer.changed(padding) ? 4 : 2;
                    }
                    if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                        Modifier modifier = PaddingKt.padding(Modifier.Companion, padding);
                        ThreePaneScaffoldNavigator refreshState = this.refreshState;
                        MessageListActivity activity = this.activity;
                        // Directive and value both come from the navigator; the list pane is id 2
                        // and the detail pane a MessageListLambda2, each remembered under a fixed
                        // key so the lambda instance survives recomposition.
                        ListDetailPaneScaffoldKt.ListDetailPaneScaffold(refreshState.getScaffoldDirective(), refreshState.getScaffoldValue(),
                                (Function3) ComposableLambdaKt.rememberComposableLambda(490882480, true, new MessageListContent2(activity, this.scope, refreshState, this.hostState, (byte) 2), composer, 54),
                                (Function3) ComposableLambdaKt.rememberComposableLambda(1713485105, true, new MessageListLambda2(activity, (byte) 0), composer, 54),
                                modifier, null, composer, 0, 32);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 2:
                {
                    ThreePaneScaffoldScope topBarScope = (ThreePaneScaffoldScope) firstArg;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // Only the low bits of changed (0xe) are passed on; the pane body is id 4,
                    // which draws the activity's sheet.
                    PaneKt.AnimatedPane(topBarScope, null,
                            (Function3) ComposableLambdaKt.rememberComposableLambda(-751982696, true, new MessageListContent2(this.activity, this.scope, this.refreshState, this.hostState, (byte) 4), composer, 54),
                            composer, changed & 0xe, 1);
                    return unit;
                }
            case 3:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        MessageListActivity activity = this.activity;
                        // The button appears only while a message is selected; the empty else
                        // group keeps the slot structure consistent when the selection clears.
                        MessageItem message = activity.getViewModel().selectedMessage.getValue();
                        if (message != null) {
                            composer.startReplaceGroup(1468951416);
                            boolean invalid = composer.changedInstance(activity) | composer.changedInstance(message);
                            CoroutineScope scope = this.scope;
                            invalid = invalid | composer.changedInstance(scope);
                            ThreePaneScaffoldNavigator refreshState = this.refreshState;
                            invalid = invalid | composer.changed(refreshState);
                            SnackbarHostState hostState = this.hostState;
                            invalid = invalid | composer.changed(hostState);
                            Object onClick = composer.rememberedValue();
                            // The click handler is cached like the list builder and rebuilt when
                            // the activity, message, scope, navigator or snackbar state changes.
                            if (invalid || onClick == empty) {
                                MessageActionHandler handler = new MessageActionHandler(activity, message, scope, refreshState, this.hostState, (byte) 1);
                                composer.updateRememberedValue(handler);
                                onClick = handler;
                            }
                            IconButtonKt.IconButton((Function0) onClick, null, false, null, null,
                                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1531284870, true, new MessageItemContent(null, (byte) 3), composer, 54), composer, 0, 30);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(1462548242);
                            composer.endReplaceGroup();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    // Any id other than 0-3 renders the activity's sheet with the shared scope,
                    // navigator and snackbar state; no skip check is made here.
                    this.activity.renderSheet(this.scope, this.refreshState, this.hostState, composer, 384);
                    return unit;
                }
        }
    }

    /**
     * Used for the nested pieces; id selects the branch, for example 2 for the list pane and 4 for
     * the sheet.
     */
    public MessageListContent2(MessageListActivity activity, CoroutineScope scope, ThreePaneScaffoldNavigator refreshState, SnackbarHostState hostState, byte id) {
        this.id = id;
        this.activity = activity;
        this.scope = scope;
        this.refreshState = refreshState;
        this.hostState = hostState;
    }
}
