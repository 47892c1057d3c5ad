/*
 * Keeps a ButtonBinding so that lockControls can disable its button and switch its loading
 * indicator off.
 */
package unnamed;

public final class ButtonHolder {
    public final ButtonBinding view;

    public ButtonHolder(ButtonContext cb, ButtonBinding buttonBinding) {

        this.view = buttonBinding;
    }

    public final void lockControls() {
        ButtonBinding buttonBinding = this.view;
        buttonBinding.button.setEnabled(false);
        buttonBinding.loadingIndicator.setLoading(false);
    }

}
