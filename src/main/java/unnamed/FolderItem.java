package unnamed;

import java.util.HashMap;

/** An entry of a folder tree (a folder or an item in one), with optional extras. */
public class FolderItem {
    public long id;
    public String name;
    public boolean isFolder;
    public long parentId = -1L;
    public String tag;
    public boolean isPinned;
    public boolean autostop;
    public HashMap extras;

    public FolderItem(long id, String name, boolean isFolder) {
        this.id = id;
        this.name = name;
        this.isFolder = isFolder;
    }

    public final boolean hasExtra(String key) {
        return extras != null && extras.containsKey(key);
    }

    public final void putExtra(String key, Object value) {
        if (extras == null) {
            extras = new HashMap();
        }
        extras.put(key, value);
    }
}
