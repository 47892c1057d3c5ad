/*
 * Provider that returns one field of a Capability holder, picked by the kind fixed at
 * construction.
 */
package unnamed;

import android.view.View;

public final class ViewSource implements Provider3 {
    public final byte kind;
    public final Capability holder;

    public ViewSource(Capability holder, byte kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public Object get() {
        byte kind = this.kind;
        Capability holder = this.holder;
        // Kinds 0 and 1 are checked for null, and kind 2 is returned unchecked. Kind 3 and every
        // other value return callbackTarget. The casts throw ClassCastException if a field holds
        // another type.
        switch (kind) {
            case 0:
                View view = (View) holder.view;
                Checks.checkProvidesNotNull(view);
                return view;
            case 1:
                ViewSettings settings = (ViewSettings) holder.settings;
                Checks.checkProvidesNotNull(settings);
                return settings;
            case 2:
                return (ViewHost) holder.host;
            case 3:
            default:
                return (CallbackTarget) holder.callbackTarget;
        }
    }
}
