package unnamed;

/**
 * Activity told the action code of a {@link BaseActionDialogFragment} each time it closes.
 */
public interface ActionDialogListener {
    void onActionDialogDismissed(int action);
}
