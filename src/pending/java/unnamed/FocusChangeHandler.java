/*
 * Reacts to focus changes in one of two ways picked by mode. Mode 0 refreshes a FocusIconHelper's
 * icon from shouldShowIcon, ignoring hasFocus, and any other value updates a DropdownMenuHelper.
 */
package unnamed;

import android.view.View;

public final class FocusChangeHandler implements View.OnFocusChangeListener {

    public final byte mode;
    public final FieldIconHelper target;

    public FocusChangeHandler(FieldIconHelper target, byte mode) {

        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.mode) {
            case 0: {
                FocusIconHelper presenter = (FocusIconHelper) this.target;
                boolean result = presenter.shouldShowIcon();
                presenter.updateIcon(result);
                return;
            }
            default: {
                DropdownMenuHelper helper = (DropdownMenuHelper) this.target;

                helper.hasFocus = hasFocus;
                helper.refreshState();

                // Losing focus also deactivates the helper and drops any pending update, after
                // refreshState has already run with the new focus value.
                if (!hasFocus) {
                    helper.setActive(false);
                    helper.pendingUpdate = false;
                }
            }
        }
    }
}
