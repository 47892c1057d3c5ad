/*
 * A Runnable whose kind byte selects the action. Kind 0 calls x(argument) on an ArgUtils target.
 * Any other kind treats the target as a SideSheetBehavior and calls u(view, argument, false) on
 * the view held by its reference p.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class DeferredAction implements Runnable {
    public final byte kind;
    public final byte argument;
    public final Object target;

    public DeferredAction(Object target, int argument, byte kind) {
        this.kind = kind;
        this.target = target;
        // The int is narrowed to a byte, so only -128 to 127 survive unchanged; 300 becomes 44.
        this.argument = (byte) argument;
    }

    @Override
    public final void run() {
        View view;
        byte kind = this.kind;
        byte argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((ArgUtils) target).x(argument);
                return;
            default:
                Reference reference = ((SideSheetBehavior) target).p;
                // The run does nothing if the reference is null or no longer holds a view.
                if (reference != null) {
                    view = (View) reference.get();
                } else {
                    view = null;
                }
                if (view != null) {
                    ((SideSheetBehavior) target).u(view, argument, false);
                    return;
                }
                return;
        }
    }
}
