/*
 * Callback returning the view model's current value: mode 0 reads the stored value, and any other
 * mode asks computeCurrent for it.
 */
package unnamed;

public final class ViewModelAction implements Callback {

    public final byte mode;
    public final ListViewModel viewModel;

    public ViewModelAction(ListViewModel viewModel, byte mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object execute() {
        switch (this.mode) {
            case 0:
                return this.viewModel.current.getValue();
            default:
                return this.viewModel.computeCurrent();
        }
    }
}
