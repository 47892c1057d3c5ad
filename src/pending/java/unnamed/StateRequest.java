/*
 * Callback that asks a SideSheetBehavior to move to a stored state. States 1 and 2, dragging and
 * settling, are refused with an IllegalArgumentException. Other states are applied at once when no
 * view is referenced, posted to the view when its parent has a layout pending and the view is
 * attached, and otherwise run straight away.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class StateRequest implements ViewRequestCallback {
    public final SideSheetBehavior behavior;
    public final byte newState;

    public StateRequest(SideSheetBehavior sideSheetBehavior, int i) {
        this.behavior = sideSheetBehavior;
        // The int is narrowed to a byte, so values outside -128..127 wrap.
        this.newState = (byte) i;
    }

    @Override
    public final boolean requestState(View view) {
        byte state = this.newState;
        if (state != 1 && state != 2) {
            SideSheetBehavior sideSheetBehavior = this.behavior;
            Reference reference = sideSheetBehavior.p;
            if (reference == null || reference.get() == null) {
                sideSheetBehavior.s(state);
                return true;
            }
            View view2 = (View) sideSheetBehavior.p.get();
            // Kind 1 of DeferredAction carries the behavior and the state, so the same action
            // serves both the posted and the immediate path.
            DeferredAction deferredAction = new DeferredAction(sideSheetBehavior, state, (byte) 1);
            ViewParent parent = view2.getParent();
            if (parent != null && parent.isLayoutRequested() && view2.isAttachedToWindow()) {
                view2.post(deferredAction);
                return true;
            }
            deferredAction.run();
            return true;
        }
        throw new IllegalArgumentException(Helpers.appendTwoStrings(new StringBuilder("STATE_"), state == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
    }
}
