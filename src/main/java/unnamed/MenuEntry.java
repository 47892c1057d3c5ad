package unnamed;

/** An extra item of a list's selection mode: its menu id and title. */
public final class MenuEntry {
    public final int id;
    public final int title;

    public MenuEntry(int id, int title) {
        this.id = id;
        this.title = title;
    }
}
