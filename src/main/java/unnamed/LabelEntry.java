package unnamed;

import android.graphics.RectF;

/** One label of the label overlay: its data, how it was last drawn and where (its box on screen). */
public final class LabelEntry {
    public final LabelData data;
    public DrawState state = DrawState.NotDrawn;
    public final RectF bounds = new RectF();
    /** Set while the label is the selected one. */
    public final SelectionFlag selection = new SelectionFlag();

    public LabelEntry(LabelData data) {
        this.data = data;
    }
}
