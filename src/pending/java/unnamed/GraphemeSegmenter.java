/*
 * Finds user-perceived character boundaries in a text with a character-instance BreakIterator. The
 * methods return the boundary after or before an offset, or BreakIterator.DONE when there is none.
 */
package unnamed;

import java.text.BreakIterator;

public final class GraphemeSegmenter extends Lists3 {
    public final BreakIterator characterIterator;

    public GraphemeSegmenter(CharSequence text) {
        BreakIterator iterator = BreakIterator.getCharacterInstance();
        iterator.setText(text.toString());
        this.characterIterator = iterator;
    }

    @Override
    public final int nextBoundary(int offset) {
        return this.characterIterator.following(offset);
    }

    @Override
    public final int previousBoundary(int offset) {
        return this.characterIterator.preceding(offset);
    }
}
