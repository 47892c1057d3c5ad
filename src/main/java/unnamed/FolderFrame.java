package unnamed;

/** A KML Folder open while a file is read: its name and uuid. */
public final class FolderFrame {
    public String name;
    public String uuid;
}
