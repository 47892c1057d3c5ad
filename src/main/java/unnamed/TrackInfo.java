package unnamed;

/** Name, description, type and uuid of a track. */
public class TrackInfo extends FolderItem {
    public String description;
    public String type;
    public String uuid;

    public TrackInfo(long id, String name) {
        super(id, name, false);
    }
}
