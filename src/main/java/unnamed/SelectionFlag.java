package unnamed;

/** Whether an item on the map is the selected one. */
public final class SelectionFlag {
    public boolean selected;
}
