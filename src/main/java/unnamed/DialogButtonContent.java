/*
 * Emits the text of one Compose button label and returns Unit.INSTANCE. invoke unboxes the flags
 * in obj3 and asks the Composer through shouldExecute whether the label must be emitted; it then
 * either emits it via Sender.text or calls skipToGroupEnd. The selector given at construction
 * fixes which label is used, and a selector outside 9 to 13 makes invoke return without touching
 * the composer.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.miberen.northamerica.free.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

// PARTIAL copy of src/pending/java/unnamed/DialogButtonContent.java: selectors 9 to 13 (the MBTiles
// conversion screen's button texts: stop, cancel, pick map file, show on map, Retry), mended in place
// (ComposeFunction3 -> Function3, LayoutModifiers -> RowScope, TextKt.Text1 -> Sender.text,
// ComposeStates.stringResource -> stringResource, shouldExecute's arguments in the runtime's order).
// The other selectors stay in the pending file.

/**
 * One three-argument function whose selector picks the body to run. The type of each argument
 * depends on the selector, and a mismatch fails with ClassCastException at the casts.
 */
public final class DialogButtonContent implements Function3 {
    /**
     * Set once in the constructor and final, so a given instance renders the same label on every
     * invocation.
     */
    public final byte selector;

    public DialogButtonContent(byte selector) {
        this.selector = selector;
    }

    /**
     * Apart from the casts, a null obj3 fails with NullPointerException in intValue, and a null
     * obj fails with NullPointerException at getClass.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        byte selector = this.selector;
        Unit result;
        switch (selector) {
            case 9:
                RowScope text6 = (RowScope) obj;
                Composer composer5 = (Composer) obj2;
                int it9 = ((Integer) obj3).intValue();
                // Only a null check: the row scope is not used otherwise.
                text6.getClass();
                // The boolean is false only when flag 16 is set and flag 1 is clear. Flags 16 give
                // false, while 0 or 17 give true. flags & 1 goes in as the second argument.
                if (composer5.shouldExecute((it9 & 17) != 16, it9 & 1)) {
                    // Resolves the string resource through the composer and passes it to
                    // Sender.text. Every other styling argument stays at 0, null or false, with
                    // the same trailing mask as the other cases.
                    Sender.text(StringResources_androidKt.stringResource(R.string.stop, composer5, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 262142);
                } else {
                    composer5.skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                break;
            case 10:
                RowScope text7 = (RowScope) obj;
                Composer composer6 = (Composer) obj2;
                int it10 = ((Integer) obj3).intValue();
                text7.getClass();
                if (composer6.shouldExecute((it10 & 17) != 16, it10 & 1)) {
                    Sender.text(StringResources_androidKt.stringResource(android.R.string.cancel, composer6, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 0, 0, 262142);
                } else {
                    composer6.skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                break;
            case 11:
                RowScope text8 = (RowScope) obj;
                Composer composer7 = (Composer) obj2;
                int it11 = ((Integer) obj3).intValue();
                text8.getClass();
                if (composer7.shouldExecute((it11 & 17) != 16, it11 & 1)) {
                    Sender.text(StringResources_androidKt.stringResource(R.string.pick_map_file, composer7, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer7, 0, 0, 262142);
                } else {
                    composer7.skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                break;
            case 12:
                RowScope text9 = (RowScope) obj;
                Composer composer8 = (Composer) obj2;
                int it12 = ((Integer) obj3).intValue();
                text9.getClass();
                if (composer8.shouldExecute((it12 & 17) != 16, it12 & 1)) {
                    Sender.text(StringResources_androidKt.stringResource(R.string.show_on_map, composer8, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 0, 0, 262142);
                } else {
                    composer8.skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                break;
            case 13:
                RowScope text10 = (RowScope) obj;
                Composer composer9 = (Composer) obj2;
                int it13 = ((Integer) obj3).intValue();
                text10.getClass();
                if (composer9.shouldExecute((it13 & 17) != 16, it13 & 1)) {
                    // The only label here that is a literal rather than a string resource, so it
                    // is not translated. It passes 6 in the slot where the resource-backed cases
                    // pass 0.
                    Sender.text("Retry", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer9, 6, 0, 262142);
                } else {
                    composer9.skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                break;
            // Selectors without a body land here, and nothing is emitted.
            default:
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
