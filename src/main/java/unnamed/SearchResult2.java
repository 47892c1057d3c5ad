package unnamed;

import android.graphics.RectF;

/** One search hit on the map (SearchResultsOverlay): the hit, where and how it was last drawn. */
public final class SearchResult2 {
    public final SearchItem item;
    /** The hit's screen point at the last draw. */
    public final CursorPoint point = new CursorPoint();
    /** The square a tap hits it in, set when it was drawn in full. */
    public final RectF hitRect = new RectF();
    public DrawState state = DrawState.NotDrawn;
    public MarkerDrawable marker;
    /** Its label ("1", "2c"), drawn on the marker. */
    public Icon2 icon;

    public SearchResult2(SearchItem item) {
        this.item = item;
    }
}
