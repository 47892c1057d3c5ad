package unnamed;

import java.util.ArrayList;

/** A titled group of the fields the user can pick (FieldsPanel.addSection). */
public final class FieldSection {
    public final String name;
    public final ArrayList items;

    public FieldSection(String name, ArrayList items) {
        this.name = name;
        this.items = items;
    }
}
