/*
 * Supplies the Compose bodies of the message list screen as one Function2, with the kind byte
 * choosing which body each call runs. Kind 0 builds the screen. It keeps a coroutine scope and a
 * SnackbarHostState across recompositions, gets a pane navigator, and wraps a MessageListContent
 * lambda in the app theme. Kind 1 draws the title text from the activity's view model. Any other
 * kind re-enters the activity's renderContent.
 */
package unnamed;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.miberen.mapapp.messages.MessageListActivity;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MessageListLambda implements Function2 {
    public final byte kind;
    public final MessageListActivity activity;

    /**
     * The int argument is never read, so this constructor always builds kind 2, the renderContent
     * re-entry.
     */
    public MessageListLambda(MessageListActivity activity, int d) {
        this.kind = 2;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        byte kind = this.kind;
        MessageListActivity activity = this.activity;
        Unit response = Unit.INSTANCE;
        boolean z = false;

        switch (kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int flags = ((Integer) changedArg).intValue();

                // z becomes true unless the low two bits are exactly 2. For example, flags 6 gives
                // 6 & 3 = 2 and leaves z false, so shouldExecute may decline and the group is
                // skipped, while flags 1 gives z true.
                if ((flags & 3) != 2) {
                    z = true;
                }
                if (composer.shouldExecute(z, flags & 1)) {
                    Object iterator = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();

                    // Remembered slots are read in a fixed order, so the scope slot must come
                    // before the snackbar slot on every pass. An empty slot means this is the
                    // first composition, so the scope is created and stored only once.
                    if (iterator == empty) {
                        iterator = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                        composer.updateRememberedValue(iterator);
                    }

                    CoroutineScope scope = (CoroutineScope) iterator;
                    ThreePaneScaffoldNavigator localCallback = MessagePanes.rememberNavigator(composer, 0);
                    Object holder = composer.rememberedValue();

                    if (holder == empty) {
                        holder = new SnackbarHostState();
                        composer.updateRememberedValue(holder);
                    }

                    SnackbarHostState mutexHolder = (SnackbarHostState) holder;
                    // The content lambda receives the remembered scope, navigator and snackbar
                    // state, so it keeps the same instances across recompositions.
                    ThemeComposables.theme(false, false, (Function2) ComposableLambdaKt.rememberComposableLambda(-599099766, true,
                            new MessageListContent(this.activity, scope, localCallback, mutexHolder, (byte) 1), composer, 54), composer, 384, 3);
                } else {
                    composer.skipToGroupEnd();
                }

                return response;

            case 1:
                Composer composer2 = (Composer) composerArg;
                int flags2 = ((Integer) changedArg).intValue();

                if ((flags2 & 3) != 2) {
                    z = true;
                }
                if (composer2.shouldExecute(z, flags2 & 1)) {
                    // Reads titleState every time the group runs, passing 16 as the first padding
                    // value and defaults for the other text options.
                    Sender.text(this.activity.getViewModel().titleState.getValue(), PaddingModifiers.padding(Modifier.Companion, 16.0F, 0.0F, 0.0F, 0.0F, 14), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 48, 0, 262140);
                } else {
                    composer2.skipToGroupEnd();
                }

                return response;

            default:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();

                // The incoming flags are unboxed but not used; renderContent is re-run with
                // changed flags rebuilt from 1.
                activity.renderContent(RecomposeScopeImplKt.updateChangedFlags(1), composer3);

                return response;
        }
    }

    /**
     * Takes the kind byte directly; values other than 0 and 1 reach the default branch.
     */
    public MessageListLambda(MessageListActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
