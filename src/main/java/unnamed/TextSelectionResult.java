package unnamed;

/**
 * A text picked in a selection dialog.
 */
public final class TextSelectionResult extends SelectionResult {
    public final String text;

    public TextSelectionResult(String text) {
        this.text = text;
    }
}
