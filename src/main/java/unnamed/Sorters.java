package unnamed;

import java.util.Comparator;

/** Orders list entries; kind 18: FieldItems by their label (FieldsPanel.addSection). */
public final class Sorters implements Comparator {
    public final byte kind;

    public Sorters(byte kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return ((FieldItem) a).label.compareToIgnoreCase(((FieldItem) b).label);
    }
}
