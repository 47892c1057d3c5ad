package unnamed;

/** A field the user can pick for a datafield slot: its label and field id (FieldsPanel.addSection). */
public final class FieldItem {
    public final String label;
    public final int id;

    public FieldItem(String label, int id) {
        this.label = label;
        this.id = id;
    }
}
