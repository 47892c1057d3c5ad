/*
 * Draws one slot, picked by kind. The text slots draw an empty string when the title or
 * description is null. Any kind other than 0 to 2 draws the delete icon.
 */
package unnamed;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material.icons.filled.DeleteKt;
import androidx.compose.runtime.Composer;

import com.miberen.mapapp.messages.MessageListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Slot contents of the message list (written from MessageListActivity's calls): kind 0 a row's
 * headline (the message's title), 1 its supporting text (the first line after the title), 2 the
 * top bar's back icon, 3 the delete icon of the selected message.
 */
public final class MessageItemContent implements Function2 {
    public final MessageItem item;
    public final byte kind;

    public MessageItemContent(MessageItem item, byte kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        int stable = MessageListActivity.STABLE;
        // When the composer reports unchanged inputs, it may skip the body. The low bits of
        // changed feed that test, and skipToGroupEnd then keeps the slot's earlier output instead
        // of drawing it again.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            switch (kind) {
                case 0:
                    Sender.text(item.getTitle() == null ? "" : item.getTitle(), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                case 1:
                    Sender.text(item.getDescription() == null ? "" : item.getDescription(), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                case 2:
                    // The icons pass "Back" and "Delete" as their content descriptions, which
                    // screen readers announce.
                    IconComposables.icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "Back", null, 0L, composer, 48, 12);
                    break;
                default:
                    IconComposables.icon(DeleteKt.getDelete(Icons.Filled.INSTANCE), "Delete", null, 0L, composer, 48, 12);
                    break;
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
