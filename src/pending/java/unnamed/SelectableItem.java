/*
 * An item with an id, optional min and max floats and two range markers. It reports itself
 * selected when the shared items list contains it. The class does not override equals, so
 * containment is by identity.
 */
package unnamed;

import java.util.ArrayList;

public final class SelectableItem implements Checkable2 {
    public final int id;
    public final ArrayList items;
    public Float minValue;
    public Float maxValue;
    public ScrollRange startMarker;
    public ScrollRange endMarker;

    public SelectableItem(int id, ArrayList items) {
        this.id = id;
        this.items = items;
        this.minValue = null;
        this.maxValue = null;
        this.startMarker = null;
        this.endMarker = null;
    }

    @Override
    public final boolean isSelected() {
        return this.items.contains(this);
    }
}
