/*
 * Composable lambda that draws one message-list row with a tap action. invoke casts its four
 * captured objects to the activity, message item, coroutine scope and pane navigator. When the
 * composer allows skipping, it reuses the previous output. Otherwise it remembers a
 * MessageCallback built from those four values and hands it to the activity's row renderer.
 */
package unnamed;

import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator;
import androidx.compose.runtime.Composer;

import com.miberen.mapapp.messages.MessageListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// PARTIAL copy of src/pending/java/unnamed/ComposeMapThumbnailLambda.java: kind 1 (one row of the
// message list with its tap), mended against the served Compose runtime. The other kinds stay in
// the pending file.

public final class ComposeMapThumbnailLambda implements Function2 {
    public final byte $r8$classId;
    public final Object f$0;
    public final Object f$1;
    public final Object f$2;
    public final Object f$3;

    /**
     * The arguments are stored in order as f$0 to f$3, and invoke reads them back as activity,
     * item, scope and navigator.
     */
    public ComposeMapThumbnailLambda(Object arg0, Object arg1, Object arg2, Object arg3, byte b) {
        this.$r8$classId = b;
        this.f$0 = arg0;
        this.f$1 = arg1;
        this.f$2 = arg2;
        this.f$3 = arg3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // rememberedValue returns this marker for a slot that was never written, which is how the
        // first composition is detected below.
        Object empty = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        Object arg0 = this.f$0;
        Object arg1 = this.f$1;
        Object arg2 = this.f$2;
        Object arg3 = this.f$3;
                {
                    Composer composer = (Composer) obj;
                    int flags = ((Number) obj2).intValue();
                    ThreePaneScaffoldNavigator navigator = (ThreePaneScaffoldNavigator) arg3;
                    CoroutineScope scope = (CoroutineScope) arg2;
                    MessageItem item = (MessageItem) arg1;
                    MessageListActivity activity = (MessageListActivity) arg0;
                    // The low two bits of flags and bit 0 decide whether the body must run. When
                    // it need not, skipToGroupEnd keeps the previous row.
                    if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                        // The single | keeps all four checks running, because each changed call
                        // reads and updates its own slot. Short-circuiting would skip slots and
                        // misalign the next composition.
                        boolean changed = composer.changedInstance(scope) | composer.changed(navigator) | composer.changedInstance(item) | composer.changedInstance(activity);
                        Object callback = composer.rememberedValue();
                        // A new callback is built only on first composition or when an input
                        // changed, so otherwise the row keeps the same callback instance.
                        if (changed || callback == empty) {
                            callback = new MessageCallback(scope, navigator, item, activity);
                            composer.updateRememberedValue(callback);
                        }
                        Function0 action = (Function0) callback;
                        activity.renderMessageItem(item, action, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
    }
}
