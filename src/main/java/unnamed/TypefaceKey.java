/*
 * Value key built from a Typeface, a family name and a style int. Equality needs all three to
 * match, with nulls allowed for the typeface and the name through java.util.Objects. The hash
 * mixes the same three values, so equal keys hash alike in hash maps and sets.
 */
package unnamed;

import android.graphics.Typeface;

import java.util.Objects;

public final class TypefaceKey {
    public final Typeface typeface;
    public final String familyName;
    public final int style;

    public TypefaceKey(Typeface typeface, String str, int i) {
        this.typeface = typeface;
        this.familyName = str;
        this.style = i;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof TypefaceKey)) {
            return false;
        }
        TypefaceKey typefaceKey = (TypefaceKey) obj;
        return this.style == typefaceKey.style && Objects.equals(this.typeface, typefaceKey.typeface) && Objects.equals(this.familyName, typefaceKey.familyName);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Objects.hash(this.typeface, this.familyName, Integer.valueOf(this.style));
    }
}
