package unnamed;

/** A photo linked to a waypoint, stored as a local file path. */
public final class PhotoRecord {
    public final String localPath;

    public PhotoRecord(String localPath) {
        this.localPath = localPath;
    }
}
