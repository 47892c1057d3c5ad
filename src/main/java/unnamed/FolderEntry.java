/*
 * A value for one level of an imported folder path. Two entries are equal when both name and uuid
 * match, with nulls matching nulls, and hashCode agrees with that.
 */
package unnamed;

/** One folder of an imported folder path: its name and optional uuid. */
public final class FolderEntry {
    public final String name;
    public final String uuid;

    public FolderEntry(String name, String uuid) {
        this.name = name;
        this.uuid = uuid;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FolderEntry)) {
            return false;
        }
        FolderEntry entry = (FolderEntry) other;
        return java.util.Objects.equals(name, entry.name) && java.util.Objects.equals(uuid, entry.uuid);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(name, uuid);
    }
}
