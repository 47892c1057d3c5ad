package unnamed;

/** Marks a map label as the selected one; only one label of the label overlay is selected at a time. */
public final class SelectionFlag {
    public boolean selected;
}
