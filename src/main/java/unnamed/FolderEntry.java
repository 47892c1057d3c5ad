package unnamed;

/** One folder of an imported folder path: its name and optional uuid. */
public final class FolderEntry {
    public final String name;
    public final String uuid;

    public FolderEntry(String name, String uuid) {
        this.name = name;
        this.uuid = uuid;
    }
}
