package unnamed;

/**
 * A text shown to the user together with its English form (the English one goes into reports).
 */
public final class DisplayText {
    public final String text;
    public final String englishText;

    public DisplayText(String text, String englishText) {
        this.text = text;
        this.englishText = englishText;
    }
}
