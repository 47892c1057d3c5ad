package unnamed;

/**
 * A screen or fragment that hears which entries of a multiple choice dialog were chosen: the
 * chosen values (positions, or the dialog's return values) and the dialog's action code.
 */
public interface SelectionListener {
    void onSelection(int[] values, int action);
}
