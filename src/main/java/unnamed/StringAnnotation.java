/*
 * Wraps one string as a Compose text annotation, with value-based equality, hashing and string
 * form, so equal strings compare as equal annotations.
 */
package unnamed;

import androidx.compose.ui.text.AnnotatedString;

public final class StringAnnotation implements AnnotatedString.Annotation {
    public final String value;

    public StringAnnotation(final String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(final Object o) {
        // Requires a non-null value, since equals and hashCode both call methods on it.
        return o instanceof StringAnnotation && this.value.equals(((StringAnnotation) o).value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "StringAnnotation(value=" + this.value + ')';
    }
}
