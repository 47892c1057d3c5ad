/*
 * Text-field value made of text, a selection packed into a long and an optional composition range.
 * Both ranges are clamped to the text length at construction, so every instance keeps them inside
 * the text. copy rebuilds from an existing value using a bit mask, and equals, hashCode and
 * toString each cover all three fields.
 */
package unnamed;

public final class TextFieldValue {

    public final AnnotatedString text;
    public final long selection;
    public final SelectionUtils composition;

    public TextFieldValue(AnnotatedString annotatedString, long j, SelectionUtils compositionRange) {
        this.text = annotatedString;
        // Clamped against annotatedString.b's length, so a selection past the end is limited to
        // the text.
        this.selection = DateParser.coerceRange(j, annotatedString.b.length());
        SelectionUtils coercedComposition = null;
        if (compositionRange != null) {
            // A given composition is clamped the same way, and null stays null.
            long coerceRange = DateParser.coerceRange(compositionRange.a, annotatedString.b.length());
            coercedComposition = new SelectionUtils(coerceRange);
        }
        this.composition = coercedComposition;
    }

    /**
     * Bit 1 keeps the old text and bit 2 keeps the old selection, and a clear bit uses the
     * argument instead. Bit 4 keeps the old composition, and a clear bit makes it null because
     * there is no composition argument. For example, i = 3 keeps text and selection and drops the
     * composition.
     */
    public static TextFieldValue copy(TextFieldValue textFieldValue, AnnotatedString annotatedString, long j, int i) {
        if ((i & 1) != 0) {
            annotatedString = textFieldValue.text;
        }
        if ((i & 2) != 0) {
            j = textFieldValue.selection;
        }
        SelectionUtils compositionRange = (i & 4) != 0 ? textFieldValue.composition : null;
        // Throws NullPointerException at once when textFieldValue is null.
        textFieldValue.getClass();
        return new TextFieldValue(annotatedString, j, compositionRange);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextFieldValue)) {
            return false;
        }
        TextFieldValue textFieldValue = (TextFieldValue) obj;
        return SelectionUtils.c(this.selection, textFieldValue.selection) && Objects2.d(this.composition, textFieldValue.composition) && Objects2.d(this.text, textFieldValue.text);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.text.hashCode() * 31;
        int ignored = SelectionUtils.c;
        int c = ConcatHelpers.c(hashCode, 31, this.selection);
        SelectionUtils compositionRange = this.composition;
        // A null composition adds 0.
        return c + (compositionRange != null ? Long.hashCode(compositionRange.a) : 0);
    }

    @Override
    public final String toString() {
        String i = SelectionUtils.i(this.selection);
        SelectionUtils compositionRange = this.composition;
        return "TextFieldValue(text='" + this.text + "', selection=" + i + ", composition=" + compositionRange + ")";
    }

    /**
     * Bit 1 of i replaces str with an empty string, bit 2 replaces j with SelectionUtils.b, and
     * the composition is always null.
     */
    public TextFieldValue(int i, long j, String str) {
        this(new AnnotatedString((i & 1) != 0 ? "" : str), (i & 2) != 0 ? SelectionUtils.b : j, (SelectionUtils) null);
    }
}
