/*
 * Interface that pairs a check of a text range against glyph metadata with a result getter.
 */
package unnamed;

public interface TextMatcher {
    Object getResult();

    boolean matches(CharSequence text, int start, int end, GlyphMetadata glyph);
}
