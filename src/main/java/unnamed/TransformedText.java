/*
 * Immutable pair of annotated text and the offset mapping that goes with it.
 */
package unnamed;
import androidx.compose.ui.text.AnnotatedString;

public final class TransformedText {

    public final AnnotatedString text;
    public final OffsetMapping offsetMapping;

    public TransformedText(AnnotatedString text, OffsetMapping offsetMapping) {
        this.text = text;
        this.offsetMapping = offsetMapping;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TransformedText otherText)) {
            return false;
        } else if (!this.text.equals(otherText.text)) {
            return false;
        } else {
            // The mapping compares by identity, not equals, so two instances are equal only when
            // they share the same mapping object.
            return this.offsetMapping == otherText.offsetMapping;
        }
    }

    @Override
    public int hashCode() {
        int result = this.text.hashCode();
        // Uses the usual 31 multiplier; both fields must be non-null here and in equals.
        result = result * 31 + this.offsetMapping.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "TransformedText(text=" + this.text + ", offsetMapping=" + this.offsetMapping + ')';
    }
}
