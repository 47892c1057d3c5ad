package unnamed;

/**
 * Result of a Snackbar.
 */
public enum SnackbarResult {
    /**
     * The snackbar was dismissed.
     */
    Dismissed,

    /**
     * The action on the snackbar was performed.
     */
    ActionPerformed;
}
