/*
 * Touch forwarder for a spinner's dropdown. getPopup gives the forwarding machinery the presenter.
 * Starting a forward opens the spinner's popup with the spinner's text direction and alignment,
 * unless it is already showing.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatSpinner;

public final class SpinnerDropdownListener extends PopupTouchForwarder {

    public final AppCompatSpinner spinner;
    public final SpinnerPopupWindow presenter;

    public SpinnerDropdownListener(AppCompatSpinner spinner, AppCompatSpinner spinner2, SpinnerPopupWindow presenter) {
        super(spinner2);
        this.spinner = spinner;
        this.presenter = presenter;
    }

    @Override
    public final DismissiblePopup getPopup() {
        return this.presenter;
    }

    @Override
    public final boolean onForwardingStarted() {
        AppCompatSpinner spinner = this.spinner;
        // Showing only when hidden avoids reopening an open popup. The method returns true in
        // every case.
        if (!spinner.getInternalPopup().isShowing()) {
            spinner.mPopup.show(
                spinner.getTextDirection(),
                spinner.getTextAlignment()
            );
        }
        return true;
    }
}
